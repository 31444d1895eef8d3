/*
 * Shows Ingredients_Entity rows with a title, a price per unit and an image, and provides addbill
 * to put an ingredient into the basket. getView inflates a fresh row on every call and ignores the
 * recycled view, so each row gets a new holder and tag every time. On success addbill changes no
 * view; it only records the result in the application object.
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
import com.lorbevia.merchant.Entity.Ingredients_Entity;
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

public class Ingredients_adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Ingredients_Entity> list;
	private Context context;
	MyApplication myApplication;
	public Ingredients_adapter(Context context, ArrayList<Ingredients_Entity> list, MyApplication myApplication) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context=context;
		this.myApplication=myApplication;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The passed-in view is never reused. A row is inflated for every position, which keeps
		// binding simple at the cost of one inflate per bind.
		MyView view2 = new MyView();
		View view1 = mInflater.inflate(R.layout.ingredients_item, null);
		view2.title = (TextView) view1.findViewById(R.id.mTitle);
		view2.price = (TextView) view1.findViewById(R.id.mPrice);
		view2.icon = (ImageView) view1.findViewById(R.id.mimg_);
		view2.addbill= (ImageView) view1.findViewById(R.id.add_addbill);
		view1.setTag(view2);
		// Data is bound only when the list has entries; otherwise the row stays as inflated.
		if (list != null && list.size() > 0) {
			String name = list.get(i).getTitle();
			view2.title.setText(name);
			// The price text joins the sale price with the entry's own unit. For example, a sale
			// price of 8 with unit "kg" gives ￥8/kg.
			String unit=list.get(i).getSaleprice()+"/" + list.get(i).getUnit();
			view2.price.setText("￥"+unit);
			// getImage must not return null, since equals is called on it. The empty-path branch
			// loads a bundled resource, so it sets no error image.
			if (list.get(i).getImage().equals("")){
				Glide.with(context).load(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view2.icon);
			}else {
				Glide.with(context).load(BaseUrl.Url+list.get(i).getImage()).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(view2.icon);
			}
		}
		return view1;
	}
	private class MyView {
		private TextView title;
		private ImageView icon;
		private TextView price;
		private ImageView addbill;
	}
	/**
	 * //在购物车里添加配菜
	 */
	public void addbill(String proid, final String shopid){
		// Sends the same request as the add button in Goods1_Adapter. On resCode "0" it sets the
		// application's bill flag instead of refreshing a badge. Bad JSON is logged, then a
		// failure toast is shown.
		String token= myApplication.getSp().getString("token","");
		OkHttpUtils.post(BaseUrl.addbill)
				.params("id",proid)
				.params("shopid",token)
				.params("specEn.id",shopid)
				.params("type","1")
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
						Log.i("test", "加入购物车: "+s);
						try {
							JSONObject js=new JSONObject(s);
							String resCode=js.getString("resCode");
							String resDesc=js.getString("resDesc");
							if (resCode.equals("0")){
								// Success is recorded only in the application-level bill flag. No
								// view in this adapter changes.
								myApplication.setBill(true);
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
