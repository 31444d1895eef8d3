/*
 * Lists Fh_Entity names in a single-text row and marks the row whose name equals the name passed
 * to the constructor. Rows are recycled through an AddPackage holder kept in the view tag. Each
 * getView call sets both the text and the background, using the view color for a match and white
 * otherwise.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Fh_Entity;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class Fh_Adapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<Fh_Entity> arrayList;
    /**
     * Compared against each entry's name in getView. It must be non-null, since equals is called
     * on it. This file has no setter, so changing the highlighted name takes a new adapter.
     */
    String name;
    public Fh_Adapter(Context context, ArrayList<Fh_Entity> arrayList, String name) {
        this.context = context;
        this.arrayList = arrayList;
        this.name=name;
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
    public class AddPackage{
        TextView mOrder_Name;
    }
    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddPackage add;
        if (convertView==null){
            add = new AddPackage();
            convertView = inflater.inflate(R.layout.pop_item, null, false);
            add.mOrder_Name = (TextView) convertView.findViewById(R.id.mClassName);
            convertView.setTag(add);
        }else {
            add = (AddPackage) convertView.getTag();
        }
        add.mOrder_Name.setText(arrayList.get(position).getName());
        // highlight the currently selected entry
        if (name.equals(arrayList.get(position).getName())) {
            // The else branch must reset the background to white, because a recycled row may still
            // carry the highlight from the position it showed before.
            add.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.view));
        }else {
            add.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }

}
