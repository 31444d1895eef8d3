/*
 * Lists paid entries from Par_Entity, showing the product name, spec, amount, a price*count
 * breakdown and the payment date. Rows are recycled through the convertView tag holder. If the
 * list is empty at the moment of the call, a fixed base_null layout is returned instead.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Par_Entity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.TimeManagement;

import java.util.ArrayList;

public class Par_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Par_Entity> arrayList;
    public Par_Adapter(Context context, ArrayList<Par_Entity> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
        this.inflater=LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The empty branch inflates base_null without setting a tag. Only the non-empty branch
        // attaches an AddPackage holder.
        if (arrayList.size()!=0){
            AddPackage addPackage;
            // A fresh row gets its views looked up once and stored as the tag. A recycled row
            // reuses that holder, so every field below must be set on every bind to overwrite the
            // previous row's values.
            if (convertView==null){
                addPackage=new AddPackage();
                convertView=inflater.inflate(R.layout.par_item,null,false);
                addPackage.ParGoodsName=(TextView)convertView.findViewById(R.id.ParGoodsName);
                addPackage.ParTheUnit=(TextView)convertView.findViewById(R.id.ParTheUnit);
                addPackage.ParPrice=(TextView)convertView.findViewById(R.id.ParPrice);
                addPackage.mParLin=(LinearLayout)convertView.findViewById(R.id.mParLin);
                addPackage.mParBg=(LinearLayout)convertView.findViewById(R.id.mParBg);
                addPackage.ParTime=(TextView)convertView.findViewById(R.id.ParTime);
                addPackage.ParCount=(TextView)convertView.findViewById(R.id.ParCount);
                convertView.setTag(addPackage);
            }else{
                addPackage=(AddPackage)convertView.getTag();
            }
            addPackage.ParGoodsName.setText(arrayList.get(position).getProName());
            addPackage.ParTheUnit.setText(arrayList.get(position).getSpecName());
            // Amount is shown as-is after the currency sign; it is not computed here from price
            // and count.
            addPackage.ParPrice.setText("￥"+arrayList.get(position).getAmount());
            // Shown as "(price*count)"; for example a price of 2.5 and a count of 4 give
            // "(2.5*4)".
            addPackage.ParCount.setText("("+arrayList.get(position).getPrice()+"*"+arrayList.get(position).getCount()+")");

            TimeManagement timeManagement=new TimeManagement();
            // payTime goes through TimeManagement.getDateToString with the pattern yyyy-MM-dd, so
            // only the day is shown.
            String mback = timeManagement.getDateToString(arrayList.get(position).getPayTime(),"yyyy-MM-dd");
            addPackage.ParTime.setText(mback);
        }else{
            convertView=inflater.inflate(R.layout.base_null,null,false);
        }

        return convertView;
    }
    public class AddPackage{
        TextView ParGoodsName;
        TextView ParTheUnit;
        TextView ParTime;
        TextView ParPrice;
        TextView ParCount;
        LinearLayout mParLin;
        LinearLayout mParBg;
    }
}
