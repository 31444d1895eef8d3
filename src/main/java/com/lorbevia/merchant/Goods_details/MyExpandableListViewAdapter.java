/*
 * Backs an ExpandableListView with two parallel lists, both indexed by groupPosition, that must
 * match in length and order: groupList holds one picture path per block and itemList the matching
 * product list. Group rows load BaseUrl.Url plus the path through Glide. The single child row
 * reuses one RecyclerView as a horizontal strip, and it builds its RecyAdapter and click listener
 * only when the strip's tag shows it holds another list. A tap on product n of group g starts
 * Goods_datails with that product's in_id as uid and type 1.
 */
package com.lorbevia.merchant.Goods_details;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Ingredients_Entity;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The selected-produce blocks of the older home tab (firstclass): each group is a picture, its one
 * child a horizontal strip of the group's products (RecyAdapter); a product opens its details.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    MyApplication myApplication;
    HomeActivity homeActivity;
    private Context mContext;
    private ArrayList<String> groupList;
    private ArrayList<ArrayList<Ingredients_Entity>> itemList;

    public MyExpandableListViewAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<Ingredients_Entity>> itemList, MyApplication myApplication, HomeActivity homeActivity) {
        mContext = context;
        this.groupList = groupList;
        this.itemList = itemList;
        this.myApplication = myApplication;
        this.homeActivity = homeActivity;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group always has one child, the whole product strip, so getChild hands back the
        // group's entire product list rather than one product.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the list view reuses the row afterwards, so later calls
            // only set the picture.
            convertView = View.inflate(mContext, R.layout.expandablelist_group, null);
        }
        ImageView mGroupImg = (ImageView) convertView.findViewById(R.id.mGroupImg);
        // The placeholder shows while loading, and the same picture stands in when the load fails.
        Glide.with(mContext).load(BaseUrl.Url + groupList.get(groupPosition))
                .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(mGroupImg);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_item1, null);
        }
        // The child layout's root must itself be the RecyclerView, or this cast fails.
        RecyclerView gridView = (RecyclerView) convertView;
        // a strip that already shows this group's products keeps them: a new adapter on each measure
        // would load its pictures again and ask for another layout
        if (gridView.getTag() == itemList.get(groupPosition)) {
            return convertView;
        }
        gridView.setTag(itemList.get(groupPosition));
        RecyAdapter gridViewAd = new RecyAdapter(itemList.get(groupPosition), myApplication, homeActivity);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutmanager);
        gridView.setAdapter(gridViewAd);
        // The listener reads itemList at tap time with the captured groupPosition, so the product
        // is looked up in the current list.
        gridViewAd.setItemClickListener(new RecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, Goods_datails.class);
                intent.putExtra("uid", itemList.get(groupPosition).get(position).getIn_id());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
