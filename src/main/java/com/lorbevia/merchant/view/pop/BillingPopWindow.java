/*
 * A payment popup that shows a settlement price and lets the user pick one of two pay types, then
 * hands the chosen type code to the caller. The constructor fills the binding, wires the submit
 * button and builds the RecyclerView before it sets the window up. The adapter's tap callback
 * records the selected row in mPosition. Submit uses that index to look up the type in
 * payTypeList, and it will not go on while no row has been picked.
 */
package com.lorbevia.merchant.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvBillingPayTypeAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.base.adapter.recycler.model.PayType;
import com.lorbevia.merchant.databinding.PopBillingBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description:   结算后弹窗
 */

public class BillingPopWindow extends PopupWindow {

    private PopBillingBinding binding;
    private Context context;
    private View view;
    private RvBillingPayTypeAdapter adapter;
    /**
     * Receives the submit button and the chosen PayType's type code.
     */
    public OnItemClickListener listener;

    /**
     * The adapter gets a new list holding these same PayType objects in the same order. An adapter
     * position therefore indexes this list too, and select flags set through the adapter show here
     * as well.
     */
    private final List<PayType> payTypeList = new ArrayList<>(Arrays.asList(
            new PayType(R.mipmap.icon_wechat_pay, 2, "微信支付", false,true),
            new PayType(R.mipmap.icon_ali_pay, 1, "支付宝支付", false,true)
    ));
    /**
     * -1 means no pay type has been chosen yet. Submit checks for this value before calling the
     * listener.
     */
    private Integer mPosition=-1;


    public BillingPopWindow(Context context, String price,OnItemClickListener listener) {
        binding = PopBillingBinding.inflate(LayoutInflater.from(context));
        view=binding.getRoot();
        this.context=context;
        this.listener = listener;
        initClick();
        initAdapter();

        binding.ivCancel.setOnClickListener((view)->{dismiss();});
        // The price string is shown as given, after the label and currency sign, with no
        // formatting.
        binding.price.setText("结算金额：¥"+price);
        //触摸点击事件
        setOutsideTouchable(false);
        //添加布局
        setContentView(view);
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
        binding.rvPayType.setHasFixedSize(true);
        binding.rvPayType.setLayoutManager(new AdvertiseLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rvPayType.addItemDecoration(new SpaceItemDecoration(1, 1, true));
        List<PayType> payTypes = new ArrayList<>(payTypeList);

        adapter=new RvBillingPayTypeAdapter(context,payTypes);
        // Clears every item's select flag, then marks only the tapped one, so at most one row is
        // selected. It then redraws the whole list.
        adapter.setOnItemClickListener((position, data) -> {
            mPosition = position;
            for (PayType payType : data) {
                payType.setSelect(false);
            }
            data.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
        });
        binding.rvPayType.setAdapter(adapter);
    }

    private void initClick() {
        binding.btSubmit.setOnClickListener(view -> {
            // Turned off at once to block repeated taps. It is turned back on here only on the
            // no-selection path, after 1000 ms. On success the same button is handed to the
            // listener.
            binding.btSubmit.setClickable(false);
            if (mPosition==-1){
                ToastUtils.showShort("请选择一种支付方式");
                new Handler().postDelayed(()->{
                    binding.btSubmit.setClickable(true);
                }, 1000);
            }else {
                // Example: tapping the first row sets mPosition to 0, so the listener gets type 2.
                // The second row gives 1.
                listener.onClick(binding.btSubmit,payTypeList.get(mPosition).getType());
            }
        });

    }

    public interface OnItemClickListener {
        void onClick(View view,Integer type);
    }



}
