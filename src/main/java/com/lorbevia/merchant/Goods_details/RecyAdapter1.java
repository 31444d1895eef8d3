/*
 * Displays a shop's goods, given as SjIngredients_Entity items, as cards in a RecyclerView, and
 * handles either a card tap or an add-to-basket request. MyExpandableListViewAdapter1 builds one
 * of these per shop row, gives it a horizontal layout, and registers an item listener that opens
 * the goods details page. Card taps reach that listener through the adapter's onClick, with the
 * position stored in the card's tag. The add button calls addbill, whose server reply is reported
 * by toasts that use the context captured when a holder was created.
 */
package com.lorbevia.merchant.Goods_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SjIngredients_Entity;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyAdapter1 extends RecyclerView.Adapter<RecyAdapter1.Holder> implements View.OnClickListener {
    private OnItemClickListener mItemClickListener;
    private ArrayList<SjIngredients_Entity> arrayList;
    MyApplication myApplication;
    HomeActivity homeActivity;
    /**
     * Null until onCreateViewHolder runs; both Glide in onBindViewHolder and the toasts in
     * addbill's callback use it.
     */
    Context context;

    public RecyAdapter1(ArrayList<SjIngredients_Entity> arrayList, MyApplication myApplication, HomeActivity homeActivity) {
        this.arrayList = arrayList;
        this.myApplication=myApplication;
        this.homeActivity=homeActivity;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ingredients_item2,parent,false);
        Holder holder=new Holder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        final String name=arrayList.get(position).getTitle();
        holder.title.setText(name);
        // For example, a sale price of 8 becomes the label "￥8/份".
        String unit=arrayList.get(position).getSaleprice()+"/份";
        holder.price.setText("￥"+unit);
        holder.guige.setText(arrayList.get(position).getSpecname());
        // With an empty path only the placeholder is loaded, with no error image. Otherwise
        // BaseUrl.Url plus the path is loaded, first as a 10% thumbnail, falling back to the
        // placeholder on error.
        if (arrayList.get(position).getImage().equals("")){
            Glide.with(context).load(R.mipmap.zhanwei_image).into(holder.icon);
        }else {
            Glide.with(context).load(BaseUrl.Url+arrayList.get(position).getImage())
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.zhanwei_image)
                    .error(R.mipmap.zhanwei_image)
                    .into(holder.icon);
        }
        holder.addbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter of this bind, so the request is for the item
                // found at that index when the card was last bound.
                addbill(arrayList.get(position).getIn_id(),arrayList.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener!=null){
            // A tap before setItemClickListener is called does nothing.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    static class Holder extends RecyclerView.ViewHolder{
        private TextView title;//菜名
        private TextView price;//价格
        private ImageView icon;//图片
        private TextView guige;
        private ImageView addbill;
        public Holder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.mTitle);
            price = (TextView) convertView.findViewById(R.id.mPrice);
            icon = (ImageView) convertView.findViewById(R.id.mimg_);
            guige=(TextView) convertView.findViewById(R.id.mGuige);
            addbill=(ImageView)convertView.findViewById(R.id.add_addbill);
        }

    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.mItemClickListener=itemClickListener;
    }


    /**
     * The request pairs proid with "id", the stored token (an empty string when none is saved)
     * with "shopid", the second argument with "specEn.id", and "1" with "type". It runs
     * asynchronously and returns before the reply arrives.
     */
    public void addbill(String proid,String shopid){
        String token = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.addbill)
                .params("id",proid)
                .params("shopid",token)
                .params("specEn.id",shopid)
                .params("type","1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","加入购物车: "+s);

                        try {
                            JSONObject js=new JSONObject(s);
                            // A missing resCode or resDesc, or a body that is not JSON, ends in
                            // the catch below, which shows a failure toast.
                            String resCode=js.getString("resCode");
                            String resDesc=js.getString("resDesc");
                            // Only the string "0" counts as success: it calls
                            // homeActivity.initFragment(66) and shows a success toast, while any
                            // other code shows the server's resDesc.
                            if (resCode.equals("0")){
                                homeActivity.initFragment(66);
                                ToastUtils.showShortToast(context,"加入篮子成功");
                            }else {
                                ToastUtils.showShortToast(context,resDesc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(context,"加入篮子失败");
                        }
                    }
                });
    }
}
