/*
 * Shows the return progress of the order whose id is cached on disk under "OrderId". onCreate
 * wires the back arrow and then starts a single getOrderProgress request. Its success callback
 * fills the order number, apply time and handling time, and fills the final step only when the
 * returned status is 2.
 */
package com.lorbevia.merchant.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.result.OrderReturnResult;
import com.lorbevia.merchant.databinding.ActivityReturnProgressBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

public class ReturnProgressActivity extends AppCompatActivity {

    private ActivityReturnProgressBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReturnProgressBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        initClick();
        initData();
    }

    private void initData() {

        // An empty id is sent when nothing is cached.
        OrderApi.getOrderProgress(CacheDiskStaticUtils.getString("OrderId", ""), new JsonCallback<QiQiResponse<OrderReturnResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<OrderReturnResult>> response) {
                OrderReturnResult data = response.body().data;
                binding.orderNO.setText("订单号：" + data.getOrderNo());

                binding.tvStartTime.setText(TimeUtils.date2String(data.getApplyDate()));

                binding.tvProcessTime.setText(TimeUtils.date2String(data.getHandleDate()));
                // For any other status the end step keeps its layout colours, icon and text.
                if (data.getStatus() == 2) {

                    binding.tvEndTime.setTextColor(Color.parseColor("#F03835"));
                    binding.tvEndTitle.setTextColor(Color.parseColor("#FE6160"));
                    binding.ivEnd.setImageResource(R.drawable.ic_check_circle_red);

                    binding.tvEndTime.setText(TimeUtils.date2String(data.getEndDate()));
                    // The amount is printed through doubleValue, so a solve amount of 12.5 shows
                    // as 12.5 and 12 shows as 12.0 inside the message.
                    binding.tvEndTitle.setText("退货成功， 退货金额" + data.getSolveAmount().doubleValue() + "元");

                }
            }
        });

    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
