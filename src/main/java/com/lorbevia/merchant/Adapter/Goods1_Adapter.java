/*
 * Shows ingredient entries (title, price per portion, spec name, image) and lets each row add its
 * item to the basket through a network call. Tapping a row's add icon calls addbill with the
 * entry's in_id and id. A successful reply triggers getbillnum, which asks the server for the
 * current basket count and writes it to the badge TextView handed in by the caller. Both requests
 * read the token from the application's shared preferences, so that value must be stored before
 * either call. Rows are recycled through an AddPackage holder kept in the view tag.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.GoodsIngredients_Entity;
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

public class Goods1_Adapter extends BaseAdapter{

    LayoutInflater inflater;
    Context context;
    ArrayList<GoodsIngredients_Entity> arrayList;
    MyApplication myApplication;
    /**
     * Badge view supplied by the host screen. getbillnum is its only writer in this file and sets
     * both its text and its visibility.
     */
    TextView mGoods_Jiaobiao;
    public Goods1_Adapter(Context context, ArrayList<GoodsIngredients_Entity> arrayList, MyApplication myApplication, TextView mGoods_Jiaobiao) {
        this.context = context;
        this.arrayList = arrayList;
        this.myApplication = myApplication;
        this.mGoods_Jiaobiao = mGoods_Jiaobiao;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }
    public class AddPackage{
        private TextView title;
        private ImageView icon;
        private TextView price;
        private TextView mGGuige;
        private ImageView addbill;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddPackage add;
        if (convertView==null){
            add = new AddPackage();
            convertView = inflater.inflate(R.layout.ingredients_item1, null, false);
            add.title = (TextView) convertView.findViewById(R.id.mTitle);
            add.price = (TextView) convertView.findViewById(R.id.mPrice);
            add.icon = (ImageView) convertView.findViewById(R.id.mimg_);
            add.mGGuige = (TextView) convertView.findViewById(R.id.mGGuige);
            add.addbill= (ImageView) convertView.findViewById(R.id.add_addbill);
            convertView.setTag(add);
        }else {
            add = (AddPackage) convertView.getTag();
        }
        String name = arrayList.get(position).getTitle();
        add.title.setText(name);
        // The price text is the sale price plus a fixed per-portion suffix, with the currency sign
        // added in front. For example, a sale price of 12 gives ￥12/份.
        String unit = arrayList.get(position).getSaleprice() + "/份";
        add.price.setText("￥" + unit);
        add.mGGuige.setText(arrayList.get(position).getSpecname());
        if (arrayList.get(position).getImage().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).into(add.icon);
        } else {
            Glide.with(context).load(BaseUrl.Url + arrayList.get(position).getImage()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(add.icon);
        }
        // A new listener is set on every bind and replaces the one left on a recycled row, so a
        // click always uses this call's position and not the row's earlier one.
        add.addbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes in_id as the product id and the entry's own id as the spec id.
                addbill(arrayList.get(position).getIn_id(),arrayList.get(position).getId());
            }
        });
        return convertView;
    }
    /**
     * //在购物车里添加配菜
     */
    public void addbill(String proid, final String shopid) {
        // The stored token goes in the "shopid" field, and the shopid argument goes in
        // "specEn.id". type is always "1". Only resCode "0" refreshes the badge; any other code
        // shows resDesc. Bad JSON or a missing key is logged, then a failure toast is shown.
        String token = myApplication.getSp().getString("token", "");
        // The request is asynchronous. The callback runs after addbill has returned, so the toast
        // and the badge refresh come later.
        OkHttpUtils.post(BaseUrl.addbill)
                .params("id", proid)
                .params("shopid", token)
                .params("specEn.id", shopid)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "加入购物车: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            // getString throws JSONException when resCode or resDesc is absent,
                            // and that lands in the catch below. Because resDesc is read before
                            // resCode is tested, a reply that lacks resDesc is reported as a
                            // failure even when resCode is "0".
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            if (resCode.equals("0")) {
                                getbillnum();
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


    /**
     * Fetches the basket item count for the stored token and mirrors it on the badge. It is called
     * after each successful add. A parse error is only logged and leaves the badge as it was.
     */
    public void getbillnum() {
        String shopid = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getbillnum)
                .params("shopId", shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "获取篮子角标: " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // Badge rule: 0 hides the badge, 1 to 99 show the number, and anything
                            // above 99 shows "99+". For example, 7 shows "7" and 150 shows "99+".
                            // A negative value passes both tests and is shown as is.
                            int da = object.getInt("data");
                            if (da != 0) {
                                if (da > 99) {
                                    mGoods_Jiaobiao.setText("99+");
                                } else {
                                    mGoods_Jiaobiao.setText("" + da);
                                }
                                mGoods_Jiaobiao.setVisibility(View.VISIBLE);
                            } else {
                                mGoods_Jiaobiao.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
