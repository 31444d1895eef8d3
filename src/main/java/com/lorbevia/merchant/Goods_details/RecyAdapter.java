/*
 * Shows a list of Ingredients_Entity goods as cards with title, price, spec and image. Each card
 * can either report its position to an OnItemClickListener or add the goods to the basket through
 * a POST request. The whole card and its add button take separate paths: a card click goes through
 * the adapter's onClick, using the position saved in the view's tag, while the add button calls
 * addbill directly. The context taken from the parent in onCreateViewHolder is shared by image
 * loading and by the toasts shown when the server answers.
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
import com.lorbevia.merchant.Entity.Ingredients_Entity;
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

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.Holder> implements View.OnClickListener{
    private ArrayList<Ingredients_Entity> arrayList;
    private OnItemClickListener mItemClickListener;
    /**
     * Set in onCreateViewHolder and null until then. Binding and the response toasts rely on it,
     * and RecyclerView always creates a holder before binding one.
     */
    Context context;
    MyApplication myApplication;
    HomeActivity homeActivity;

    public RecyAdapter(ArrayList<Ingredients_Entity> arrayList,MyApplication myApplication,HomeActivity homeActivity) {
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
        // Builds the price label; for example, a sale price of 12.5 gives "￥12.5/份".
        String unit=arrayList.get(position).getSaleprice()+ "/份";
        holder.price.setText("￥"+unit);

        holder.guige.setText(arrayList.get(position).getSpecname());

        // An empty image path loads the local placeholder. Otherwise the relative path is appended
        // to BaseUrl.Url, a 10% size thumbnail is shown first, and the placeholder is used while
        // loading and on error.
        if (arrayList.get(position).getImage().equals("")){
            Glide.with(context).load(R.mipmap.zhanwei_image)
                    .error(R.mipmap.zhanwei_image)
                    .into(holder.icon);
        }else {
            Glide.with(context).load(BaseUrl.Url+arrayList.get(position).getImage())
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.zhanwei_image)
                    .error(R.mipmap.zhanwei_image)
                    .into(holder.icon);
        }
        // The listener captures position at bind time, so it adds the goods item that was at that
        // index when the card was bound.
        holder.addbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbill(arrayList.get(position).getIn_id(),arrayList.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener!=null){
            // The tag is the Integer set in onBindViewHolder; clicks are ignored until a listener
            // is set.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    static class Holder extends RecyclerView.ViewHolder{
        private TextView title;//菜名
        private TextView price;//价格
        private ImageView icon;//图片
        private TextView guige;
        /**
         * An ImageView used as the add-to-basket button; its clicks go to addbill, not to the card
         * listener.
         */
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
     * Posts the goods to BaseUrl.addbill with four parameters: proid as "id", the token saved in
     * the app's shared preferences as "shopid", the second argument as "specEn.id", and a fixed
     * "type" of "1". When no token is saved, an empty string is sent.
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
                            // Both keys are required. A missing key or a body that is not JSON
                            // throws JSONException, which is printed, then a failure toast appears.
                            String resCode=js.getString("resCode");
                            String resDesc=js.getString("resDesc");
                            // resCode "0" means success: homeActivity.initFragment is called with
                            // 66 and a success toast is shown. Any other code shows the server's
                            // resDesc as given.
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
