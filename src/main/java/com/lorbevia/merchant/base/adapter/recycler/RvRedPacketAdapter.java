/*
 * Binds red-packet records into list rows. Each row shows the spend threshold, the validity range
 * with both dates formatted yyyy.MM.dd, and a status that chooses between a use button and a
 * status stamp image. The use button calls the single OnClickListener stored by setClickListener,
 * so the host should set it before a row can be clicked.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ListItemRedPacketBinding;

public class RvRedPacketAdapter extends BaseBindingRecyclerAdapter<RecordsItem, ListItemRedPacketBinding> {

    private OnClickListener listener;

    public RvRedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemRedPacketBinding binding, RecordsItem item, int position) {
        // The threshold text reads as spend X yuan, get a reduction, e.g. beginMoney 100 gives
        // 满100元减.
        binding.tvDesc.setText("满" + item.getRedPacketMobileVo().getBeginMoney() + "元减");
        binding.tvTime.setText(TimeUtils.date2String(item.getStartDate(), "yyyy.MM.dd") + "—" + TimeUtils.date2String(item.getEndDate(), "yyyy.MM.dd"));
        // Status 0 shows the use button, 1 shows the mine_packet_past stamp, and any other value
        // falls to default and shows mine_packet_expired. Each branch sets both visibilities
        // because recycled rows keep the previous item's state.
        switch (item.getStatus()) {
            case 0: {
                binding.tvToUse.setVisibility(View.VISIBLE);
                binding.ivStatus.setVisibility(View.GONE);
                // The listener field is read at click time, not bind time, so a listener set after
                // binding still takes effect.
                binding.tvToUse.setOnClickListener(view -> listener.onUseListener());
            }
            break;
            case 1: {
                binding.tvToUse.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.mipmap.mine_packet_past);
            }
            break;
            default: {
                binding.tvToUse.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.mipmap.mine_packet_expired);
            }
            break;
        }
        binding.setItem(item);
        binding.executePendingBindings();
    }

    /**
     * 设置RecyclerView点击事件
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_red_packet;
    }

    public interface OnClickListener {
        void onUseListener();
    }

}
