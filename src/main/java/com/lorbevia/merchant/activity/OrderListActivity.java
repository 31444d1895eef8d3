/*
 * Shows the merchant's orders in a paged, pull-to-refresh list that status tabs filter, and
 * handles each order's actions: calling support, cancelling, paying, confirming receipt and
 * showing a QR code. Two request objects are shared state. findOrderData holds the page number and
 * status filter; tabs, refresh and load-more all change it before getOrder sends it.
 * cancelOrderData gets the order id from a cancel tap and the reason from the picker, then
 * cancelOrder sends it. Cancel and pay first fetch the order's details, and when several
 * sub-orders are bundled a bottom popup lists them and must be confirmed before going on.
 */
package com.lorbevia.merchant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.data.CancelOrderData;
import com.lorbevia.merchant.api.order.data.FindOrderData;
import com.lorbevia.merchant.api.order.data.SignOrderData;
import com.lorbevia.merchant.api.order.result.CreateOrderResult;
import com.lorbevia.merchant.api.order.result.OrderResult;
import com.lorbevia.merchant.api.order.result.PayOrderResult;
import com.lorbevia.merchant.api.order.result.item.OrderListItem;
import com.lorbevia.merchant.api.order.result.item.RecordsItem;
import com.lorbevia.merchant.base.adapter.recycler.RvOrderListAdapter;
import com.lorbevia.merchant.databinding.ActivityOrderListBinding;
import com.lorbevia.merchant.databinding.TabOrderStatusBinding;
import com.lorbevia.merchant.utils.QRcode;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lorbevia.merchant.view.ShowImageDialog;
import com.lorbevia.merchant.view.pop.PayOrderPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 订单列表
 */
public class OrderListActivity extends AppCompatActivity {

    private ActivityOrderListBinding binding;
    private RvOrderListAdapter adapter;
    /**
     * Built once in initCancelOrderPickerView and reused for every cancel, so it must exist before
     * any cancel tap or popup confirmation calls show().
     */
    private OptionsPickerView<String> cancelOrderPVOptions;

    /**
     * Query state shared by all list loads: current page and status filter, where null status
     * means all orders.
     */
    private final FindOrderData findOrderData = new FindOrderData();
    /**
     * Filled in two steps, the order id when cancelling starts and the remark when a reason is
     * picked, and read by cancelOrder both for the request and for finding the list row to remove.
     */
    private final CancelOrderData cancelOrderData = new CancelOrderData();

    /**
     * Position matters: tab n (n from 1 to 4) maps to status n-1 in onCreate, and the labels are
     * also the tab tags matched in onTabSelected, so renaming one sends that tab to the all-orders
     * default.
     */
    private final List<String> orderStatus = new ArrayList<>(Arrays.asList(
            "全部订单", "待支付", "待配货", "待发货", "待收货")
    );

    /**
     * The picker returns an index into this list, and that entry becomes the cancel remark.
     */
    private final List<String> cancelOrderPVData = new ArrayList<>(Arrays.asList(
            "我不想买了", "信息填写错误，重新拍", "卖家缺货", "同城见面交易", "其他原因"
    ));

    /**
     * Starting tab position read from the cache; initTab selects the tab whose position equals it.
     */
    private Integer tabIndex;
    /**
     * When true, the next successful load clears the list before adding rows, so a new filter or a
     * refresh replaces the list rather than extending it.
     */
    private Boolean tabChange = false;


    /**
     * Sets up the screen, reads two one-shot cache values, and calls the init steps in an order
     * the code needs: the adapter exists before initClick attaches its listener, and initTab runs
     * before initClick adds the tab listener, so the starting tab's selection triggers no load of
     * its own and initData makes the only first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());

        // The lottery shop id is removed right after reading, so the prompt shows at most once for
        // each stored value.
        String lotteryShopId = CacheDiskStaticUtils.getString("Lottery", "");
        CacheDiskStaticUtils.remove("Lottery");
        if (!StringUtils.isTrimEmpty(lotteryShopId)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您有一次抽奖机会，是否立即抽奖？")
                    .setPositiveButton("是", (dialogInterface, i) -> {
                        // The built page address is left in the cache under "Url" with a 60-second
                        // lifetime, then WebActivity is started.
                        CacheDiskStaticUtils.put("Url", System.getProperty("merchant.lotteryUrl", "http://lottery.example:8088") + "/lottery3.0/index.html?shopid=" + lotteryShopId + "&rootUrl=" + ApiData.baseUrl, 60);
                        ActivityUtils.startActivity(WebActivity.class);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        // "OrderIndex" must hold an integer string, or parseInt throws. Example: "2" gives status
        // 1 and selects the third tab. Values outside 1 to 4 fall to all orders, and a value
        // outside 0 to 4 also leaves no tab matching in initTab.
        tabIndex = Integer.parseInt(CacheDiskStaticUtils.getString("OrderIndex", "0"));
        switch (tabIndex) {
            case 1:
                findOrderData.setStatus(0);
                break;
            case 2:
                findOrderData.setStatus(1);
                break;
            case 3:
                findOrderData.setStatus(2);
                break;
            case 4:
                findOrderData.setStatus(3);
                break;
            default:
                findOrderData.setStatus(null);
                break;
        }

        binding.rvOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RvOrderListAdapter(this);
        binding.rvOrder.setAdapter(adapter);

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // The header is closed at once, without waiting for the reload's response; rows are
        // replaced when it arrives because initData sets tabChange.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh();
        });

        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more reuses findOrderData, whose page was advanced by the last successful load.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getOrder());

        initCancelOrderPickerView();
        initTab();
        initClick();
        initData();
    }

    /**
     * Restarts from page one and marks the next response to replace the current rows.
     */
    private void initData() {
        tabChange = true;
        findOrderData.setCurrent(1);
        getOrder();
    }

