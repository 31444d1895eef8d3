/*
 * Displays flash-sale sessions as groups, each a SpikeResult with its SupProductVOSItem products
 * as children. A group header runs a countdown to the session's end when status is 1, otherwise to
 * its start, and calls the listener's initListener when it finishes. Children show the activity
 * price against the struck-through sale price, plus a progress bar of virtual-plus-sold over total
 * quantity. Add-to-cart taps pass the product to the listener; views are inflated on every call.
 */
package com.lorbevia.merchant.base.adapter.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.content.result.SpikeResult;
import com.lorbevia.merchant.api.content.result.item.spike.ActivityProsMobileVo;
import com.lorbevia.merchant.api.content.result.item.spike.ProTagsLiItem;
import com.lorbevia.merchant.api.content.result.item.spike.SupProductVOSItem;
import com.lorbevia.merchant.databinding.ExpandableListSpikeGoodsBinding;
import com.lorbevia.merchant.databinding.ExpandableListSpikeGroupBinding;
import com.bumptech.glide.Glide;

import java.util.List;

@SuppressWarnings("ALL")
public class SpikeExAdapter extends BaseExpandableListAdapter {
    private OnClickListener listener;
    private final Context context;
    /**
     * Stored by reference; counts and lookups read it live, so it must not change without a
     * refresh.
     */
    private final List<SpikeResult> mData;

    /**
     * 构造
     *
     * @param context context
     * @param mData   list
     */
    public SpikeExAdapter(Context context, List<SpikeResult> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each session needs a non-null product list; its size is the child count.
        return mData.get(groupPosition).getSupProductVOS().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getSupProductVOS().get(childPosition);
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SpikeResult bean = (SpikeResult) getGroup(groupPosition);
        final ExpandableListSpikeGroupBinding binding =
                ExpandableListSpikeGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The header time always shows the end time, even while the session is still warming up.
        binding.tvTime.setText(TimeUtils.date2String(bean.getEndTime()));
        // Status 1 means running; any other value is treated as not yet started.
        binding.tvStatus.setText(bean.getStatus().equals(1) ? "秒杀中" : "预热中");
        //秒杀中
        if (bean.getStatus().equals(1)) {
            binding.tvEndTime.setText("距离" + bean.getName() + "结束还剩");
            // getTimeSpanByNow gives the target time minus now in milliseconds, e.g. an end 90
            // seconds away starts the countdown at 90000; a target already passed yields a
            // negative span.
            binding.cvSpikeTime.start(TimeUtils.getTimeSpanByNow(bean.getEndTime(), TimeConstants.MSEC));
        } else {
            binding.tvEndTime.setText("距离" + bean.getName() + "开始还剩");
            binding.cvSpikeTime.start(TimeUtils.getTimeSpanByNow(bean.getStartTime(), TimeConstants.MSEC));
        }
        // The status is never changed here; the header switches only after the listener supplies
        // new data and the list is refreshed.
        binding.cvSpikeTime.setOnCountdownEndListener(cv -> {
            listener.initListener();
        });
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ExpandableListSpikeGoodsBinding binding =
                ExpandableListSpikeGoodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SupProductVOSItem item = (SupProductVOSItem) getChild(groupPosition, childPosition);
        // Every product here needs an activity record, since the price line and the progress bar
        // both read it.
        ActivityProsMobileVo activity = item.getProSpecVO().getActivityProsMobileVo();
        Glide.with(context).load(item.getImg()).placeholder(R.drawable.placeholder_image).into(binding.img);
        binding.tvName.setText(item.getName());
        if (item.getProTagsLi() != null) {
            setTag(binding.llTags, item);
        }
        binding.tvSpecName.setText(item.getProSpecVO().getSpecName());
        // Minimum quantity and price are both suffixed with the spec name, e.g. minQuantity 10 and
        // spec name box give "起批量10*box".
        binding.tvMinQuantity.setText("起批量" + item.getProSpecVO().getMinQuantity() + "*" + item.getProSpecVO().getSpecName());
        binding.tvSalePrice.setText("¥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice() + "/" + item.getProSpecVO().getSpecName());
        // setFlags replaces the paint's existing flags with strike-through plus anti-aliasing.
        binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOldPrice.setText("¥" + item.getProSpecVO().getSalePrice());
        //总数
        int totalNum = activity.getActVirtual() + activity.getActSold() + activity.getActStock();
        binding.progressBar.setMax(totalNum);
        binding.progressBar.setProgress(activity.getActVirtual() + activity.getActSold());
        binding.ibAddCart.setOnClickListener(v -> listener.onAddCartListener(item));
        return binding.getRoot();
    }

    /**
     * Clears the strip first so a reused layout keeps no old tags, then adds one styled TextView
     * per tag; margins and padding are pixels, and text size is in scaled pixels.
     */
    private void setTag(LinearLayout linearLayout, SupProductVOSItem item) {
        linearLayout.removeAllViews();
        for (ProTagsLiItem it : item.getProTagsLi()) {
            //循环添加标签
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) textView.getLayoutParams();

            p.setMargins(0, 0, 10, 0);//设置margin
            textView.setLayoutParams(p);//设置layoutParams
            textView.setText(it.getTagName());
            textView.setBackgroundColor(Color.parseColor("#FE6160"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setPadding(2, 2, 2, 2);
            textView.setTextSize(10f);
            linearLayout.addView(textView);
        }
    }

    /**
     * 设置点击
     *
     * @param listener
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public boolean isEmpty() {
        // Reports non-empty even with zero sessions, so an AdapterView empty view is never shown.
        return false;
    }


    /**
     * initListener fires when any group's countdown ends; onAddCartListener receives the tapped
     * product.
     */
    public interface OnClickListener {
        void initListener();
        void onAddCartListener(SupProductVOSItem item);
    }
}
