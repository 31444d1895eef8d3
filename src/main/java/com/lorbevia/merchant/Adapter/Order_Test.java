/*
 * Renders a mixed list of Order_Entity rows whose layout depends on each entry's type. Type 1 is
 * an order group row with title, serial, count, total and time; type 2 is a child row; type 3 is a
 * bottom row. getItemViewType returns the type directly and getViewTypeCount reports 4, so types
 * must stay within 0 to 3 for the list widget to recycle rows into matching layouts. Only type 1
 * rows get their holder fields filled and their text bound.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class Order_Test extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Order_Entity> list;
	private Context context;
	MyApplication myApplication;
	public Order_Test(Context context,MyApplication myApplication, ArrayList<Order_Entity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.myApplication=myApplication;
		this.list = list;
		this.context=context;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).getType();
	}
	@Override
	public int getViewTypeCount() {
		// Must be larger than every value getItemViewType returns. A count of 4 covers types 0 to
		// 3.
		return 4;
	}
	@Override
	public int getCount() {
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
	MyView view2;
		if (view==null){
			view2=new MyView();
			// A type outside 1 to 3 matches no case and leaves view null, so setTag below then
			// throws NullPointerException.
			switch (getItemViewType(i)){
				case 1:
					view=mInflater.inflate(R.layout.item_expand_group_normal, null);
					view2.title = (TextView) view.findViewById(R.id.mTitle1);
					view2.mSerial = (TextView) view.findViewById(R.id.mSerial);
					view2.mCount1 = (TextView) view.findViewById(R.id.mCount1);
					view2.mMoney_Combined = (TextView) view.findViewById(R.id.mMoney_Combined);
					view2.mTimes = (TextView) view.findViewById(R.id.mTimes);
					view2.mlistView = (ListView) view.findViewById(R.id.mListview);
					break;
				case 2:
					view = mInflater.inflate(R.layout.item_expand_child, null);
					break;
				case 3:
					view = mInflater.inflate(R.layout.bottem, null);
					break;
			}
			// Types 2 and 3 still get a holder as their tag, but its fields stay null.
			view.setTag(view2);
		}else {
			view2=(MyView)view.getTag();
		}

		// Binding is limited to type 1 because only that layout filled the holder's text fields.
		// The count, money and time values are passed to setText, so they must be text and not
		// integer resource ids.
		if (list != null && list.size()>0 && getItemViewType(i) == 1) {
			view2.title.setText(list.get(i).getName());
			view2.mSerial.setText(list.get(i).getBianhao());
			view2.mCount1.setText(list.get(i).getCount());
			view2.mMoney_Combined.setText(list.get(i).getMoney());
			view2.mTimes.setText(list.get(i).getCtime());
		}
		return view;
	}

	private class MyView {
		 private TextView title;
		 ListView mlistView;
		 private TextView mTimes;
		 private TextView mMoney_Combined;
		 private TextView mCount1;
		 private TextView mSerial;
		 private ImageView icon;
	}
}
