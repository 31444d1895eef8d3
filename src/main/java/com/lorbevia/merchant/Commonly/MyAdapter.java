/*
 * Shows a list of ingredient entries as rows inflated from view_anchor. Each row has an image
 * loaded by Glide, a title, a spec name and a sale price. The list given to the constructor is
 * kept by reference and sets the item count, and the last row's image is stretched to the minimum
 * height passed as lastH.
 */
package com.lorbevia.merchant.Commonly;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.CommIngredients_Entity;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{
    private Context context;
    private String[] tabTxt;
    /**
     * Minimum height in pixels for the last row's image. It is compared with
     * ImageView.getHeight(), which also reports pixels.
     */
    private int lastH;
    private ArrayList<CommIngredients_Entity> arrayList;
    public MyAdapter(Context context, String[] tabTxt, int lastH, ArrayList<CommIngredients_Entity> arrayList) {
        this.context = context;
        this.tabTxt = tabTxt;
        this.lastH = lastH;
        this.arrayList=arrayList;
    }

    //这个是加载 视图
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_anchor, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image value goes to Glide as it is. The same placeholder drawable shows while the
        // image loads and also when loading fails.
        Glide.with(context).load(arrayList.get(position).getImage())
                .skipMemoryCache(false)
                .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image)
                .into(holder.AnImg);
        holder.AnName.setText(arrayList.get(position).getTitle());
        holder.AnGuige.setText(arrayList.get(position).getSpecname());
        holder.AnPrice.setText(arrayList.get(position).getSaleprice());

        //最后一项的高度有可能不够锚点定位，这里设置一下高度
        if (position == arrayList.size() - 1 && holder.AnImg.getHeight() < lastH) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = lastH;
            holder.AnImg.setLayoutParams(params);
        }
    }

    //这是数据的 条数
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAn_pro;
        private TextView AnName;
        private TextView AnGuige;
        private TextView AnPrice;
        private ImageView AnImg;

        public MyViewHolder(View view) {
            super(view);

            AnName = (TextView) view.findViewById(R.id.AnName);
            AnGuige = (TextView) view.findViewById(R.id.AnGuige);
            AnPrice = (TextView) view.findViewById(R.id.AnPrice);
            AnImg = (ImageView) view.findViewById(R.id.AnImg);
            mAn_pro = (ImageView) view.findViewById(R.id.mAn_pro);
        }
    }
}
