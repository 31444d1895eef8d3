/*
 * Shows the red packets as a single expandable group: the header summarizes the current choice and
 * the children list every RecordsItem from the shared list. Checkbox changes are forwarded with
 * the whole list to OnClickListener, which owns selection. setNoSelect clears every flag and
 * redraws. Each view is inflated fresh on every call.
 */
package com.lorbevia.merchant.base.adapter.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ExItemRedPacketChildBinding;
import com.lorbevia.merchant.databinding.ExItemRedPacketGroupBinding;

import java.util.List;

@SuppressWarnings("ALL")
public class RedPacketExAdapter extends BaseExpandableListAdapter {
    private OnClickListener listener;
    private final Context context;
    private final List<RecordsItem> mData;

    /**
     * Clears the select flag on every record, then redraws, which resets both the header text and
     * every checkbox.
     */
    public void setNoSelect() {
        for (RecordsItem bean : mData) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 构造
     *
     * @param context context
     * @param mData   list
     */
    public RedPacketExAdapter(Context context, List<RecordsItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getGroupCount() {
        // Always exactly one group, even when mData is empty, so the header can still report that
        // no packet is usable.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
            return mData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The single group has no backing object; getGroupView reads mData directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(childPosition);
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
        final ExItemRedPacketGroupBinding binding =
                ExItemRedPacketGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Drawable drawable;
        // The arrow follows the expanded state; setBounds is needed because setCompoundDrawables,
        // unlike its WithIntrinsicBounds variant, draws nothing without bounds.
        if (isExpanded) {
            drawable = ResourceUtils.getDrawable(R.mipmap.icon_more_expand);
        } else {
            drawable = ResourceUtils.getDrawable(R.mipmap.icon_more);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvRedPrice.setCompoundDrawables(null, null, drawable, null);
        // The header shows the name of the first selected record; if none is selected, the
        // layout's default text stays.
        for (RecordsItem bean : mData) {
            if (bean.getSelect()) {
                binding.tvRedPrice.setText(bean.getRedPacketMobileVo().getName());
                break;
            }
        }
        // Checked after the loop, so an empty list always ends with the no-usable-packet text.
        if (getChildrenCount(groupPosition) == 0) {
            binding.tvRedPrice.setText("无可用红包");
        }
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RecordsItem bean = (RecordsItem) getChild(groupPosition, childPosition);
        final ExItemRedPacketChildBinding binding =
                ExItemRedPacketChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Shows the amount, the name, the threshold as "满{beginMoney}元减" and the end date as
        // yyyy-MM-dd; e.g. beginMoney 100 reads 满100元减.
        binding.tvRedPrice.setText("¥" + bean.getRedPacketMobileVo().getMoney());
        binding.name.setText(bean.getRedPacketMobileVo().getName());
        binding.desc.setText("满" + bean.getRedPacketMobileVo().getBeginMoney() + "元减");
        binding.time.setText("有效期至:" + TimeUtils.date2String(bean.getEndDate(), "yyyy-MM-dd"));
        // Only records with canUse equal to 1 can be toggled; the others still show their select
        // state.
        binding.cbSelect.setEnabled(bean.getCanUse() == 1);
        binding.cbSelect.setChecked(bean.getSelect());
        // The listener is attached after setChecked, so setting the initial state during binding
        // fires no callback.
        binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            LogUtils.d("我都");
            // Hands over the whole list and the new checked state; no select flag changes here, so
            // the header updates only after the listener changes flags and refreshes.
            listener.onItemListener(childPosition, mData, isChecked);
        });
        return binding.getRoot();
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
        // Never reports empty, matching the always-present single group.
        return false;
    }


    public interface OnClickListener {
        void onItemListener(int childPosition, List<RecordsItem> list, boolean isChecked);
    }
}