    /**
     * Sends the shared query, then on success settles the footer, merges the rows and advances the
     * page. Nothing changes on failure, so the same page is asked for again next time.
     */
    private void getOrder() {
        OrderApi.order(findOrderData, new JsonCallback<QiQiResponse<OrderResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<OrderResult>> response) {
                OrderResult orderResult = response.body().data;
                // Example: current 3 of 3 pages ends paging; an empty result also ends it, because
                // total 0 makes current and pages differ.
                if (orderResult.getCurrent().equals(orderResult.getPages())
                        || orderResult.getTotal() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }

                if (tabChange) {
                    tabChange = false;
                    adapter.getItems().clear();
                }

                adapter.getItems().addAll(response.body().data.getRecords());
                // Set from the server's page number and not from the old value, so the next
                // load-more asks for the page after the one that was actually returned.
                findOrderData.setCurrent(orderResult.getCurrent() + 1);
                // The empty view follows the server total, not the adapter size.
                if (orderResult.getTotal() == 0) {
                    binding.llEmptyStatusOrder.setVisibility(View.VISIBLE);
                } else {
                    binding.llEmptyStatusOrder.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        binding.tlOrderStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Fires after the previous tab's unselect callback set tabChange, so this load
            // replaces the rows with page one of the new status.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                findOrderData.setCurrent(1);
                switch (Objects.requireNonNull(tab.getTag()).toString()) {
                    case "待支付":
                        findOrderData.setStatus(0);
                        break;
                    case "待配货":
                        findOrderData.setStatus(1);
                        break;
                    case "待发货":
                        findOrderData.setStatus(2);
                        break;
                    case "待收货":
                        findOrderData.setStatus(3);
                        break;
                    default:
                        findOrderData.setStatus(null);
                        break;
                }
                getOrder();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabChange = true;
                // Clears the footer's no-more-data state left by the old tab, so load-more works
                // again for the new one.
                binding.refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        OrderListActivity orderListActivity = this;
        adapter.setOnItemClickListener(new RvOrderListAdapter.OnItemClickListener() {
            @Override
            public void advisoryClick(View view) {
                // Without the call permission the permission is only requested and the tap ends
                // here, so the user has to tap again after granting; the button takes that tap.
                if (ActivityCompat.checkSelfPermission(getBaseContext(), 
                     Manifest.permission.CALL_PHONE) 
                     != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderListActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            0);
                    view.setClickable(true);
                    return;
                }
                // Reached only once the permission is granted; it then dials the fixed support
                // number and makes the button tappable again one second later.
                PermissionUtils.permission(Manifest.permission.CALL_PHONE).request();
                PhoneUtils.dial("4000000000");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 1000);
            }

            @Override
            public void cancelClick(View view, String id) {
                // The details tell whether this order is bundled with others. With more than one
                // sub-order the popup lists them and its confirmation starts the same reason
                // picker; otherwise the picker opens directly.
                OrderApi.payOrderDetails(id, new JsonCallback<QiQiResponse<PayOrderResult>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<PayOrderResult>> response) {
                        PayOrderResult result = response.body().data;
                        if (result.getOrderList() != null && result.getOrderList().size() > 1) {
                            showPopFormBottom(binding.getRoot(),id,result.getOrderList());
                        }else {
                            cancelOrderData.setSuperOrderId(id);
                            cancelOrderPVOptions.show();
                        }


                    }
                });

                // This re-enable is scheduled when the request is sent and does not wait for the
                // response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 1000);
            }



            @Override
            public void paymentClick(View view, RecordsItem item) {
                // Filled only with the order id and total amount from the details response; it is
                // the data sent on to the payment screen.
                CreateOrderResult createOrderResult = new CreateOrderResult();
                OrderApi.payOrderDetails(item.getSuperOrderId(), new JsonCallback<QiQiResponse<PayOrderResult>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<PayOrderResult>> response) {
                        PayOrderResult result = response.body().data;
                        createOrderResult.setId(item.getSuperOrderId());
                        createOrderResult.setSuperAmount(result.getSuperAmount());
                        if (result.getOrderList() != null && result.getOrderList().size() >1 ){
                            showPopFormBottom(binding.getRoot(), createOrderResult, result.getOrderList());
                        } else {
                            // The order is passed on as JSON in the disk cache under "PayOrder"
                            // with a 60-second lifetime before PayOrderActivity starts.
                            CacheDiskStaticUtils.put("PayOrder", JSONObject.toJSONString(createOrderResult), 60);
                            ActivityUtils.startActivity(PayOrderActivity.class);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs in onFinish, so the button is re-enabled one second after the
                        // request ends, whether it succeeded or failed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setClickable(true);
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void receipt(View view, String orderId) {
                // Confirms receipt of one order; on success the server's message is shown and the
                // list reloads from page one, because the order's status has changed.
                SignOrderData data = new SignOrderData();
                data.setOrderId(orderId);
                OrderApi.signOrder(data, new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        ToastUtils.showShort(response.body().msg);
                        initData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        new Handler().postDelayed(() -> view.setClickable(true), 1000);
                    }
                });
            }

            // Encodes the order's url as a QR bitmap and shows it with the url in a dialog.
            @Override
            public void ewm(RecordsItem item){
                //创建二维码
                Bitmap bitmap=new QRcode().qrcode(item.getUrl());
                //显示二维码所在的页面
                new ShowImageDialog(orderListActivity,bitmap,item.getUrl()).show();
            }
        });
    }

    /**
     * Builds one custom-view tab per label, in list order, tagging each with its label, and adds
     * the tab at position tabIndex as selected.
     */
    private void initTab() {
        int index = 0;
        for (String status : orderStatus) {
            TabLayout.Tab tab = binding.tlOrderStatus.newTab();
            TabOrderStatusBinding itemBinding = TabOrderStatusBinding.inflate(getLayoutInflater());
            itemBinding.title.setText(status);
            tab.setCustomView(itemBinding.getRoot());
            tab.setTag(status);
            if (index == tabIndex) {
                binding.tlOrderStatus.addTab(tab, true);
            } else {
                binding.tlOrderStatus.addTab(tab);
            }
            index++;
        }
    }

    private void initCancelOrderPickerView() {
        // options1 is the picked row index; the other two levels are unused because the picker is
        // given a single list.
        OnOptionsSelectListener listener = (options1, options2, options3, v) -> {
            cancelOrderData.setRemark(cancelOrderPVData.get(options1));
            cancelOrder();
        };

        // Outside taps do not close the picker, so it ends only by confirming a reason or by its
        // own cancel.
        cancelOrderPVOptions = new OptionsPickerBuilder(this, listener)
                .setDecorView(binding.getRoot())
                .setTitleText("理由")
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        cancelOrderPVOptions.setPicker(cancelOrderPVData);
    }

    /**
     * On success the first row with the cancelled superOrderId is removed. If the list was
     * replaced meanwhile and no row matches, the loop ends at size and nothing is removed. Page
     * numbers are not adjusted after the removal.
     */
    private void cancelOrder() {
        OrderApi.cancelOrder(cancelOrderData, new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                ToastUtils.showShort(response.body().msg);
                int index;
                for (index = 0; index < adapter.getItems().size(); index++) {
                    if (StringUtils.equals(adapter.getItems().get(index).getSuperOrderId(), cancelOrderData.getSuperOrderId())) {
                        break;
                    }
                }
                if (index < adapter.getItems().size()) {
                    adapter.getItems().remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Cancel variant: the popup lists the bundled sub-orders, and confirming stores the order id
     * and opens the reason picker.
     */
    public void showPopFormBottom(View view,String orderId,List<OrderListItem> list) {
        PayOrderPopWindow popWindow = new PayOrderPopWindow(this,"以下订单需一起取消","确定取消",list,()->{
                cancelOrderData.setSuperOrderId(orderId);
                cancelOrderPVOptions.show();
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Pay variant: confirming hands the order to the payment screen through the cache, the same
     * way as a single order.
     */
    public void showPopFormBottom(View view,CreateOrderResult result, List<OrderListItem> list) {
        PayOrderPopWindow popWindow = new PayOrderPopWindow(this,"以下订单需一起支付","确定支付",list,()->{
            CacheDiskStaticUtils.put("PayOrder", JSONObject.toJSONString(result), 60);
            ActivityUtils.startActivity(PayOrderActivity.class);
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

}
