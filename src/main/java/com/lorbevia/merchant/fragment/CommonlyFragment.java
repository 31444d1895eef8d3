/*
 * Shows the shop's collected goods as a vertical list grouped by category, with sticky category
 * headers and a horizontal row of category tabs that stays in step with the list. On creation it
 * posts the saved token as shopId to the collect-list endpoint. The reply is parsed into
 * categoryList, and only then are the adapters and the scroll listener built around it. Tapping a
 * tab scrolls the goods list to that category's first row, sometimes in two steps through needMove
 * and movePosition, while ordinary scrolling moves the tab highlight; isChangeByCategoryClick
 * keeps these two paths apart. Each goods row can open a details screen or add the item to the
 * basket. After a confirm dialog, a row can also be removed from the collection, which sets an
 * application flag and has HomeActivity rebuild fragment 2.
 */
package com.lorbevia.merchant.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.lorbevia.merchant.Activity.BaseSearch;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Commonly.Category;
import com.lorbevia.merchant.Commonly.CategoryAdapter;
import com.lorbevia.merchant.Entity.CommIngredients_Entity;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.lorbevia.merchant.Util.Single;
import com.lorbevia.merchant.View.SwipeLayout;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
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

/**
 * description：常用界面 - fragment
 */
public class CommonlyFragment extends Fragment implements CategoryAdapter.OnItemClickListener {


