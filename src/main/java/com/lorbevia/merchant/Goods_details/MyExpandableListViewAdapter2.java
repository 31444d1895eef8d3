/*
 * Works like the selected-produce adapter but with ZxList groups: groupList and itemList are
 * parallel, indexed by groupPosition, and must have the same length. getGroupView sets the block's
 * title and loads BaseUrl.Url plus its picture path through Glide. getChildView turns the single
 * child row into a horizontal strip of ZxRecyAdapter products. Of each ZxList only the picture
 * path and title are read here. Tapping product n of group g opens Goods_datails with that
 * product's in_id as uid and type 1.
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
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.ZxIngredients_Entity;
import com.lorbevia.merchant.Entity.ZxList;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The speciality blocks of the older home tab (findspreadcontent A4): each group is a picture with
 * its title, its one child a horizontal strip of the block's products (ZxRecyAdapter); a product
 * opens its details.
 */
public class MyExpandableListViewAdapter2 extends BaseExpandableListAdapter {
    MyApplication myApplication;
    HomeActivity homeActivity;
    private Context mContext;
    private ArrayList<ZxList> groupList;
    private ArrayList<ArrayList<ZxIngredients_Entity>> itemList;

    public MyExpandableListViewAdapter2(Context context, ArrayList<ZxList> groupList, ArrayList<ArrayList<ZxIngredients_Entity>> itemList, MyApplication myApplication, HomeActivity homeActivity) {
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
        // Each group has one child, the strip itself, which is why getChild returns the group's
        // whole product list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the ZxList itself, so callers get the title, picture and link fields together.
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
            // Inflated with no parent only when the list offers no recycled row; a recycled row
            // just gets its title and picture replaced.
            convertView = View.inflate(mContext, R.layout.expandablelist_group2, null);
        }
        ImageView mZxImg = (ImageView) convertView.findViewById(R.id.mZxImg);
        TextView mZxTitle = (TextView) convertView.findViewById(R.id.mZxTitle);
        mZxTitle.setText(groupList.get(groupPosition).getContenttitle());
        Glide.with(mContext).load(BaseUrl.Url + groupList.get(groupPosition).getUrl())
                .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(mZxImg);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_item1, null);
        }
        // The child layout's root must be the RecyclerView itself, or this cast throws
        // ClassCastException.
        RecyclerView gridView = (RecyclerView) convertView;
        // A new ZxRecyAdapter and horizontal LinearLayoutManager are set on every call, so a
        // recycled strip always ends up showing this group's products, starting again from its
        // first item.
        ZxRecyAdapter gridViewAd = new ZxRecyAdapter(itemList.get(groupPosition), myApplication, homeActivity);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutmanager);
        gridView.setAdapter(gridViewAd);
        // groupPosition is captured as final, and the position passed to onItemClick indexes that
        // group's product list.
        gridViewAd.setItemClickListener(new ZxRecyAdapter.OnItemClickListener() {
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
