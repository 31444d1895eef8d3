/*
 * Builds the account page: an order grid and a service grid, each filled from a pair of parallel
 * icon and name lists, plus header shortcuts and shop figures loaded from the server. Grid and
 * shortcut taps open other activities. When the next screen needs a parameter, it is handed over
 * through the disk cache, under the keys "OrderIndex" and "Url", before that activity starts.
 * initClick wires the fixed shortcuts. initData fetches the shop and fills in the balance, red
 * packet count, currency count, name and avatar once the response arrives.
 */
package com.lorbevia.merchant.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.AboutActivity;
import com.lorbevia.merchant.activity.AccountSettingsActivity;
import com.lorbevia.merchant.activity.BalanceActivity;
import com.lorbevia.merchant.activity.BillingActivity;
import com.lorbevia.merchant.activity.FeedbackActivity;
import com.lorbevia.merchant.activity.LedgerActivity;
import com.lorbevia.merchant.activity.MessageActivity;
import com.lorbevia.merchant.activity.OrderListActivity;
import com.lorbevia.merchant.activity.RechargeActivity;
import com.lorbevia.merchant.activity.RedPacketActivity;
import com.lorbevia.merchant.activity.SecurityCenterActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.base.adapter.grid.GridIconNameAdapter;
import com.lorbevia.merchant.base.adapter.grid.model.ImgNameModel;
import com.lorbevia.merchant.databinding.FragmentMineBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lorbevia.merchant.view.pop.SharePopWindow;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineFragment extends Fragment {

    private FragmentMineBinding binding;


    /**
     * Parallel to myOrderName by index; the build loop runs over the name list, so this list must
     * be at least as long.
     */
    private final List<Integer> myOrderImg = new ArrayList<>(Arrays.asList(R.mipmap.mine_icon_order_pay, R.mipmap.mine_icon_order_pick, R.mipmap.mine_icon_order_send, R.mipmap.mine_icon_order_receive));
    private final List<String> myOrderName = new ArrayList<>(Arrays.asList("待支付", "待配货", "待发货", "待收货"));

    /**
     * Ten icons paired by index with the ten names below; the service click switch relies on this
     * order, so reordering either list changes what each cell opens.
     */
    private final List<Integer> myServiceImg = new ArrayList<>(Arrays.asList(R.mipmap.mine_icon_recharge, R.mipmap.mine_icon_shell, R.mipmap.mine_icon_bills, R.mipmap.mine_icon_details, R.mipmap.mine_icon_security, R.mipmap.mine_icon_feedback, R.mipmap.mine_icon_help, R.mipmap.mine_icon_friend, R.mipmap.mine_icon_clean, R.mipmap.mine_icon_aboutus));
    private final List<String> myServiceName = new ArrayList<>(Arrays.asList("充值优享", "鲜贝商城", "账期账单", "采购台账", "安全中心", "意见反馈", "在线帮助", "推荐好友", "清除缓存", "关于我们"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTitle);
        BarUtils.transparentStatusBar(requireActivity());
        BarUtils.setStatusBarLightMode(requireActivity(), true);
        List<ImgNameModel> orderModelList = new ArrayList<>();
        // Pairs icon i with name i into one grid cell model.
        for (int i = 0; i < myOrderName.size(); i++) {
            orderModelList.add(new ImgNameModel(myOrderImg.get(i), myOrderName.get(i)));
        }
        GridIconNameAdapter myOrderAdapter = new GridIconNameAdapter(getContext(), orderModelList);
        binding.gvOrder.setAdapter(myOrderAdapter);
        // 订单页下标 0 为全部订单，状态格子从 1 开始
        myOrderAdapter.setClickListener(position -> {
            // Stores the order page tab to open, e.g. tapping the third cell (position 2) stores
            // "3".
            CacheDiskStaticUtils.put("OrderIndex", String.valueOf(position + 1));
            ActivityUtils.startActivity(OrderListActivity.class);
        });

        List<ImgNameModel> serviceModelList = new ArrayList<>();
        for (int i = 0; i < myServiceName.size(); i++) {
            serviceModelList.add(new ImgNameModel(myServiceImg.get(i), myServiceName.get(i)));
        }
        GridIconNameAdapter myServiceAdapter = new GridIconNameAdapter(getContext(), serviceModelList);
        myServiceAdapter.setClickListener(position -> {
            // Positions 0 and 2 to 9 each have their own case; position 1 is the only one that
            // falls to default.
            switch (position) {
                case 0:
                    ActivityUtils.startActivity(RechargeActivity.class);
                    break;
                case 2:
                    ActivityUtils.startActivity(BillingActivity.class);
                    break;
                case 3:
                    ActivityUtils.startActivity(LedgerActivity.class);
                    break;
                case 4:
                    ActivityUtils.startActivity(SecurityCenterActivity.class);
                    break;
                case 5:
                    ActivityUtils.startActivity(FeedbackActivity.class);
                    break;
                case 6:
                    // The help address comes from a system property with a fallback default, and
                    // the help path is appended to it. WebActivity reads it from the cache, where
                    // this library keeps it for 60 seconds.
                    CacheDiskStaticUtils.put("Url", System.getProperty("merchant.helpUrl", "http://merchant.example:8088") + "/help/index.html", 60);
                    ActivityUtils.startActivity(WebActivity.class);
                    break;
                case 9:
                    ActivityUtils.startActivity(AboutActivity.class);
                    break;
                case 8:
                    // Clears the app's internal cache directory, then confirms with a toast.
                    CleanUtils.cleanInternalCache();
                    ToastUtils.showShort("缓存清除成功");
                    break;
                case 7:
                    // Shown at the bottom of the fragment's root view.
                    SharePopWindow sharePopWindow = new SharePopWindow(getActivity());
                    sharePopWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                    break;
                default:
                    // Shows the item's name followed by a not-yet-available notice.
                    ToastUtils.showShort(myServiceName.get(position) + " 暂未开发");
            }
        });
        binding.gvService.setAdapter(myServiceAdapter);

        initClick();
        // Called with each new view, so a view recreated from the back stack shows the shop too.
        initData();
        return binding.getRoot();
    }

    /**
     * Every shortcut disables itself before starting its screen and re-enables after 1000 ms, so a
     * quick double tap cannot open the screen twice.
     */
    private void initClick() {
        binding.tvAllOrder.setOnClickListener(v -> {
            binding.tvAllOrder.setClickable(false);
            // "0" selects the all-orders page, unlike the grid cells, which store 1 to 4.
            CacheDiskStaticUtils.put("OrderIndex", "0");
            ActivityUtils.startActivity(OrderListActivity.class);
            // The Handler is created on the main thread, so the delayed re-enable runs there too.
            new Handler().postDelayed(() -> binding.tvAllOrder.setClickable(true), 1000);
        });
        binding.ivMessage.setOnClickListener(v -> {
            binding.ivMessage.setClickable(false);
            ActivityUtils.startActivity(MessageActivity.class);
            new Handler().postDelayed(() -> binding.ivMessage.setClickable(true), 1000);
        });
        binding.userImg.setOnClickListener(v -> {
            binding.userImg.setClickable(false);
            ActivityUtils.startActivity(AccountSettingsActivity.class);
            new Handler().postDelayed(() -> binding.userImg.setClickable(true), 1000);
        });
        binding.tvBalance.setOnClickListener(v -> {
            binding.tvBalance.setClickable(false);
            ActivityUtils.startActivity(BalanceActivity.class);
            new Handler().postDelayed(() -> binding.tvBalance.setClickable(true), 1000);
        });
        binding.customerService.setOnClickListener(v -> {
            binding.customerService.setClickable(false);
            // Opens the dialer with the service number filled in rather than placing the call.
            PhoneUtils.dial("4000000000");
            new Handler().postDelayed(() -> binding.customerService.setClickable(true), 1000);
        });
    }

    /**
     * Asynchronous; until onSuccess runs, the figures keep their layout defaults and the red
     * packet view has no click handler.
     */
    private void initData() {
        ShopApi.getShop(new JsonCallback<QiQiResponse<ShopResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShopResult>> response) {
                ShopResult result = response.body().data;
                // Each figure becomes bold, enlarged text with its label on the next line through
                // the br tag, e.g. an amount of 12.5 renders as ¥12.5 above the balance label.
                String balance = "<b><big>" + "¥" + result.getAmount() + "</big></b><br>账户余额";
                binding.tvBalance.setText(Html.fromHtml(balance));
                String redPacket = "<b><big>" + result.getRedPacketNum() + "</big></b><br>我的红包";
                binding.tvRedPacket.setText(Html.fromHtml(redPacket));
                // Attached only after the shop data arrives, so taps before that do nothing.
                binding.tvRedPacket.setOnClickListener(v -> {
                    ActivityUtils.startActivity(RedPacketActivity.class);
                });
                String currency = "<b><big>" + result.getCurrencyNum() + "</big></b><br>我的鲜贝";
                binding.tvCurrency.setText(Html.fromHtml(currency));
                binding.userName.setText(result.getName());
                // The default logo shows while the avatar loads.
                Glide.with(binding.userImg)
                        .load(result.getImg())
                        .placeholder(R.mipmap.logo_def)
                        .into(binding.userImg);
            }
        });
    }
}
