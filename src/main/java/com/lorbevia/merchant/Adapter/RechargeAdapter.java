/*
 * Shows a list of Recharge_Entiey items as rows built from rech_item, each with a price, an
 * optional bonus amount and a look that depends on isok(). Every row view carries its current
 * position as a tag. One adapter-wide click handler reads that tag and passes the position to the
 * listener registered through setItemClickListener. The bonus text and its background are hidden
 * when the money value is exactly "0" or "0.00".
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Recharge_Entiey;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.Holder> implements View.OnClickListener {
    private ArrayList<Recharge_Entiey> arrayList;
    Context context;

    public RechargeAdapter(Context context, ArrayList<Recharge_Entiey> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored context is replaced with the parent's context, and onBindViewHolder uses it
        // for the drawable lookups.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rech_item, parent, false);
        Holder holder = new Holder(view);
        // The adapter itself handles clicks for every row, so a row is found by its tag, not by
        // its holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag is reset on every bind because recycled views move between positions; onClick
        // casts it back to int.
        holder.itemView.setTag(position);

        holder.mReMoney.setText("送￥" + arrayList.get(position).getMoney());
        holder.mRePeice.setText("￥" + arrayList.get(position).getPrice());
        // Only the exact strings "0" and "0.00" count as no bonus; for example "0.0" keeps the
        // bonus views visible.
        if (arrayList.get(position).getMoney().equals("0") || arrayList.get(position).getMoney().equals("0.00")) {
            holder.mReMoney.setVisibility(View.GONE);
            holder.mSongBg.setVisibility(View.GONE);
        } else {
            holder.mReMoney.setVisibility(View.VISIBLE);
            holder.mSongBg.setVisibility(View.VISIBLE);
        }

        // Both branches set both backgrounds, so a recycled row never keeps the look of the row it
        // last showed.
        if (arrayList.get(position).isok()) {
            holder.mReLin.setBackground(context.getResources().getDrawable(R.drawable.rech));
            holder.mReImg.setBackground(context.getResources().getDrawable(R.mipmap.bsbx));
        } else {
            holder.mReLin.setBackground(context.getResources().getDrawable(R.drawable.rech1));
            holder.mReImg.setBackground(context.getResources().getDrawable(R.mipmap.bsbx1));
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is registered are ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView mRePeice;
        private TextView mReMoney;
        private ImageView mReImg;
        private LinearLayout mReLin;
        private LinearLayout mSongBg;

        public Holder(View convertView) {
            super(convertView);
            mRePeice = (TextView) convertView.findViewById(R.id.mRePeice);
            mReMoney = (TextView) convertView.findViewById(R.id.mReMoney);
            mReImg = (ImageView) convertView.findViewById(R.id.mReImg);
            mReLin = convertView.findViewById(R.id.mReLin);
            mSongBg = convertView.findViewById(R.id.mSongBg);
        }
    }

    /**
     * Stays null until setItemClickListener is called.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
