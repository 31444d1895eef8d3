/*
 * Binds a list of ingredient entities to RecyclerView rows, each showing a title, a per-portion
 * price, a spec name and an image. The image is loaded with Glide from BaseUrl.Url plus the
 * entity's image path, or a placeholder is shown when the path is empty. A row click goes to the
 * adapter's own onClick, which reads the position stored in the row's tag and passes it to the
 * listener given to setItemClickListener. A row's add button posts that item to the basket
 * endpoint; on success it calls HomeActivity.initFragment(66) and shows a toast. The context used
 * for Glide and toasts is captured in onCreateViewHolder, so it stays null until the first row is
 * created.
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
import com.lorbevia.merchant.Entity.ZxIngredients_Entity;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxRecyAdapter extends RecyclerView.Adapter<ZxRecyAdapter.Holder> implements View.OnClickListener {
    /**
     * The caller's list is kept by reference, so getItemCount and every bind read its current
     * contents.
     */
    private ArrayList<ZxIngredients_Entity> arrayList;
    /**
     * Set in onCreateViewHolder and then used by onBindViewHolder and by the addbill callback.
     */
    Context context;
    MyApplication myApplication;
    HomeActivity homeActivity;

    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Null until setItemClickListener is called; onClick checks for null, so row clicks do nothing
     * before that.
     */
    private OnItemClickListener mItemClickListener;

    public ZxRecyAdapter(ArrayList<ZxIngredients_Entity> arrayList, MyApplication myApplication, HomeActivity homeActivity) {
        this.arrayList = arrayList;
        this.myApplication = myApplication;
        this.homeActivity = homeActivity;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    @NonNull
    @Override
    public ZxRecyAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ingredients_item2, parent, false); // 将 view 注册到 ViewHolder
        Holder holder = new Holder(view);
        // One adapter instance listens to every row, so the row is identified only through the
        // position tag set at bind time.
        view.setOnClickListener(this);// 设置 view 的监听事件
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Holders are recycled, so the tag is rewritten on every bind; onClick casts it back to
        // int.
        holder.itemView.setTag(position);//将position保存在itemView的Tag中，以便点击时进行获取
        String name = arrayList.get(position).getTitle();
        holder.title.setText(name);
        // For example, a sale price of 12 is shown as "￥12/份".
        String unit = arrayList.get(position).getSaleprice() + "/份";
        holder.price.setText("￥" + unit);
        holder.guige.setText(arrayList.get(position).getSpecname());

        // 使用 glide 加载图片，传入 Url 在图片框中进行显示
        if (arrayList.get(position).getImage().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).into(holder.icon);
        } else {

            // A thumbnail at 0.1 of full size is shown first, and the same placeholder covers both
            // loading and a failed load.
            Glide.with(context).load(BaseUrl.Url + arrayList.get(position).getImage())
                    .thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image)
                    .skipMemoryCache(false).into(holder.icon);

        }

        // The listener is replaced on every bind, so a recycled row posts the item at the position
        // it was last bound to.
        holder.addbill.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                addbill(arrayList.get(position).getIn_id(),arrayList.get(position).getId());
            }
        });

    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Looks up the row's views once, so each bind only sets their contents.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView title;        // 声明名称组件
        private TextView price;        // 声明价格组件
        private ImageView icon;     // 声明图片组件
        private TextView guige;
        private ImageView addbill;

        public Holder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.mTitle);
            price = (TextView) convertView.findViewById(R.id.mPrice);
            icon = (ImageView) convertView.findViewById(R.id.mimg_);
            guige=(TextView)convertView.findViewById(R.id.mGuige);
            addbill=(ImageView)convertView.findViewById(R.id.add_addbill);


        }
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /*
                    加入购物车
                    */
    public void addbill(String proid,String shopid) {
        String token = myApplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.addbill)
                .params("id", proid)
                .params("shopid", token)
                .params("specEn.id", shopid)
                .params("type","1");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                Log.i("test", "加入购物车: "+s);
                try {
                    JSONObject js = new JSONObject(s);
                    // getString throws JSONException when either key is missing. A reply without
                    // resDesc is then printed, and a failure toast is shown.
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    // Only resCode "0" counts as success; any other code shows the server's
                    // resDesc text as the toast.
                    if (resCode.equals("0")) {
                        // HomeActivity is switched through initFragment(66) before the success
                        // toast is shown.
                        homeActivity.initFragment(66);
                        ToastUtils.showShortToast(context, "加入篮子成功");
                    } else {
                        ToastUtils.showShortToast(context, resDesc);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(context, "加入篮子失败");
                }
            }
        });
    }
}
