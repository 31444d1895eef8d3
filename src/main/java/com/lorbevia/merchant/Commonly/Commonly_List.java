/*
 * Shows the merchant's saved "常用清单" list. Items are grouped by first-level category, and two
 * linked RecyclerViews display them: a horizontal category bar and a vertical item list with
 * sticky category headers. findcollect posts the stored token, fills categoryList and then calls
 * initViews, which hands that one list object to both adapters. Tapping a category works out the
 * flat index of its first item and scrolls the item list there. Scrolling the item list maps the
 * top item back to a category and highlights it, and isChangeByCategoryClick stops that mapping
 * from overriding a tap once. Deleting an item asks for confirmation, posts the removal and, on
 * success, reopens the screen so the list reloads.
 */
package com.lorbevia.merchant.Commonly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Activity.BaseSearch;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CommIngredients_Entity;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.lorbevia.merchant.Util.Single;
import com.lorbevia.merchant.View.SwipeLayout;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commonly_List extends BaseActivity implements CategoryAdapter.OnItemClickListener{
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.recyclerview_teams)
    RecyclerView recyclerviewTeams;

    /**
     * Filled only by findcollect and shared by reference with both adapters. A setSeleted change
     * made here is therefore what CategoryAdapter draws after notifyDataSetChanged.
     */
    private List<Category> categoryList = new ArrayList<>();
    private LinearLayoutManager mCategoryLayoutManager;
    private LinearLayoutManager mTeamsLayoutManager;
    private TeamsAndHeaderAdapter teamsAndHeaderAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Index of the highlighted category. It starts at 0 to match the first category, which
     * findcollect marks as selected.
     */
    private int oldSelectedPosition = 0;

    /**
     * Set by moveToPosition when the target item was below the visible range. The next scroll
     * callback consumes it to finish the alignment.
     */
    private boolean needMove = false;
    /**
     * Flat index in the item list, counted across all categories, of the item the list is being
     * moved to.
     */
    private int movePosition = 0;
    /**
     * Set after a category tap so that the next scroll callback skips remapping the top item to a
     * category and only clears the flag.
     */
    private boolean isChangeByCategoryClick = false;

    @BindView(R.id.mGoSearch)
    LinearLayout mGoSearch;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonly__list);
        setHeader(R.color.bcolor, "常用清单", "", -1);
        // Binding must follow setContentView, or the annotated views cannot be found in the
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only starts the request here. Both RecyclerViews stay without adapters until the response
     * arrives and initViews runs.
     */
    private void initView() {
        myApplication = (MyApplication) getApplication();
        findcollect();//请求常用清单
    }


    /**
     * The search bar opens BaseSearch.
     */
    @OnClick(R.id.mGoSearch)
    public void oncilck(View view){
        switch (view.getId()){
            case R.id.mGoSearch:
                Intent intent = new Intent(this, BaseSearch.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs from the findcollect response once categoryList is complete. TeamsAndHeaderAdapter
     * flattens the items when it is constructed, so calling this earlier would leave the item list
     * empty.
     */
    private void initViews() {
        mTeamsLayoutManager = new LinearLayoutManager(this);
        recyclerviewTeams.setLayoutManager(mTeamsLayoutManager);
        categoryAdapter = new CategoryAdapter(this, categoryList);
        categoryAdapter.setOnItemClickListener(this);
        // The category bar's manager is kept in the layoutmanager field so onItemClick can ask it
        // for the first visible category.
        layoutmanager =new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewCategory.setLayoutManager(layoutmanager);
        recyclerviewCategory.setAdapter(categoryAdapter);


        teamsAndHeaderAdapter = new TeamsAndHeaderAdapter(this, categoryList,myApplication);
        recyclerviewTeams.setAdapter(teamsAndHeaderAdapter);
        hander();
    }

    /**
     * The sticky-header decoration groups adjacent rows by getHeaderId, which is the category
     * index. On API 23 and above the scroll hook is View.OnScrollChangeListener, otherwise
     * RecyclerView.OnScrollListener; both bodies do the same work.
     */
    public void hander() {
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(teamsAndHeaderAdapter);
        recyclerviewTeams.addItemDecoration(headersDecor);
        // 监听RecyclerView的滑动状态
        if (Build.VERSION.SDK_INT >= 23) {
            recyclerviewTeams.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // This is the second step of moveToPosition's far-target case.
                    // scrollToPosition has brought the target on screen, so n is its child index.
                    // For example, movePosition 12 with first visible 8 gives child 4, which is
                    // scrolled until its top sits 25dp below the list's top.
                    if (needMove) {
                        needMove = false;
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (n >= 0 && n < recyclerviewTeams.getChildCount()) {
                            int top = recyclerviewTeams.getChildAt(n).getTop() - dip2px(Commonly_List.this, 25);
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                    // Picks the category of the top item. Above index 1, the lookup uses the
                    // partially visible item just before the first fully visible one.
                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // For example, a first fully visible position of 5 is looked up as 4,
                        // while positions 0 and 1 are used as they are.
                        if (firstVisibleItem > 1) {
                            firstVisibleItem--;
                        }
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                }
            });
        } else {
            recyclerviewTeams.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 移动状态
                    if (needMove) {
                        needMove = false;
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();

                        if (n >= 0 && n < recyclerviewTeams.getChildCount()) {
                            int top = recyclerviewTeams.getChildAt(n).getTop() - dip2px(Commonly_List.this, 25);
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }

                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleItem > 1) {
                            firstVisibleItem--;
                        }
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                }
            });
        }
    }

    /**
     * f is the first visible chip in the category bar. changeSelect needs it to decide which way
     * to scroll the bar.
     */
    @Override
    public void onItemClick(int position) {
        int f = layoutmanager.findFirstVisibleItemPosition();//获取第一个子视图下标
        changeSelect(position,f);
        moveToThisSortFirstItem(position);
        // Set last, so the scroll callback caused by the move leaves the category just chosen
        // selected.
        isChangeByCategoryClick = true;
    }

    /**
     * 选中分类栏中的项并滚动分类栏
     * @param position
     */
    private void changeSelect(int position,int a) {
        categoryList.get(oldSelectedPosition).setSeleted(false);
        categoryList.get(position).setSeleted(true);
        oldSelectedPosition = position;
        int b=position-a;
        if (b ==0){
            recyclerviewCategory.scrollToPosition(0);
        }else if (b<2){
            recyclerviewCategory.scrollToPosition(position - 1);
        }else{
            recyclerviewCategory.scrollToPosition(position+1);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls so item n ends up 25dp below the list top. This uses one of three routes, depending
     * on whether n is above, inside or below the visible range.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        // At or above the first visible row, scrollToPosition alone puts n at the top, with no
        // 25dp offset.
        if (n <= firstItem) {
            recyclerviewTeams.scrollToPosition(n);
        } else if (n <= lastItem) {
            // n is on screen, so its child index is n minus the first visible position. Scrolling
            // by its top minus 25dp moves it into place at once.
            int top = recyclerviewTeams.getChildAt(n - firstItem).getTop();
            recyclerviewTeams.scrollBy(0, top - dip2px(this, 25));
        } else {
            // Below the visible range, scrollToPosition only brings n to the bottom edge. The
            // exact offset is applied in the scroll listener through needMove and movePosition.
            recyclerviewTeams.scrollToPosition(n);
            movePosition = n;
            needMove = true;
        }
    }

    /**
     * Turns a category index into the flat index of its first item by summing the item counts of
     * all earlier categories. For example, counts 3, 0 and 5 with position 2 give 3+0=3.
     */
    private void moveToThisSortFirstItem(int position) {
        movePosition = 0;
        for (int i = 0; i < position; i++) {
            movePosition += teamsAndHeaderAdapter.getCategoryList().get(i).getTeamList().size();
        }
        moveToPosition(movePosition);
    }

    /**
     * Called from the scroll listener. Unlike changeSelect, it scrolls the bar straight to the
     * chip without looking at which chips are visible.
     */
    private void changeSelected(int position) {
        categoryList.get(oldSelectedPosition).setSeleted(false);
        categoryList.get(position).setSeleted(true);
        recyclerviewCategory.scrollToPosition(position);
        oldSelectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 数据适配器
     */
    public class TeamsAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<Category> categoryList;
        /**
         * The flat item list that positions refer to. setCategoryList appends to it and does not
         * replace it.
         */
        private ArrayList<CommIngredients_Entity > teamList = new ArrayList<>();
        MyApplication myApplication;
        public TeamsAndHeaderAdapter(Context context, List<Category> categoryList,MyApplication myApplication) {
            mContext = context;
            this.myApplication=myApplication;
            setCategoryList(categoryList);
        }
        /**
         * Keeps the caller's list object rather than a copy, so category selection state stays
         * shared with the activity.
         */
        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
            for (int i = 0; i < categoryList.size(); i++) {
                if (teamList != null) {
                    teamList.addAll(categoryList.get(i).getTeamList());
                }
            }
            notifyDataSetChanged();
        }
        public List<Category> getCategoryList() {
            return categoryList;
        }
        @Override
        public int getItemCount() {
            return teamList.size();
        }
        @Override
        public long getHeaderId(int position) {
            return getSortType(position);
        }
        /**
         * Walks the categories, adding each one's item count to sum, and stops at the first
         * category whose running total exceeds position. Empty categories are passed over. For
         * counts 3, 0 and 5, position 2 returns 0, position 3 returns 2 (sum stays 3 through the
         * empty one), and any position past the end returns the last index.
         */
        public int getSortType(int position) {
            int sort = -1;
            int sum = 0;
            for (int i = 0; i < categoryList.size(); i++) {
                if (position < sum) {
                    break;
                }
                sum += categoryList.get(i).getTeamList().size();
                sort++;
            }
            return sort;
        }
        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_team_list, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
        /**
         * The header row is a plain TextView showing the name of the category the row's item
         * belongs to.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TextView textView = (TextView) viewHolder.itemView;
            textView.setText(categoryList.get(getSortType(position)).getSortName());
        }
        private int getRandomColor() {
            SecureRandom rgen = new SecureRandom();
            return Color.HSVToColor(150, new float[]{
                    rgen.nextInt(359), 1, 1
            });
        }
        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
            return new ContentViewHolder(view);
        }
        /**
         * Every click listener captures this bind-time position. After a successful delete the
         * whole screen is reopened, and teamList is not edited in place.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.textView.setText(teamList.get(position).getTitle());
            // Glide shows the placeholder image until the item picture has loaded.
            Glide.with(mContext).load(ImgUtil.main(BaseUrl.Url+teamList.get(position).getImage(),BaseUrl.Url+teamList.get(position).getImage()))
                    .placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).centerCrop().into(viewHolder.imageViewTeam);
            // An empty spec name or price is shown as "未知". A price that is present gets a
            // currency sign in front.
            if (teamList.get(position).getSpecname().equals("")){
                viewHolder.GoodsDescription.setText("未知");
            }else {
                viewHolder.GoodsDescription.setText(teamList.get(position).getSpecname());
            }
            if (teamList.get(position).getSaleprice().equals("")){
                viewHolder.GoodsPrice.setText("未知");
            }else {
                viewHolder.GoodsPrice.setText("￥"+teamList.get(position).getSaleprice());
            }
            // Tapping the description, title or image opens Goods_datails with the item's in_id
            // and type 1. This happens only when Single.isSingle() returns false.
            viewHolder.GoodsDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(Commonly_List.this, Goods_datails.class);
                        intent.putExtra("uid",teamList.get(position).getIn_id());
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                }
            });
            viewHolder.GoodsDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(Commonly_List.this, Goods_datails.class);
                        intent.putExtra("uid",teamList.get(position).getIn_id());
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                }
            });
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(Commonly_List.this, Goods_datails.class);
                        intent.putExtra("uid",teamList.get(position).getIn_id());
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                }
            });
            viewHolder.imageViewTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(Commonly_List.this, Goods_datails.class);
                        intent.putExtra("uid",teamList.get(position).getIn_id());
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                }
            });
            // The add button puts this item into the basket through addbill.
            viewHolder.imageview_add_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addbill(teamList.get(position).getIn_id(),teamList.get(position).getId());
                }
            });
            // The delete icon and the swipe layout's delete view both open the same confirmation
            // dialog.
            viewHolder.ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_fh(teamList.get(position).getIn_id(),position);
                }
            });
            viewHolder.mCommswipelayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_fh(teamList.get(position).getIn_id(),position);
                }
            });
        }

        private class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            TextView GoodsDescription;
            TextView GoodsPrice;
            ImageView imageViewTeam,imageview_add_goods,ivGoodsDelete;
            SwipeLayout mCommswipelayout;

            public ContentViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textview_teamname);
                GoodsDescription = (TextView) itemView.findViewById(R.id.tvGoodsDescription);
                GoodsPrice = (TextView) itemView.findViewById(R.id.tvGoodsPrice);
                imageViewTeam = (ImageView) itemView.findViewById(R.id.imageview_team);
                imageview_add_goods = (ImageView) itemView.findViewById(R.id.imageview_add_goods);
                ivGoodsDelete = (ImageView) itemView.findViewById(R.id.ivGoodsDelete);
                mCommswipelayout = (SwipeLayout) itemView.findViewById(R.id.mCommswipelayout);
            }
        }
        //添加进购物车
        public void addbill(String proid, final  String shopid) {
            // The stored token goes out as both shopId and shopid, and the second argument goes
            // out as specEn.id. resCode "0" shows a success toast. Any other code shows the
            // server's resDesc, and unparsable JSON shows a failure toast.
            String token = myApplication.getSp().getString("token", "");
            PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid).params("shopId", token).params("shopid", token)
                    .params("specEn.id", shopid).params("type", "1");
            post.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test", "加入购物车: " + s);
                    try {
                        JSONObject js = new JSONObject(s);
                        String resCode = js.getString("resCode");
                        String resDesc = js.getString("resDesc");
                        if (resCode.equals("0")) {
                            ToastUtils.showShortToast(mContext,"加入篮子成功");
                        }else if (resCode.equals("2")){
                            ToastUtils.showShortToast(mContext,resDesc);
                        }else {
                            ToastUtils.showShortToast(mContext,resDesc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext,"加入篮子失败");
                    }
                }
            });
        }
        public void show_fh(final  String po, final int pos ){
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when it is shown. Only after that can findViewById reach mShi and mFou.
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.del_comm);       //del_comm自定义布局
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                //是
                @Override
                public void onClick(View v) {
                    // "Yes" starts the server removal and closes the dialog at once, without
                    // waiting for the reply.
                    changcollect(po,pos);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                //否
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        public void changcollect(String uid,final  int pos){
            // Posts the token and product id to the changcollect endpoint. On resCode "0" it sets
            // the application's comm flag and reopens the screen through falsd, and otherwise it
            // shows resDesc. A JSON error is only logged.
            String token = myApplication.getSp().getString("token", "");
            PostRequest post= (PostRequest) OkHttpUtils.post(BaseUrl.Url+BaseUrl.changcollect)
                    .params("shopId",token).params("proId",uid);
            post.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                    Log.i("test", "收藏: " + result);
                    try {
                        JSONObject js=new JSONObject(result);
                        String resCode = js.getString("resCode");
                        String resDesc =js.getString("resDesc");
                        if (resCode.equals("0")){
                            myApplication.setComm(true);
                            falsd();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, resDesc, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    //常用清单列表
    public void findcollect() {
        String shopdid = myApplication.getSp().getString("token", "");
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.Url + BaseUrl.findcollect)
                .params("shopId", shopdid);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String resul, Request request, @Nullable Response response) {
                Log.i("test", "收藏列表: " + resul);
                // The clear happens before parsing. If a JSONException stops parsing partway,
                // categoryList keeps whatever was added so far, and initViews is not called.
                categoryList.clear();
                try {
                    JSONObject js = new JSONObject(resul);
                    JSONObject data = js.getJSONObject("data");
                    JSONArray collectLi = data.getJSONArray("collectLi");//現有常用清單
                    JSONArray classLi = data.getJSONArray("classLi");//一级目录
                    for (int p=0;p<classLi.length();p++){//一级目录列表数量
                        JSONObject ji = classLi.getJSONObject(p);
                        String classname = ji.getString("classname");//一级目录名称
                        String id = ji.getString("id");//一级目录id
                        ArrayList<CommIngredients_Entity  > commArrayList = new ArrayList<>();
                        for (int i1=0;i1<collectLi.length();i1++){
                            JSONObject jit = collectLi.getJSONObject(i1);
                            JSONObject parClass = jit.getJSONObject("parClass");//所属一级目录
                            String idt = parClass.getString("id");//一级目录id
                            if (id.equals(idt)){//获取按一级目录分类后的栏目
                                JSONObject proEn = jit.getJSONObject("proEn");//商品信息
                                String name=proEn.getString("name");//商品名称
                                String img=proEn.getString("img");//商品图
                                String id1=proEn.getString("id");//商品ID
                                // pecEn is first read as text so that an empty string can be told
                                // apart from an object. Items whose spec is empty are left out of
                                // the list.
                                String ss = jit.getString("pecEn");
                                if (!ss.equals("")){
                                    JSONObject pecEn = jit.getJSONObject("pecEn");//规格
                                    String id2=pecEn.getString("id");//规格id
                                    String specname=pecEn.getString("specname");//规格名称
                                    String unit=pecEn.getString("unit");//单位
                                    String saleprice=pecEn.getString("saleprice");//价格
                                    // promoCount, buyCount and buyMax stay 0 when the server sends
                                    // an empty string for them. count, isPromo and minquantity are
                                    // read as ints with no such fallback.
                                    int promoCount = 0, buyCount = 0, buyMax = 0;
                                    if (!pecEn.getString("promoCount").equals("")) {
                                        promoCount = pecEn.getInt("promoCount");
                                    }
                                    if (!pecEn.getString("buyCount").equals("")) {
                                        buyCount = pecEn.getInt("buyCount");
                                    }
                                    if (!pecEn.getString("buyMax").equals("")) {
                                        buyMax = pecEn.getInt("buyMax");
                                    }
                                    commArrayList.add(new CommIngredients_Entity(pecEn.getInt("count"), pecEn.getString("marketprice"), pecEn.getString("promoType"),
                                            pecEn.getInt("isPromo"), promoCount, buyCount, buyMax, pecEn.getInt("minquantity"), id1, id2, img, name, specname, unit, saleprice));
                                }
                            }
                        }
                        Category c1 =new Category(classname,commArrayList);//根据一级目录名称分组
                        // The first category starts selected, in line with oldSelectedPosition's
                        // initial 0.
                        if (p==0){
                            c1.setSeleted(true);
                        }
                        categoryList.add(c1);
                    }
                    initViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Commonly_List.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The category bar's layout manager, created in initViews and read in onItemClick.
     */
    LinearLayoutManager layoutmanager;
    /**
     * Ends this screen and starts a new instance, so findcollect runs again and shows the list as
     * it is after the deletion.
     */
    public void falsd() {
        finish();
        startActivity(new Intent(this, Commonly_List.class));
        overridePendingTransition(R.anim.comm, R.anim.comm1);
    }
}
