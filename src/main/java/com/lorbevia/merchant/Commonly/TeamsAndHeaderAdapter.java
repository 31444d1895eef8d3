/*
 * Shows collected goods grouped by category in a RecyclerView with sticky headers, and lets the
 * user add an item to the basket or remove it from the collection over HTTP. setCategoryList
 * flattens each category's item list, in order, into teamList, which holds the rows; categoryList
 * keeps the grouping. getSortType maps a row index back to its category by summing group sizes,
 * and that index gives both the header id and the header text. A confirmed delete posts through
 * changcollect, drops the row, then findcollect fetches the collection again and rebuilds both
 * lists. Each request sends the token stored in the application's preferences as the shop id.
 */
package com.lorbevia.merchant.Commonly;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CommIngredients_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.View.SwipeLayout;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Groups in display order. The rows of group i come after those of each earlier group in
     * teamList, and getSortType relies on that order.
     */
    private List<Category> categoryList;

    private Context mContext;
    /**
     * Flat list of the rows across all groups. It only grows through setCategoryList, so it has to
     * be cleared before a new grouping is passed in.
     */
    private ArrayList<CommIngredients_Entity> teamList =new ArrayList<>();

    MyApplication myApplication;



    public TeamsAndHeaderAdapter(Context context, List<Category> categoryList,MyApplication myApplication) {

        this.mContext = context;
        this.myApplication = myApplication;
        setCategoryList(categoryList);
    }

    /**
     * Appends each group's items to teamList rather than replacing it, so calling this twice
     * without clearing teamList shows each row twice. The given list is stored by reference.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;

        for (int i = 0; i < categoryList.size(); i++) {
            //获取存储集合
            if (teamList != null) {
                teamList.addAll(categoryList.get(i).getTeamList());//获取各项具体信息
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
        int sort = getSortType(position);
        return sort;
    }

    //遍历一组（即名称相同的一组中，无论有多少个，返回对应的category）
    public int getSortType(int position) {
        int sum = 0;
        int sort = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            /*若position大于等于sum,一直累加，否则就找到对应的组*/
            if (position >= sum) {
                sort++;
                sum += categoryList.get(i).getTeamList().size();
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
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The root view of the header layout is used directly as a TextView.
        TextView textView = (TextView) viewholder.itemView;
        int sort = getSortType(position);//遍历获取对应的名称
        // Uses the same group index as getHeaderId, so the header text and the header id agree.
        textView.setText(categoryList.get(sort).getSortName());
    }

    /**
     * Builds a fully saturated, full-brightness colour with alpha 150. The hue runs from 0 to 358
     * degrees because nextInt(359) excludes 359.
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
        // ContentViewHolder is the only row type created, so this cast holds.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.textView.setText(teamList.get(position).getTitle());
        // The image value is joined to BaseUrl.Url before loading, so it is treated as a path
        // relative to that base.
        Glide.with(mContext).load(BaseUrl.Url + teamList.get(position).getImage())
                .placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false)
                .centerCrop().into(viewHolder.imageViewTeam);
        // An empty spec name or price is shown as 未知 instead of a blank.
        if (teamList.get(position).getSpecname().equals("")) {
            viewHolder.GoodsDescription.setText("未知");
        } else {
            viewHolder.GoodsDescription.setText(teamList.get(position).getSpecname());
        }

        if (teamList.get(position).getSaleprice().equals("")) {
            viewHolder.GoodsPrice.setText("未知");
        } else {
            viewHolder.GoodsPrice.setText(teamList.get(position).getSaleprice());
        }

        //加入购物车
        viewHolder.imageview_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's in_id is sent as the product id and its id as the spec id.
                addbill(teamList.get(position).getIn_id(),teamList.get(position).getId());
            }
        });

        // This button, a tap on the swipe row, the swipe layout's delete view and the swipe_delete
        // text each open the same delete confirmation.
        viewHolder.ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_fh(teamList.get(position).getIn_id(),position);
            }
        });

        viewHolder.mCommswipelayout.setOnItemClickListener(new SwipeLayout.OnItemClickListener() {
            @Override
            public void onItemClick() {

                show_fh(teamList.get(position).getIn_id(),position);

            }
        });
        viewHolder.mCommswipelayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                show_fh(teamList.get(position).getIn_id(),position);
            }
        });
        viewHolder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_fh(teamList.get(position).getIn_id(),position);
            }
        });

    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewTeam;
        TextView textView;
        TextView GoodsDescription;
        TextView GoodsPrice;
        ImageView imageview_add_goods;//加入购物车
        ImageView ivGoodsDelete;//删除

        SwipeLayout mCommswipelayout;

        TextView swipe_delete;



        public ContentViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview_teamname);
            GoodsDescription = (TextView) itemView.findViewById(R.id.tvGoodsDescription);
            GoodsPrice = (TextView) itemView.findViewById(R.id.tvGoodsPrice);
            imageViewTeam = (ImageView) itemView.findViewById(R.id.imageview_team);
            imageview_add_goods = (ImageView) itemView.findViewById(R.id.imageview_add_goods);
            ivGoodsDelete =  (ImageView) itemView.findViewById(R.id.ivGoodsDelete);


            mCommswipelayout = (SwipeLayout) itemView.findViewById(R.id.mCommswipelayout);

            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    //加入购物车
    public void addbill(String proid, String shopid){
        // Token kept in the application's shared preferences, or an empty string if none is
        // stored.
        String token = myApplication.getSp().getString("token","");
        // Posts to BaseUrl.addbill as given, without BaseUrl.Url in front as the other requests
        // have. The token is sent under both shopId and shopid, and type is fixed to "1".
        OkHttpUtils.post(BaseUrl.addbill)
                .params("id",proid)
                .params("shopId",token)
                .params("shopid",token)
                .params("specEn.id",shopid)
                .params("type","1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","加入购物车: "+s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            // resCode "0" means success. Any other code shows the server's
                            // resDesc. Malformed JSON or a missing key logs a stack trace, then
                            // a failure toast is shown.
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


    /**
     * Shows a confirmation dialog built from the del_comm layout. Confirming calls changcollect
     * with the product id and row index; cancelling or touching outside only closes the dialog.
     */
    public void show_fh(final String proId, final int pos){

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        // The window's content is set after show() so it replaces the content the dialog sets up
        // when shown; the button lookups below then find views from del_comm.
        dialog.show();//显示对话框

        Window window = dialog.getWindow();
        window.setContentView(R.layout.del_comm);//设置窗口的布局文件

        dialog.setCanceledOnTouchOutside(true);


        dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {//点击确认 取消收藏
            @Override
            public void onClick(View v) {
                changcollect(proId,pos);//收藏
                // The dialog closes at once, and the request finishes later on its own.
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消

                dialog.dismiss();
            }
        });



    }


    /**
     * Posts the product id to changcollect. On resCode "0" it flags the application through
     * setComm(true), drops the row locally and reloads the whole collection. Any other code shows
     * resDesc, and a JSON error is only logged.
     */
    public void changcollect(String uid, final int pos){
        String token = myApplication.getSp().getString("token","");

        OkHttpUtils.post(BaseUrl.Url + BaseUrl.changcollect)
                .params("shopId",token)
                .params("proId",uid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","收藏: "+s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");

                            if (resCode.equals("0")) {
                                myApplication.setComm(true);//判断状态，重新请求数据
                                // pos is the row's index in teamList when it was bound. The rows
                                // are bound again at once, so each keeps its new index.
                                teamList.remove(pos);
                                notifyDataSetChanged();
                                Toast.makeText(mContext,resDesc,Toast.LENGTH_SHORT).show();
                                // The local removal shows at once, and the reload then replaces
                                // teamList and categoryList with the grouping from the server.
                                findcollect();//收藏列表

                            }else {
                                Toast.makeText(mContext,resDesc,Toast.LENGTH_SHORT).show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fetches the collected items and the class list, then groups the items on the client by
     * class.
     */
    public void findcollect(){
        String shopdid = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.findcollect)
                .params("shopId",shopdid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","收藏列表Adpter: "+ s);
                        // A new list is assigned before parsing, so a JSON error leaves
                        // categoryList empty or only partly filled. The rows are rebuilt from it
                        // either way, so they and their headers stay in step.
                        categoryList = new ArrayList<Category>();
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONObject data = js.getJSONObject("data");
                            JSONArray collectLi = data.getJSONArray("collectLi");
                            JSONArray classLi = data.getJSONArray("classLi");

                            categoryList.clear();
                            // Each class becomes one group, in classLi order, and its items are
                            // the collectLi entries whose parClass id equals the class id, in
                            // collectLi order. An entry whose parClass id matches no class joins
                            // no group. A class with no entries gives an empty group, which gets
                            // no rows and so no header.
                            for (int p = 0; p<classLi.length(); p++){
                                JSONObject jsonObject = classLi.getJSONObject(p);

                                String classname = jsonObject.getString("classname");
                                String id = jsonObject.getString("id");
                                ArrayList<CommIngredients_Entity> commArrayList = new ArrayList<>();


                                for (int j = 0 ; j<collectLi.length(); j++){

                                    JSONObject jsonObject1 = collectLi.getJSONObject(j);//收藏的

                                    JSONObject parClass = jsonObject1.getJSONObject("parClass");
                                    String idt = parClass.getString("id");//种类ID号

                                    if (id.equals(idt)){

                                        JSONObject proEn = jsonObject1.getJSONObject("proEn");
                                        String proEn_name = proEn.getString("name");
                                        String proEn_img = proEn.getString("img");
                                        String proEn_id = proEn.getString("id");

                                        JSONObject pecEn = jsonObject1.getJSONObject("pecEn");
                                        String pecEn_id = pecEn.getString("id");
                                        String pecEn_specname = pecEn.getString("specname");
                                        String pecEn_unit = pecEn.getString("unit");
                                        String pecEn_saleprice = pecEn.getString("saleprice");
                                        // Only the product and spec fields come from the response;
                                        // the leading numbers and strings are filled with zeros
                                        // and empty strings.
                                        commArrayList.add(new CommIngredients_Entity(0, "", "", 0, 0, 0, 0, 0, proEn_id, pecEn_id,
                                                proEn_img, proEn_name, pecEn_specname, pecEn_unit, pecEn_saleprice));
                                    }
                                }

                                Category category = new Category(classname,commArrayList);
                                // Marks only the first group as selected.
                                if (p == 0){
                                    category.setSeleted(true);
                                }
                                categoryList.add(category);
                                CategoryAdapter categoryAdapter = new CategoryAdapter(mContext,categoryList);
                                categoryAdapter.clear();
                                categoryAdapter.setCategoryList(categoryList);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // teamList is cleared first because setCategoryList appends. Without this,
                        // each reload would add the rows again after the old ones. setCategoryList
                        // then calls notifyDataSetChanged.
                        teamList.clear();
                        setCategoryList(categoryList);
                    }
                });

    }

}
