/*
 * Shows Normal_Entity rows as order line items: image, name, price, spec and quantity. getView
 * inflates a new row for every position, never reuses the recycled view and never sets a tag, so
 * the MyView holder is only a local bundle of child views. Images come from BaseUrl.Url plus the
 * entry's path, with a bundled placeholder when the path is empty.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Order_adapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Normal_Entity> list;
	private Context context;
	public Order_adapter2(Context context, ArrayList<Normal_Entity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount() {
		// Treats a null list as empty and returns 0, so the list widget asks getView for no
		// positions.
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;

	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MyView view2 = new MyView();
		View view1 = mInflater.inflate(R.layout.item_expand_child, null);
		view2.name = (TextView) view1.findViewById(R.id.mOrder_Name);
		view2.cmoney = (TextView) view1.findViewById(R.id.mOrder_Price);
		view2.cguige = (TextView) view1.findViewById(R.id.mGuige);
		view2.cx = (TextView) view1.findViewById(R.id.mNumber1);
		view2.icon = (ImageView) view1.findViewById(R.id.mImages_);
		if (list != null && list.size() > 0) {
			// getImg must not return null, since equals is called on it. An empty path loads the
			// placeholder without a network request.
			if (list.get(i).getImg().equals("")) {
				Glide.with(context).load(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view2.icon);
			} else {
				Glide.with(context).load(BaseUrl.Url + list.get(i).getImg()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(view2.icon);
			}
			view2.name.setText(list.get(i).getCname());
			// Each field gets a fixed prefix: the currency sign for the price, a label for the
			// spec, and an x for the quantity. For example, a getCx() of 3 shows x3.
			view2.cmoney.setText("￥"+list.get(i).getCprice());
			view2.cguige.setText("规格:"+list.get(i).getCguige());
			view2.cx.setText("x" + list.get(i).getCx());
		}
		return view1;
	}

	private class MyView {
		private TextView name;
		private TextView cmoney;
		private ImageView icon;
		private TextView mTimes;
		private TextView cx;
		private TextView cguige;
	}
}
