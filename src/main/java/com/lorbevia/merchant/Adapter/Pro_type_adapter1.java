/*
 * Binds Type entries to list_pro_type_item2 rows showing name, spec, minimum batch, price and
 * supplier, with the icon from BaseUrl.Url plus its path or a placeholder. There is no supplier
 * toggle or shop link here. The add button calls addbill, which posts the entry id, spec id and
 * stored token to BaseUrl.addbill. A reply with code 0 also sets the bill flag on MyApplication
 * before the success toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Type;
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

public class Pro_type_adapter1 extends BaseAdapter {

	boolean isok=true;
	private LayoutInflater mInflater;
	private ArrayList<Type> list;
	private Type type;
	private Context context;
	/**
	 * Reassigned on every bind from the row being bound, because the holder does not keep the add
	 * button; its listener is attached in the same call.
	 */
	ImageView mAdd_pro;
	MyApplication myApplication;
	public Pro_type_adapter1(Context context, ArrayList<Type> mlist,MyApplication myApplication) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.list = mlist;
		this.context=context;
		this.myApplication=myApplication;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		MyView myView = null;
		if (view == null) {
			myView = new MyView();

			// Uses the second row layout, of which this holder reads only the widgets below.
			view = mInflater.inflate(R.layout.list_pro_type_item2, null);

			myView.icon = (ImageView) view.findViewById(R.id.typeicon);
			myView.name = (TextView) view.findViewById(R.id.typename);
			myView.guige = (TextView) view.findViewById(R.id.mguige);
			myView.number = (TextView) view.findViewById(R.id.mNumber);
			myView.price = (TextView) view.findViewById(R.id.mMoneyPrice);
			mAdd_pro = (ImageView) view.findViewById(R.id.mAdd_pro);
			myView.proname = (TextView) view.findViewById(R.id.mProName);
            myView.mlin= (LinearLayout) view.findViewById(R.id.mProsj);
			view.setTag(myView);

		} else {
			myView = (MyView) view.getTag();
			// Recycled rows look the add button up again so the new listener lands on this row's
			// button.
			mAdd_pro = (ImageView) view.findViewById(R.id.mAdd_pro);
		}

		if (null != list && list.size() > 0) {
			type = list.get(position);

			myView.name.setText(type.getTypename());

			myView.guige.setText(""+type.getSpecname());

			// A count of 10 shows 起批量10份, and the price reads ￥ + sale price + /份.
			myView.number.setText("起批量"+type.getCount()+"份");

			myView.price.setText("￥"+type.getSaleprice()+"/份");
           myView.proname.setText(type.getSupEn_name());
			// The icon path must be non-null, since equals is called on it; an empty path loads
			// the placeholder with no network request.
			if(type.getTypeiconurl().equals("")){
				Glide.with(context)
						.load(R.mipmap.zhanwei_image)
						.skipMemoryCache(false)
						.into(myView.icon);
			}else{
				Glide.with(context)
						.load(BaseUrl.Url + type.getTypeiconurl())
						.thumbnail(0.1f)
						.placeholder(R.mipmap.zhanwei_image)
						.error(R.mipmap.zhanwei_image)
						.skipMemoryCache(false)
						.into(myView.icon);
			}
			// 添加
			mAdd_pro.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Reads the entry at the captured position when tapped, not when bound.
					addbill(arg0, list.get(position).getId(),list.get(position).getGuigeId());
				}
			});


		}
		return view;
	}

	private class MyView {
		private LinearLayout mlin;
		private ImageView icon;
		private TextView name;
		private TextView guige;
		private TextView number;
		private TextView price;
		private TextView proname;
	}
	public void addbill(View arg0, String id, String id_ty){
		// The token falls back to an empty string when none is saved, and is sent as shopid.
		String token=myApplication.getSp().getString("token",
				"");

		// No type parameter is sent; the request carries only id, shopid and specEn.id.
		PostRequest stringPostRequest = OkHttpUtils.post(BaseUrl.addbill)
				.params("id", id)
				.params("shopid", token)
				.params("specEn.id",id_ty);
		stringPostRequest
				.execute(new StringCallback() {

					@Override
					public void onResponse(boolean b, String s, Request request,
										   @Nullable Response response) {
						Log.i("test","采购加入购物车: "+s);
						try {
							JSONObject js=new JSONObject(s);
							String resCode = js.getString("resCode");
							String resDesc = js.getString("resDesc");
							// Only code "0" sets the bill flag. Other codes show resDesc, and a
							// reply that is not JSON is logged, then a failure toast is shown.
							if (resCode.equals("0")) {
								myApplication.setBill(true);
								ToastUtils.showShortToast(context, "加入篮子成功");
							}else {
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
