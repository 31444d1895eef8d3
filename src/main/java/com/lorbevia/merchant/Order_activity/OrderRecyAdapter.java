/*
 * Groups a list of Normal_Entity items by id and shows one row per group, each row showing the
 * image of that group's first item. The grouping runs once in the constructor, so later changes to
 * the passed list do not regroup the rows. getItemCount also writes the group count into the
 * supplied TextView. Row clicks all go to this adapter: onBindViewHolder stores the position as
 * the view tag, and onClick passes that tag to the registered OnItemClickListener.
 */
package com.lorbevia.merchant.Order_activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OrderRecyAdapter extends RecyclerView.Adapter<OrderRecyAdapter.Holder> implements View.OnClickListener{
    Context context;
    // 按id分组后的Entity集合
    ArrayList<ArrayList<Normal_Entity>> ttEntityArrayList=new ArrayList<>();
    // 数据源集合
    private ArrayList<Normal_Entity> arrayList;
    // 点击事件暴露给调用者的回调接口
    private OnItemClickListener mItemClickListener;
    // 返回商品共有类型
    TextView sas;
    int count;
    MyApplication myApplication;
    public OrderRecyAdapter(TextView sas, int count, ArrayList<Normal_Entity> arrayList, MyApplication myApplication){
        this.count=count;
        this.arrayList = arrayList;
        this.sas=sas;
        this.myApplication=myApplication;
        // For ids A, B, A the result is [[A, A], [B]]. An empty input leaves no groups and zero
        // rows.
        for (int i=0;i<arrayList.size();i++){
            if (i==0){
                ArrayList<Normal_Entity> arrayList1=new ArrayList<>();
                arrayList1.add( arrayList.get(0));
               ttEntityArrayList.add(arrayList1);
            }else {
                boolean iss = true;
                for (int j = 0; j < ttEntityArrayList.size(); j++) {
                        // A group is only started when no existing group matches, so ids are
                        // unique across groups and each item joins exactly one group.
                        if (ttEntityArrayList.get(j).get(0).getId().equals(arrayList.get(i).getId())) {
                            ttEntityArrayList.get(j).add(arrayList.get(i));
                            iss = false;
                        }
                }
                if (iss) {
                    ArrayList<Normal_Entity> arrayList1=new ArrayList<>();
                    arrayList1.add(arrayList.get(i));
                    ttEntityArrayList.add(arrayList1);
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        // The label is rewritten on every count query; three groups give 共3类.
        sas.setText("共"+ttEntityArrayList.size()+"类");
        return ttEntityArrayList.size();
    }
    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Kept because onBindViewHolder passes it to Glide, so binding relies on a holder having
        // been created first.
        context = parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ingredients_item3,parent,false);
        Holder holder=new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Storing the position at bind time means that after recycling, onClick reports the row's
        // current position.
        holder.itemView.setTag(position);
        // An empty image path shows the local placeholder instead of requesting a URL.
        if (ttEntityArrayList.get(position).get(0).getImg().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(holder.icon);
        } else {
            // The relative path is appended to BaseUrl.Url. A tenth-size thumbnail shows first,
            // and the placeholder covers both loading and failure.
            Glide.with(context).load(ImgUtil.main(BaseUrl.Url+ttEntityArrayList.get(position).get(0).getImg(),BaseUrl.Url+ttEntityArrayList.get(position).get(0).getImg())). thumbnail(0.1f). placeholder(R.mipmap.zhanwei_image).
                    error(R.mipmap.zhanwei_image).into(holder.icon);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mItemClickListener.onItemClick((Integer)v.getTag());
        }
    }
    static class Holder extends RecyclerView.ViewHolder{
        private ImageView icon;
        public Holder(View convertView) {
            super(convertView);
            this.icon = (ImageView) convertView.findViewById(R.id.mimg_);
        }
    }
    //创建一个设置item点击事件的方法暴露给外部调用者
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    //定义一个item的点击事件
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
