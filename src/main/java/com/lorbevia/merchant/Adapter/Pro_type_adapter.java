/*
 * Binds a list of Type entries to rows showing name, spec, minimum batch, unit price and supplier.
 * The icon is loaded by Glide from BaseUrl.Url plus the entry's path, or a placeholder when the
 * path is empty. getView keeps the row widgets in a MyView holder stored as the view tag and
 * attaches three listeners on every bind. The add button calls addbill, which posts the entry id,
 * spec id and stored token to BaseUrl.addbill and toasts the reply. The toggle image flips the
 * entry's isok flag and refreshes the list, which hides or shows the supplier strip; tapping that
 * strip opens Shop_details for the supplier.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Activity.Shop_details;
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

public class Pro_type_adapter extends BaseAdapter {

	boolean isok=true;
	private LayoutInflater mInflater;
	private ArrayList<Type> list;
	/**
	 * Shared across getView calls and overwritten with the entry being bound each time, so it only
	 * holds the last row bound.
	 */
	private Type type;
	private Context context;
	/**
	 * Reassigned from whichever row getView is binding, because the add button is not kept in the
	 * holder; its click listener is set right after the lookup in the same call.
	 */
	ImageView mAdd_pro;
	MyApplication myApplication;
	public Pro_type_adapter(Context context, ArrayList<Type> mlist,MyApplication myApplication) {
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

			// Inflated without a parent, so the list view supplies the row's layout params when it
			// attaches it.
			view = mInflater.inflate(R.layout.list_pro_type_item, null);

			myView.icon = (ImageView) view.findViewById(R.id.typeicon);
			myView.name = (TextView) view.findViewById(R.id.typename);
			myView.guige = (TextView) view.findViewById(R.id.mguige);
			myView.number = (TextView) view.findViewById(R.id.mNumber);
			myView.price = (TextView) view.findViewById(R.id.mMoneyPrice);
			mAdd_pro = (ImageView) view.findViewById(R.id.mAdd_pro);
			myView.proname = (TextView) view.findViewById(R.id.mProName);
            myView.mlin= (LinearLayout) view.findViewById(R.id.mProsj);
            myView.gong= (ImageView) view.findViewById(R.id.mV_img);
			myView.tv_acount = (TextView) view.findViewById(R.id.tv_acount);
			myView.iv_remove = (ImageView) view.findViewById(R.id.iv_remove);
			view.setTag(myView);

		} else {
			myView = (MyView) view.getTag();
			// The add button is not stored in MyView, so a recycled row looks it up again before
			// its listener is replaced.
			mAdd_pro = (ImageView) view.findViewById(R.id.mAdd_pro);
		}

		if (null != list && list.size() > 0) {
			type = list.get(position);
			myView.name.setText(type.getTypename());

			myView.guige.setText(""+type.getSpecname());

			// A count of 10 reads 起批量10份, and the price line below wraps the sale price the same
			// way as ￥ + price + /份.
			myView.number.setText("起批量"+type.getCount()+"份");

			myView.price.setText("￥"+type.getSaleprice()+"/份");
           myView.proname.setText(type.getSupEn_name());
            // The flag lives on the entry, not the row, so a recycled row shows the state of the
            // entry it now holds: true hides the supplier strip with the twoxiang image, false
            // shows it with twoshang.
            if(type.isok()){
                myView.mlin.setVisibility(View.GONE);
                myView.gong.setBackgroundResource(R.mipmap.twoxiang);
            }else {
                myView.mlin.setVisibility(View.VISIBLE);
                myView.gong.setBackgroundResource(R.mipmap.twoshang);
            }
			// The path must be non-null, since equals is called on it; an empty path loads the
			// placeholder directly with no network request.
			if(type.getTypeiconurl().equals("")){
				Glide.with(context)
						.load(R.mipmap.zhanwei_image)
						.skipMemoryCache(false)
						.into(myView.icon);
			}else{
				// The full URL is BaseUrl.Url followed by the stored path; a tenth-size thumbnail
				// shows first, and the placeholder shows while loading and again if the load
				// fails.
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
					// position is captured per bind and the entry is read from the list at click
					// time, so the ids sent belong to whatever entry sits at that index when
					// tapped.
					addbill(arg0, list.get(position).getId(),list.get(position).getGuigeId());
				}
			});
            // 展开/收起店铺信息
            myView.gong.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Flipping the flag alone does not change the row; notifyDataSetChanged makes
                    // getView run again so the visibility branch applies the new state.
                    if(list.get(position).isok()==true){
                        list.get(position).setIsok(false);
                    }else {
                        list.get(position).setIsok(true);
                    }
                    notifyDataSetChanged();
                }
            });
            // 打开店铺详情
            myView.mlin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it=new Intent(context, Shop_details.class);
                    // The shop screen receives the supplier id under the key id.
                    it.putExtra("id",list.get(position).getSupEn_id());
                    context.startActivity(it);
                }
            });

		}
		return view;
	}

    /**
     * 动画
     */
    private Animation getShowAnimation() {
        // Two full turns about the view's centre while sliding in from twice its own width to the
        // right and fading from clear to opaque; the shared interpolator and the 500 ms set on the
        // set apply to all three parts.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * Mirror of the show animation: the same two turns, but sliding out to twice the view's width
     * and fading from opaque to clear over 500 ms.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

	/**
	 * Holds the row's widgets so a recycled row skips the findViewById lookups.
	 */
	private class MyView {
		private LinearLayout mlin;
		private ImageView icon;
		private TextView name;
		private TextView guige;
		private TextView number;
		private TextView price;
		private TextView proname;
		private ImageView gong;
		private TextView tv_acount;
		private ImageView iv_remove;
	}
	public void addbill(View arg0, String id, String id_ty){
		// The token comes from the application's shared preferences, falls back to an empty string
		// when none is saved, and is sent as the shopid parameter.
		String token=myApplication.getSp().getString("token",
				"");

		// Sends the entry id, its spec id under specEn.id and a fixed type of 1.
		PostRequest stringPostRequest = OkHttpUtils.post(BaseUrl.addbill)
				.params("id", id)
				.params("shopid", token)
				.params("specEn.id",id_ty)
		.params("type","1");
		stringPostRequest
				.execute(new StringCallback() {

					@Override
					public void onResponse(boolean b, String s, Request request,
										   @Nullable Response response) {
						// The raw reply is logged before any parsing.
						Log.i("test","采购加入购物车: "+s);
						try {
							// A reply that is not JSON or lacks resCode or resDesc throws here and
							// is logged, then a failure toast is shown.
							JSONObject js=new JSONObject(s);
							String resCode = js.getString("resCode");
							String resDesc = js.getString("resDesc");
							// Code 0 shows a fixed success toast; any other code shows the
							// server's resDesc text.
							if (resCode.equals("0")) {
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