    RecyclerView recyclerviewTeams;
    RecyclerView recyclerviewCategory;
    /**
     * Categories in server order, each holding its own goods. It is passed to both adapter
     * constructors, and TeamsAndHeaderAdapter keeps this same object, so its getCategoryList()
     * returns this list.
     */
    private List<Category> categoryList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private LinearLayoutManager mTeamsLayoutManager;
    private TeamsAndHeaderAdapter teamsAndHeaderAdapter;
    /**
     * Index of the highlighted tab. It starts at 0 to match the first category, which findcollect
     * marks as selected.
     */
    private int oldSelectedPosition = 0;
    /**
     * Set by moveToPosition when the target row lay below the screen. The next scroll callback
     * then finishes the move and clears the flag.
     */
    private boolean needMove = false;
    /**
     * Flat index of the goods row to bring to the top, counted across the items of all categories
     * in order.
     */
    private int movePosition = 0;
    private boolean isChangeByCategoryClick = false;
    LinearLayoutManager layoutmanager;
    MyApplication myApplication;
    HomeActivity homeActivity;
    LinearLayout mQdNull;
    LinearLayout mGoSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonly2, container, false);
        // initView starts the network fetch. The adapters are only built in the fetch response, so
        // both lists have no adapter until the reply arrives.
        initView(view);
        // Used by falsd. That runs only after a delete confirmed from a goods row, and goods rows
        // only exist once the fetch callback has built the adapter.
        homeActivity = (HomeActivity) getActivity();
        return view;
    }
    private void initView(View view) {
        // The application object supplies the preferences that hold the token, and it receives the
        // flag set in falsd.
        myApplication = (MyApplication) getActivity().getApplication();
        recyclerviewTeams = view.findViewById(R.id.recyclerview_teams);
        recyclerviewCategory = view.findViewById(R.id.recyclerview_category);
        mGoSearch = view.findViewById(R.id.mGoSearch);
        mQdNull = view.findViewById(R.id.mQdNull);
        mGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BaseSearch.class);
                 startActivity(intent);
            }
        });
        // The fetch's response handler fills categoryList and then calls initViews, so the rest of
        // the setup happens there.
        findcollect();
    }


    /**
     * Called once per fetch response, after categoryList has been filled or cleared. It creates
     * new layout managers and adapters around that list, then installs the sticky headers and the
     * scroll listener.
     */
    private void initViews() {
        mTeamsLayoutManager = new LinearLayoutManager(getContext());
        recyclerviewTeams.setLayoutManager(mTeamsLayoutManager);
        categoryAdapter = new CategoryAdapter(getContext(), categoryList);
        categoryAdapter.setOnItemClickListener(this);
        layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewCategory.setLayoutManager(layoutmanager);
        recyclerviewCategory.setAdapter(categoryAdapter);
        // The adapter flattens every category's goods into one row list while it is constructed,
        // so categoryList must already be filled by this point.
        teamsAndHeaderAdapter = new TeamsAndHeaderAdapter(getContext(), categoryList, myApplication);
        recyclerviewTeams.setAdapter(teamsAndHeaderAdapter);

        hander();
    }

    /**
     * Adds the sticky-header decoration, which draws one header for each run of rows sharing a
     * getHeaderId. It then registers the listener that keeps the tab highlight in step with
     * scrolling.
     */
    public void hander() {
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(teamsAndHeaderAdapter);
        recyclerviewTeams.addItemDecoration(headersDecor);
        //设置滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the view-level scroll-change listener is used; older versions fall back
            // to RecyclerView's scroll listener. Both bodies run the same two steps.
            recyclerviewTeams.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Second step of a tab tap whose target was below the screen. scrollToPosition
                    // has already brought the row into view, and this scroll event lifts it to
                    // 25dp below the list's top.
                    if (needMove) {
                        needMove = false;
                        // n turns the flat row index into an index among the attached children. If
                        // n falls outside that range the row is not laid out, and the step is
                        // dropped because needMove is already cleared.
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (n >= 0 && n < recyclerviewTeams.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = recyclerviewTeams.getChildAt(n).getTop()-dip2px( getContext(),25);
                            //滑动距离
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }


                    //如果不是通过点击分类列表滚动TeamList的，则切换分类列表高亮
                    if (!isChangeByCategoryClick) {

                        //获取当前RecyclerView中第一个完全显示的项
                        int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Looks one row above the first fully visible one, except at rows 0 and 1.
                        // Example with category sizes 3, 2, 4: a first fully visible row of 3
                        // becomes 2, and getSortType(2) keeps tab 0 highlighted.
                        if (firstVisibleItem > 1) {
                            firstVisibleItem--;
                        }

                        // Maps the row to its category index, then moves the tab highlight there.
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);
                    } else {
                        //重置为false
                        isChangeByCategoryClick = false;
                    }
                }
            });
        } else {
            //设置滚动监听
            recyclerviewTeams.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Same two steps as the API 23 listener: finish any pending move, then either
                    // update the tab highlight or consume the tap flag.
                    super.onScrolled(recyclerView, dx, dy);
                    if (needMove) {
                        needMove = false;
                        //获取要置顶的项在当前屏幕的位置，movePosition是记录的要置顶项在RecyclerView中的位置
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (n >= 0 && n < recyclerviewTeams.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = recyclerviewTeams.getChildAt(n).getTop() - dip2px( getContext(),25);
                            //最后的移动
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }

                    //如果不是通过点击分类列表滚动TeamList的，则切换分类列表高亮
                    if (!isChangeByCategoryClick) {

                        //获取当前RecyclerView中第一个完全显示的项
                        int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleItem > 1) {
                            firstVisibleItem--;
                        }
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);
                    } else {
                        //重置为false
                        isChangeByCategoryClick = false;
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // Index of the first tab on screen. changeSelect uses it to decide where to scroll the tab
        // strip.
        int itemNum = layoutmanager.findFirstVisibleItemPosition();//获取第一个Item的位置
        changeSelect(position, itemNum);

        // This is set before the move, so it hides the highlight change of the scroll callback
        // that the move triggers. That callback clears it again.
        isChangeByCategoryClick = true;
        moveToThisSortFirstItem(position);
    }

    /**
     * Moves the selected flag from the old tab to the tapped one. It then scrolls the strip based
     * on a, the tapped tab's offset from the first visible tab. Example: first visible tab 3 and
     * tap on 6 gives a = 3, so it scrolls to 7 and the next tab shows. A tap on 4 gives a = 1 and
     * scrolls to 3. A tap on the first visible tab gives a = 0 and scrolls to 0.
     */
    private void changeSelect(int position, int itemNum) {
        categoryList.get(oldSelectedPosition).setSeleted(false);
        categoryList.get(position).setSeleted(true);
        oldSelectedPosition = position;
        int a = position - itemNum;
        if (a == 0) {
            recyclerviewCategory.scrollToPosition(0);
        } else if (a < 2) {
            recyclerviewCategory.scrollToPosition(position - 1);
        } else {
            recyclerviewCategory.scrollToPosition(position + 1);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Brings flat row n to the top of the goods list in one of three ways, depending on where n
     * sits relative to the rows on screen.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        // At or above the first visible row: scrollToPosition puts it at the top with no 25dp gap.
        if (n <= firstItem) {
            recyclerviewTeams.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Already on screen: its child index is n - firstItem. Scrolling by its top minus 25dp
            // leaves it 25dp below the list's top.
            int top = recyclerviewTeams.getChildAt(n - firstItem).getTop();
            recyclerviewTeams.scrollBy(0, top-dip2px( getContext(),25));
        } else {
            // Below the screen: scrollToPosition only brings it into view, so the final lift is
            // left to the scroll listener through needMove and movePosition.
            recyclerviewTeams.scrollToPosition(n);
            movePosition = n;
            needMove = true;
        }
    }

    /**
     * The first row of a category equals the total item count of all categories before it. Example
     * with sizes 3, 2, 4 and position 2: movePosition = 3 + 2 = 5.
     */
    private void moveToThisSortFirstItem(int position) {
        movePosition = 0;
        for (int i = 0; i < position; i++) {
            movePosition += teamsAndHeaderAdapter.getCategoryList().get(i).getTeamList().size();
        }
        moveToPosition(movePosition);
    }


    /**
     * Used by the scroll listener. Unlike changeSelect, it scrolls the tab strip straight to the
     * selected tab.
     */
    private void changeSelected(int position) {
        categoryList.get(oldSelectedPosition).setSeleted(false);
        categoryList.get(position).setSeleted(true);
        recyclerviewCategory.scrollToPosition(position);
        oldSelectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
    }
    /**
     * 获取组团头部和item项
     */
    public class TeamsAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<Category> categoryList;
        /**
         * Goods of all categories in one flat list, category by category. Row positions index this
         * list, and getSortType maps them back to a category.
         */
        private ArrayList<CommIngredients_Entity> teamList = new ArrayList<>();
        MyApplication myApplication;

        public TeamsAndHeaderAdapter(Context context, List<Category> categoryList, MyApplication myApplication ) {
            this.mContext = context;
            this.myApplication = myApplication;
            setCategoryList(categoryList);
        }

        /**
         * Appends each category's goods to teamList without clearing it first. In this file it is
         * called only from the constructor, when teamList is still empty.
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
            // Uses the category index as the header id, so all rows of one category share a single
            // sticky header.
            return getSortType(position);
        }

        /**
         * Counts how many category start offsets are at or below position, minus one. Example with
         * sizes 3, 2, 4 and position 4: sums 0 and 3 are both ≤ 4 and 5 is not, so the result is
         * 1. Empty categories share a start offset with the next category and are passed over.
         * Positions past the end give the last index, and an empty categoryList gives -1.
         */
        public int getSortType(int position) {
            int sort = -1;
            for (int i = 0, sum = 0; i < categoryList.size(); sum += categoryList.get(i).getTeamList().size(), i++) {
                if (position >= sum) {
                    sort++;
                } else {
                    break;
                }
            }
            return sort;
        }

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_team_list, viewGroup, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The header layout's root view is the TextView itself, so it is cast directly and
            // given the category name.
            TextView textView = (TextView) viewHolder.itemView;
            textView.setText(categoryList.get(getSortType(i)).getSortName());
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Picks a hue from 0 to 358 (nextInt(359)) at full saturation and value, with alpha 150.
         */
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


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every view is set on each bind, because reused holders keep the visibility, colour
            // and text of the row they showed before.
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.textView.setText(teamList.get(position).getTitle());
            Glide.with(mContext).load(ImgUtil.main(BaseUrl.Url + teamList.get(position).getImage(), BaseUrl.Url + teamList.get(position).getImage()))
                    .placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).centerCrop().into(viewHolder.imageViewTeam);
            // An empty spec name or sale price shows a fixed unknown text instead.
            if (teamList.get(position).getSpecname().equals("")) {
                viewHolder.GoodsDescription.setText("未知");
            } else {
                viewHolder.GoodsDescription.setText(teamList.get(position).getSpecname());
            }
            if (teamList.get(position).getSaleprice().equals("")) {
                viewHolder.GoodsPrice.setText("未知");
            } else {
                viewHolder.GoodsPrice.setText("￥" + teamList.get(position).getSaleprice());
            }

            // OR-ing the strike-through flag onto the paint keeps its other flags, so the market
            // price is drawn crossed out.
            viewHolder.tvYuanjia.getPaint().setFlags(viewHolder.tvYuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvYuanjia.setText("￥" + teamList.get(position).getMarketprice());
            // The promo badge shows only for the exact promo type REBATE.
            if (teamList.get(position).getPromoType().equals("REBATE")) {
                viewHolder.mCU.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCU.setVisibility(View.GONE);
            }
            // Stock below the minimum order quantity shows the empty-stock image and hides the add
            // button. Otherwise the add button shows and the price turns red.
            if (teamList.get(position).getKccount() < teamList.get(position).getMinquantity()) {
                //库存不足
                viewHolder.GoodsPrice.setTextColor( mContext.getResources().getColor(R.color.textcolor));
                viewHolder.imageview_Kong.setVisibility(View.VISIBLE);
                viewHolder.tvYuanjia.setVisibility(View.GONE);
                viewHolder.imageview_add_goods.setVisibility(View.GONE);
            } else {
                //库存充足
                viewHolder.imageview_Kong.setVisibility(View.GONE);
                viewHolder.imageview_add_goods.setVisibility(View.VISIBLE);
                viewHolder.GoodsPrice.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // Runs after the stock check, so this choice of whether to show the struck-through
            // price replaces the one made there.
            if (teamList.get(position).getIsPromo() == 0) {
                //未打折
                viewHolder.tvYuanjia.setVisibility(View.GONE);
            } else {
                viewHolder.tvYuanjia.setVisibility(View.VISIBLE);
            }

            //详情
            viewHolder.GoodsDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the details screen with the item's in_id as uid and type 1, but only
                    // when Single.isSingle() returns false. The position used is the one captured
                    // at bind time.
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(mContext, Goods_datails.class);
                        intent.putExtra("uid", teamList.get(position).getIn_id());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            });
            viewHolder.GoodsDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(mContext, Goods_datails.class);
                        intent.putExtra("uid", teamList.get(position).getIn_id());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            });
            // The title and the image open the same details screen as the description.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(mContext, Goods_datails.class);
                        intent.putExtra("uid", teamList.get(position).getIn_id());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            });
            viewHolder.imageViewTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Single.isSingle()) {
                        Intent intent = new Intent(mContext, Goods_datails.class);
                        intent.putExtra("uid", teamList.get(position).getIn_id());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            });
            //加入购物车
            viewHolder.imageview_add_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item's in_id and id to addbill, which sends them as id and
                    // specEn.id.
                    addbill(teamList.get(position).getIn_id(), teamList.get(position).getId());
                }
            });
            // The delete button and the swipe layout's delete view both open the same confirm
            // dialog.
            viewHolder.ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show_fh(teamList.get(position).getIn_id(), position);

                }
            });
            viewHolder.mCommswipelayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show_fh(teamList.get(position).getIn_id(), position);
                }
            });

        }

        /**
         * Looks up the row's views once so that each bind can reuse them.
         */
        private class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            TextView mCU;
            TextView tvYuanjia, GoodsDescription, GoodsPrice;
            ImageView imageViewTeam;
            ImageView imageview_add_goods;
            ImageView ivGoodsDelete;
            ImageView imageview_Kong;
            SwipeLayout mCommswipelayout;

            public ContentViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textview_teamname);
                mCU = itemView.findViewById(R.id.mCU);
                tvYuanjia = itemView.findViewById(R.id.tvYuanjia);
                GoodsDescription = itemView.findViewById(R.id.tvGoodsDescription);
                GoodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
                imageViewTeam = itemView.findViewById(R.id.imageview_team);
                imageview_add_goods = itemView.findViewById(R.id.imageview_add_goods);
                ivGoodsDelete = itemView.findViewById(R.id.ivGoodsDelete);
                imageview_Kong = itemView.findViewById(R.id.imageview_Kong);
                mCommswipelayout = itemView.findViewById(R.id.mCommswipelayout);

            }
        }

        /**
         * 加入购物车
         *
         * @param proid  商品id
         * @param shopid 多规格id
         */

        public void addbill(String proid, String shopid) {
            // The token goes out under both shopid and shopId. The method's shopid argument is
            // sent as specEn.id, not as a shop id.
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid)
                    .params("shopid", token)
                    .params("shopId", token)
                    .params("specEn.id", shopid)
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "加入购物车: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                // resCode 0 shows a success toast, 1 or 2 show the server's
                                // resDesc, and other codes show nothing.
                                if (resCode.equals("0")) {
                                    ToastUtils.showShortToast(getContext(), "加入篮子成功");
                                }
                                if (resCode.equals("2")) {
                                    ToastUtils.showShortToast(getContext(), resDesc);
                                } else if (resCode.equals("1")) {
                                    ToastUtils.showShortToast(getContext(), resDesc);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks resCode or resDesc, ends
                                // here with a failure toast.
                                e.printStackTrace();
                                ToastUtils.showShortToast(getContext(), "加入篮子失败");
                            }

                        }
                    });
        }

        public void show_fh(final String po, final int pos) {
            // The custom layout is set on the dialog window after show(), and both buttons are
            // then found in that layout.
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.del_comm);
            dialog.setCanceledOnTouchOutside(true);
            // Confirm removes the item from the collection and closes the dialog; the other button
            // only closes it.
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changcollect(po, pos);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * 切换常购收藏状态
         * shopId   商家id
         * proId    产品id
         */
        public void changcollect(String uid, final int pos) {
            // Posts the token as shopId and the item's in_id as proId.
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.Url + BaseUrl.changcollect)
                    .params("shopId", token)
                    .params("proId", uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                            Log.i("test", "收藏: " + result);
                            try {
                                JSONObject js = new JSONObject(result);
                                String resCode = js.getString("resCode");

                                String resDesc = js.getString("resDesc");

                                // On resCode 0, falsd refreshes the screen; any other code shows
                                // the server's message.
                                if (resCode.equals("0")) {
                                    falsd();
                                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, resDesc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed is only logged, so the user sees
                                // no feedback.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Rounds dp times screen density to the nearest pixel. Example: 25dp at density 3.0 gives
     * 75.5, truncated to 75; at density 1.5 it gives 38.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 获取收藏列表
     * shopId
     */
    public void findcollect() {
        // Reads the token from the application's preferences and sends it as shopId to the
        // collect-list endpoint.
        final String shopdid = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.findcollect)
                .params("shopId", shopdid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, final String resul, Request request, @Nullable Response response) {
                        Log.i("test", "收藏列表: "+resul);

                        // The list is cleared before parsing. If the JSON fails, it is left empty
                        // and the empty-state layout is shown.
                        categoryList.clear();
                        try {
                            JSONObject js = new JSONObject(resul);
                            JSONObject data = js.getJSONObject("data");
                            JSONArray collectLi = data.getJSONArray("collectLi");//多规格的集合
                            JSONArray classLi = data.getJSONArray("classLi");//标题

                            // Builds one category per classLi entry, in server order. For each
                            // category it scans every collectLi entry and keeps those whose
                            // parClass id matches. Entries whose parClass matches no class are not
                            // shown, and a class with no matches still becomes an empty category.
                            for (int p = 0; p < classLi.length(); p++) {
                                JSONObject ji = classLi.getJSONObject(p);
                                String classname = ji.getString("classname");//标题
                                String id = ji.getString("id");
                                ArrayList<CommIngredients_Entity> commArrayList = new ArrayList<CommIngredients_Entity>();
                                for (int i1 = 0; i1 < collectLi.length(); i1++) {
                                    JSONObject jit = collectLi.getJSONObject(i1);
                                    JSONObject parClass = jit.getJSONObject("parClass");
                                    String idt = parClass.getString("id");
                                    if (id.equals(idt)) {
                                        JSONObject proEn = jit.getJSONObject("proEn"); //商品表
                                        String name = proEn.getString("name");//描述
                                        String img = proEn.getString("img");//路径
                                        String spid = proEn.getString("id");//产品id

                                        // Every spec field read here is required. A missing key
                                        // makes the JSON library throw, which drops the whole
                                        // reply into the catch block.
                                        JSONObject pecEn = jit.getJSONObject("pecEn");//规格表
                                        int promoCount = 0, buyCount = 0, buyMax = 0;
                                        String ggid = pecEn.getString("id");//规格id
                                        String specname = pecEn.getString("specname");//规格
                                        String unit = pecEn.getString("unit");//单位
                                        String saleprice = pecEn.getString("saleprice");//价格
                                        int Kccount = pecEn.getInt("count");
                                        String marketprice = pecEn.getString("marketprice");//原价
                                        int minquantity = pecEn.getInt("minquantity");//最少个数
                                        String promoType = pecEn.getString("promoType");
                                        int isPromo = pecEn.getInt("isPromo");
                                        String promoCount1 = pecEn.getString("promoCount");
                                        String buyCount1 = pecEn.getString("buyCount");

                                        String buyMax1 = pecEn.getString("buyMax");

                                        // promoCount, buyCount and buyMax may be empty strings. In
                                        // that case they stay 0; otherwise they are read again as
                                        // ints.
                                        if (!promoCount1.equals("")) {

                                            promoCount = pecEn.getInt("promoCount");
                                        }
                                        if (!buyCount1.equals("")) {

                                            buyCount = pecEn.getInt("buyCount");
                                        }
                                        if (!buyMax1.equals("")) {
                                            buyMax = pecEn.getInt("buyMax");
                                        }

                                        CommIngredients_Entity Entity = new CommIngredients_Entity( Kccount,  marketprice,  promoType,  isPromo,  promoCount,  buyCount,  buyMax,  minquantity,  spid,  ggid,  img,  name,  specname,  unit,  saleprice);

                                        commArrayList.add(Entity);
                                    }
                                }

                                Category c1 = new Category(classname, commArrayList);
                                // Marks the first category as selected, which matches
                                // oldSelectedPosition starting at 0.
                                if (p == 0) {
                                    c1.setSeleted(true);
                                }

                                categoryList.add(c1);
                            }
                            // The empty-state layout shows only when classLi had no entries,
                            // because categories without goods still count here.
                            if (categoryList.size() == 0) {
                                recyclerviewCategory.setVisibility(View.GONE);
                                mQdNull.setVisibility(View.VISIBLE);
                            } else {
                                recyclerviewCategory.setVisibility(View.VISIBLE);
                                mQdNull.setVisibility(View.GONE);
                            }
                            // Builds the adapters around the list that was just filled.
                            initViews();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Drops any categories added before the failing entry, then builds the
                            // views around the empty list so that both adapters still exist.
                            categoryList.clear();
                            recyclerviewCategory.setVisibility(View.GONE);
                            mQdNull.setVisibility(View.VISIBLE);
                            initViews();
                        }
                    }
                });
    }
    /**
     * Sets the application's cyqd flag and asks HomeActivity to run initFragment(2). It relies on
     * homeActivity having been assigned in onCreateView.
     */
    public void falsd(){
        myApplication.setCyqd(true);
        homeActivity.initFragment(2);
    }

}
