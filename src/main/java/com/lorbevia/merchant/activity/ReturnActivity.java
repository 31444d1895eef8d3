/*
 * Builds a return request for an order that an earlier screen cached on disk as JSON under
 * "OrderDetails". onCreate creates the goods adapter before anything else, because initData fills
 * that adapter from the cached order, and initAdapter only then attaches both adapters. The submit
 * handler gathers three inputs into the shared returnData: the chosen reason, the trimmed remark,
 * and each ticked item with its return count. It validates them and sends them with
 * OrderApi.applyOrder, and the screen closes when that request ends.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.data.ReturnData;
import com.lorbevia.merchant.api.order.result.OrderDetailsResult;
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;
import com.lorbevia.merchant.base.adapter.grid.GridReasonAdapter;
import com.lorbevia.merchant.base.adapter.grid.model.ReasonModel;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvReturnGoodsAdapter;
import com.lorbevia.merchant.databinding.ActivityReturnBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnActivity extends AppCompatActivity {

    ActivityReturnBinding binding;
    private GridReasonAdapter gridReasonAdapter;
    /**
     * Reason options shown in the grid. The grid click handler keeps at most one marked as
     * selected, and submit sends the name of the first selected one as the apply type.
     */
    private final List<ReasonModel> reasonList = new ArrayList<>(
            Arrays.asList(
                    new ReasonModel("商品无货", false),
                    new ReasonModel("下单点错", false),
                    new ReasonModel("质量问题", false),
                    new ReasonModel("发错货", false),
                    new ReasonModel("不想要", false),
                    new ReasonModel("其他", false)

            )
    );

    private RvReturnGoodsAdapter adapter;

    private OrderDetailsResult detailsResult;

    /**
     * Reused across submit attempts. The product list is replaced on every tap, while the reason
     * and remark are overwritten from the current inputs.
     */
    private final ReturnData returnData = new ReturnData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReturnBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        // Created here, filled by initData and attached to the list in initAdapter, so it must
        // exist before initData runs.
        adapter = new RvReturnGoodsAdapter(this);
        initClick();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        gridReasonAdapter = new GridReasonAdapter(this, reasonList);
        binding.gvReason.setAdapter(gridReasonAdapter);
        binding.gvReason.setOnItemClickListener((parent, view, position, id) -> {
            // Single choice: every option is cleared before the tapped one is marked, then the
            // grid redraws.
            for (ReasonModel reasonModel : reasonList) {
                reasonModel.setSelect(false);
            }
            reasonList.get(position).setSelect(true);
            gridReasonAdapter.notifyDataSetChanged();
        });

        binding.rvReturnGoods.setLayoutManager(new AdvertiseLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvReturnGoods.setAdapter(adapter);
    }

    private void initData() {
        // Falls back to an empty JSON object when nothing is cached.
        detailsResult = JSONObject.parseObject(CacheDiskStaticUtils.getString("OrderDetails", "{}"), OrderDetailsResult.class);
        binding.tvOrderNo.setText("订单号：" + detailsResult.getOrderNo());
        adapter.getItems().addAll(detailsResult.getOrderDetailList());
    }


    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.btCancel.setOnClickListener(v -> {
            finish();
        });
        binding.btImmediatePayment.setOnClickListener(v -> {
            // Disabled at once so repeated taps don't send the request twice. Each early exit
            // below turns it back on.
            binding.btImmediatePayment.setClickable(false);
            for (ReasonModel reasonModel : reasonList) {
                if (reasonModel.getSelect()) {
                    returnData.setApplyType(reasonModel.getName());
                    break;
                }
            }
            returnData.setApplyReMarks(binding.etRemark.getText().toString().trim());
            returnData.setOrderId(detailsResult.getId());
            // A fresh list on every tap stops items from a failed attempt carrying over.
            returnData.setRefundProduct(new ArrayList<>());
            for (OrderDetailListItem datum : adapter.getItems()) {
                if (datum.getSelect()) {
                    // Any ticked item with a count of 0 aborts the whole submit. In that case the
                    // button comes back after 1000 ms rather than at once.
                    if (datum.getReturnNum() == 0) {
                        ToastUtils.showShort("退货数量不能为0，请重新输入。");
                        new Handler().postDelayed(
                                () -> binding.btImmediatePayment.setClickable(true), 1000
                        );
                        return;
                    }
                    returnData.getRefundProduct().add(new ReturnData.RefundProductDTO(datum.getId(), datum.getReturnNum()));
                }
            }
            // Checks run in order: reason, then remark, then at least one ticked item. Only the
            // first failure is shown.
            if (StringUtils.isTrimEmpty(returnData.getApplyType())) {
                ToastUtils.showShort("请选择退货原因");
                binding.btImmediatePayment.setClickable(true);
                return;
            }
            if (StringUtils.isTrimEmpty(returnData.getApplyReMarks())) {
                ToastUtils.showShort("请填写退货说明");
                binding.btImmediatePayment.setClickable(true);
                return;
            }

            if (returnData.getRefundProduct().size() == 0) {
                ToastUtils.showShort("请选择退货商品");
                binding.btImmediatePayment.setClickable(true);
                return;
            }

            OrderApi.applyOrder(returnData, new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    ToastUtils.showShort(response.body().msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    new Handler().postDelayed(
                            () -> binding.btImmediatePayment.setClickable(true), 1000
                    );
                    finish();
                }
            });

        });
    }
}
