/*
 * Shows grouped orders, one row per inner list of Order_Entity. The row takes the bianhao from the
 * group's first entity and nests a ListView driven by an Order_adapter2 over that entity's
 * getList(). Only the final row shows the footer views, which makes the list read as one block
 * closed by a single footer.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class Heb_adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<ArrayList<Order_Entity>> list;
    private Context context;


    public Heb_adapter(Context c, ArrayList<ArrayList<Order_Entity>> list) {
        mInflater = LayoutInflater.from(c);
        this.list = list;
        this.context = c;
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
        // Every row reports id 0, so callers cannot tell rows apart by id and must use the
        // position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyView myView = new MyView();
        // A new row is inflated on every call, and the MyView holder is not kept as a tag.
        view = mInflater.inflate(R.layout.heb_item, null);
        myView.bianhao = (TextView)view.findViewById(R.id.bianhao);
        myView.mYunsfe = (TextView)view.findViewById(R.id.mYunsfe);
        myView.strlistview = (ListView)view.findViewById(R.id.strlistview);
        myView.mLinBotton = (LinearLayout) view.findViewById(R.id.mLinBotton);
        myView.bianhao.setText(list.get(i).get(0).getBianhao());
        // Only the row at position size-1 shows mLinBotton and mYunsfe. With three groups, only i
        // == 2 shows them.
        if (list.size()-1==i){
            myView.mLinBotton.setVisibility(View.VISIBLE);
            myView.mYunsfe.setVisibility(View.VISIBLE);
        }else{
            myView.mLinBotton.setVisibility(View.GONE);
            myView.mYunsfe.setVisibility(View.GONE);
        }
        // Like bianhao, the nested adapter reads only get(0), so each group must be non-empty. A
        // new Order_adapter2 is created each time the row is bound.
        Order_adapter2 order_adapter2=new Order_adapter2(context,list.get(i).get(0).getList());
        myView.strlistview.setAdapter(order_adapter2);
        return view;
    }

    private class MyView {
        private ImageView icon;
        private TextView bianhao;
        private TextView cguige;
        private TextView cmoney;
        private TextView mTimes;
        LinearLayout mLinBotton;
        private TextView mYunsfe;
        ListView strlistview;
    }
}
