/*
 * Shows a list of area names, one text row per Area_Entity, and marks the row whose name matches
 * the current choice. getView reuses a recycled row through the AddPackage holder stored in the
 * view tag. It writes the area name and compares it with the name given at construction to pick
 * the background color.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Area_Entity;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class Area_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Area_Entity> arrayList;
    LayoutInflater inflater;
    /**
     * Name of the currently chosen area. It must be non-null, because getView calls equals on it
     * for every row.
     */
    String name;

    public Area_Adapter(Context context, ArrayList<Area_Entity> arrayList,String name) {
        this.context = context;
        this.arrayList = arrayList;
        this.name = name;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddPackage addPackage;
        // A row and holder are built only when no recycled view is offered. Otherwise the holder
        // is read back from the tag set here.
        if (view==null){
            addPackage = new AddPackage();
            view = inflater.inflate(R.layout.pop_item,null,false);
            addPackage.mOrder_Name = view.findViewById(R.id.mClassName);
            view.setTag(addPackage);
        }else {
            addPackage = (AddPackage) view.getTag();
        }
        addPackage.mOrder_Name.setText(arrayList.get(i).getAreaname());
        // Both branches set a color, so a recycled row that was highlighted for another entry is
        // reset to white.
        if (name.equals(arrayList.get(i).getAreaname())){
           addPackage.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.view));
        }else {
            addPackage.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    public class AddPackage{
        TextView mOrder_Name;
    }
}
