/*
 * A confirmation popup that lists the given orders under a caller-supplied title and submit label.
 * Return only closes it. Submit calls the listener first and then closes it. The caller's list
 * reference goes to RvPayOrderAdapter, and apart from the constructor arguments no state is kept.
 */
package com.lorbevia.merchant.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.result.item.OrderListItem;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvPayOrderAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.PopPayOrderBinding;

import java.util.List;

public class PayOrderPopWindow extends PopupWindow {

    private PopPayOrderBinding binding;
    private Context context;
    private View view;
    private RvPayOrderAdapter adapter;
    public OnItemClickListener listener;
    /**
     * The caller's order list. It is used only to build the adapter.
     */
    private List<OrderListItem> data;

    public PayOrderPopWindow(Context context, String title, String btSubmitText,
                             List<OrderListItem> data, OnItemClickListener listener) {
        binding = PopPayOrderBinding.inflate(LayoutInflater.from(context));
        view = binding.getRoot();
        this.context = context;
        this.listener = listener;
        this.data = data;

        binding.tvTitle.setText(title);
        binding.btSubmit.setText(btSubmitText);

        // Both helpers use binding and context, so they must run after those fields are assigned
        // above.
        initClick();
        initAdapter();

        //触摸点击事件
        setOutsideTouchable(false);
        //添加布局
        setContentView(view);
        // Full screen width. Height follows the content, which is mostly the order list.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //获得焦点
        setFocusable(true);
        //设置透明底色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置弹出，取消时的动画
        setAnimationStyle(R.style.pop_anim);
    }

    /**
     * 初始化RecyclerView
     */
    private void initAdapter() {
        // Tells the RecyclerView its own size does not change with adapter contents, so updates to
        // the items need not trigger a new layout of the list's bounds.
        binding.rvPayOrder.setHasFixedSize(true);
        binding.rvPayOrder.setLayoutManager(new AdvertiseLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rvPayOrder.addItemDecoration(new SpaceItemDecoration(10, 1, true));

        adapter = new RvPayOrderAdapter(context, data);
        binding.rvPayOrder.setAdapter(adapter);
    }

    private void initClick() {
        binding.btReturn.setOnClickListener(view -> {
            dismiss();
        });
        binding.btSubmit.setOnClickListener(view -> {
            // The listener takes no arguments. Any order data it needs must come from the list the
            // caller passed in.
            listener.onClick();
            dismiss();
        });
    }


    public interface OnItemClickListener {
        void onClick();
    }

}
