/*
 * Backs an expandable list of shops. Each group row shows one shop's name and image plus a link to
 * its detail page, and each group has exactly one child row that holds a horizontal RecyclerView
 * of that shop's goods. groupList and itemList are parallel: itemList at index g holds the goods
 * of groupList at g, so both lists must have matching sizes. A tap on a shop link opens
 * Shop_details with the shop id, and a tap on a goods card opens Goods_datails with the goods id,
 * while the card's own add button goes through RecyAdapter1.addbill.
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

import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SjIngredients_Entity;
import com.lorbevia.merchant.Entity.Sj_Entity;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyExpandableListViewAdapter1 extends BaseExpandableListAdapter {
    MyApplication myApplication;
    HomeActivity homeActivity;
    private Context mContext;
    private ArrayList<Sj_Entity> groupList;
    /**
     * One inner list per group, indexed in step with groupList.
     */
    private ArrayList<ArrayList<SjIngredients_Entity>> itemList;
    /**
     * Overwritten on every getChildView call, so these hold only the most recently bound child
     * row.
     */
    private RecyclerView gridView;
    private RecyAdapter1 gridViewAd;

    public MyExpandableListViewAdapter1(Context context,ArrayList<Sj_Entity> groupList,ArrayList<ArrayList<SjIngredients_Entity>> itemList,MyApplication myApplication,HomeActivity homeActivity) {
        mContext = context;
        this.groupList=groupList;
        this.itemList=itemList;
        this.myApplication=myApplication;
        this.homeActivity=homeActivity;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: the whole goods list of a group is shown inside a single horizontal
        // row, not one child per goods item.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 here, so this returns the first goods item
        // of the group, or throws if that group's list is empty.
        return itemList.get(groupPosition).get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.expandablelist_group1,null);
        }
        ImageView mSjImg=(ImageView)convertView.findViewById(R.id.mSjImg);
        TextView mSjTitle=(TextView) convertView.findViewById(R.id.mSjTitle);
        TextView mShopNext=(TextView) convertView.findViewById(R.id.mShopNext);
        //分割线
        View mViews=(View) convertView.findViewById(R.id.mViews);
        // The divider is hidden above the first group only, so groups are separated but the list
        // does not start with a line.
        if (groupPosition==0){
            mViews.setVisibility(View.GONE);
        }else {
            mViews.setVisibility(View.VISIBLE);
        }
        mSjTitle.setText(groupList.get(groupPosition).getName());

        // An empty image path shows the placeholder directly. Otherwise the relative path is
        // appended to BaseUrl.Url, and the placeholder serves as the error image if loading fails.
        if (groupList.get(groupPosition).getImg().equals("")){
            Glide.with(mContext).load(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mSjImg);
        }else {
            Glide.with(mContext)
                    .load(BaseUrl.Url+groupList.get(groupPosition).getImg())
                    .skipMemoryCache(false)
                    .error(R.mipmap.zhanwei_image).into(mSjImg);
        }

        // A new listener is set on each bind, so a recycled row replaces the old one and opens the
        // shop at the current groupPosition.
        mShopNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, Shop_details.class);
                intent.putExtra("id",groupList.get(groupPosition).getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.expandablelist_item1,null);
        }
        // The item layout's root is cast to RecyclerView, so expandablelist_item1 must have a
        // RecyclerView as its root view.
        gridView=(RecyclerView) convertView;
        // A fresh adapter and layout manager are built on each bind, even for a recycled row, so
        // the row always shows the current group's goods.
        gridViewAd=new RecyAdapter1(itemList.get(groupPosition),myApplication,homeActivity);
        LinearLayoutManager layoutmanager= new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutmanager);
        gridView.setAdapter(gridViewAd);
        gridViewAd.setItemClickListener(new RecyAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent =new Intent(mContext, Goods_datails.class);
                // Passes the goods item's in_id as "uid" with type 1. position comes from
                // RecyAdapter1's item tag, so it indexes the same inner list.
                intent.putExtra("uid",itemList.get(groupPosition).get(position).getIn_id());
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps are handled by the inner RecyclerView's own
        // listeners.
        return false;
    }
}
