/*
 * Shows the shopping cart as an expandable list grouped by supplier, lets the user select
 * products, change quantities and delete them, and passes the selection on to order submission.
 * onCreateView wires the click handlers, then initData fetches the cart and the shipping rule; the
 * cart callback builds a new CartExAdapter over cartResultList and recomputes totals.
 * cartResultList is the shared state: select-all, group and item toggles change its select flags
 * in place, and setBottom then recomputes prices, the item count and the select-all icon from it.
 * Selected products are written to the disk cache before SubmitOrderActivity starts.
 */
package com.lorbevia.merchant.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.activity.SubmitOrderActivity;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.cart.result.CartResult;
import com.lorbevia.merchant.api.cart.result.ShippingResult;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.api.cart.result.item.SupplierVO;
import com.lorbevia.merchant.base.adapter.list.CartExAdapter;
import com.lorbevia.merchant.databinding.FragmentCartBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartFragment extends Fragment {
    private FragmentCartBinding binding;
    private CartExAdapter cartExAdapter;
    /**
     * Reset to true by setBottom and cleared there if any product of a supplier whose id is not
     * "0" is unselected; the select-all button flips it.
     */
    private boolean selectAll = true;
    /**
     * Null until the first cart response arrives, and the button handlers return early while it
     * is; each successful initData replaces it.
     */
    private List<CartResult> cartResultList;


    /**
     * 初始化一些样式
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCartBinding.inflate(inflater, container, false);
        // Offsets the root by the status bar height, and light mode makes the status bar icons
        // dark to suit a light background.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarLightMode(requireActivity(), true);
        initClick();
        // initData runs whenever the view is created, so a recreated view reloads the cart and the
        // shipping text from the server.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化单击事件
     */
    private void initClick() {
        checkAllClick();
        btClick();
    }

    /**
     * 提交订单
     */
    private void btClick() {
        binding.btSettlement.setOnClickListener(v -> {
            if (cartResultList == null) {
                return;
            }
            // Together with the delayed post at the end, this blocks repeated taps for about one
            // second whichever branch is taken.
            binding.btSettlement.setClickable(false);
            List<CartResult> cartResults = new ArrayList<>();
            //只传递选中的商品
            for (CartResult cartResult : cartResultList) {
                // Each supplier is copied with only its selected products, and suppliers with none
                // selected are dropped; e.g. a supplier with 3 products of which 1 is selected
                // becomes one entry holding that one product.
                List<ProductListItem> pro = Stream.of(cartResult.getProductList())
                        .filter(ProductListItem::getSelect).collect(Collectors.toList());
                if (pro.size() != 0){
                    CartResult cartResultC = new CartResult();
                    cartResultC.setSupplierVO(cartResult.getSupplierVO());
                    cartResultC.setProductList(pro);
                    cartResults.add(cartResultC);
                }
            }
            // The filtered list is saved as JSON under the key SubmitOrder for 60 seconds before
            // the activity starts, and it is saved even when empty.
            CacheDiskStaticUtils.put("SubmitOrder", JSONArray.toJSONString(cartResults),60);
            if(cartResults.size() > 0){
                ActivityUtils.startActivity(SubmitOrderActivity.class);
            }else{
                ToastUtils.showShort("请先选择商品。");
            }
            // A Handler made without a looper argument uses the current thread's looper, the main
            // thread inside a click listener, so the button is re-enabled on the UI thread after
            // 1000 ms.
            new Handler().postDelayed(()-> binding.btSettlement.setClickable(true),1000);
        });
        //删除
        binding.tvDelete.setOnClickListener(v -> {
            if (cartExAdapter == null) {
                return;
            }
            // Collects the ids of every selected product across all suppliers as one
            // comma-separated string, e.g. "12,15,20"; the request is sent whatever the selection.
            String ids = Stream.of(cartExAdapter.getData())
                    .map(CartResult::getProductList)
                    .flatMap(Stream::of)
                    .filter(ProductListItem::getSelect)
                    .map(ProductListItem::getId)
                    .collect(Collectors.joining(","));
            CartApi.batchDeleteShopCart(ids, new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(@NonNull Response<QiQiResponse<Void>> response) {
                    ToastUtils.showShort(response.body().msg);
                    // After a successful delete the whole cart is fetched again rather than edited
                    // locally.
                    initData();
                }
            });
        });
    }

    /**
     * 查场购物车和运费
     */
    final void initData() {
        //购物车
        CartApi.queryCartList(new JsonCallback<QiQiResponse<List<CartResult>>>() {

            @Override
            public void onSuccess(Response<QiQiResponse<List<CartResult>>> response) {
                //返回的购物车数据
                cartResultList = response.body().data;
                // Each response gets a fresh adapter, so the click listener has to be attached to
                // it here before it replaces the old one on the list.
                cartExAdapter = new CartExAdapter(getContext(), cartResultList);
                cartExAdapterClick();
                binding.elGoods.setAdapter(cartExAdapter);
                //展开全部
                for (int i = 0; i < cartResultList.size(); i++) {
                    binding.elGoods.expandGroup(i);
                }
                // All groups were expanded just above; returning true consumes group clicks, so
                // the default collapse never happens.
                binding.elGoods.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
                //设置底部
                setBottom();
            }
        });
        //运费
        CartApi.minusShipping(new JsonCallback<QiQiResponse<ShippingResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShippingResult>> response) {
                // This request runs independently of the cart request, so either callback may
                // finish first; only the shipping text depends on it.
                ShippingResult shippingResult = response.body().data;
                // The text is the free-shipping threshold, followed by the excluded category name
                // in parentheses only when that name is non-blank.
                binding.tvShipping.setText("满"+ shippingResult.getLessShipping() + "元免运费"
                        + (StringUtils.isTrimEmpty(shippingResult.getNonFreeShippingCategoryName()) ? "" : "(" + shippingResult.getNonFreeShippingCategoryName() + "除外)"));

            }
        });
    }

    /**
     * 底部-全选
     */
    private void checkAllClick() {
        binding.ivCheckAll.setOnClickListener(v -> {
            if (cartResultList == null) {
                return;
            }
            // Flips the value setBottom last computed, so when any product was unselected the
            // first tap selects all of them, and when all were selected it clears them.
            selectAll = !selectAll;
            for (CartResult cartResult : cartResultList) {
                cartResult.getSupplierVO().setSelect(selectAll);
                for (ProductListItem productListItem : cartResult.getProductList()) {
                    productListItem.setSelect(selectAll);
                }
            }
            setBottom();
        });
    }

    /**
     * 购物车事件
     */
    private void cartExAdapterClick() {
        cartExAdapter.setClickListener(new CartExAdapter.OnClickListener() {
            @Override
            public void onGroupListener(@NonNull CartResult cartResult) {
                //更新是否选中
                boolean select = !cartResult.getSupplierVO().getSelect();
                // A partly selected supplier has its flag false, so a group tap selects it and all
                // its products, while a fully selected one is cleared.
                cartResult.getSupplierVO().setSelect(select);
                for (ProductListItem productListItem : cartResult.getProductList()) {
                    productListItem.setSelect(select);
                }
                cartExAdapter.notifyDataSetChanged();
                setBottom();
            }

            @Override
            public void onItemListener(int position, @NonNull CartResult cartResult) {
                //更新是否选中
                boolean select = cartResult.getProductList().get(position).getSelect();
                cartResult.getProductList().get(position).setSelect(!select);
                // The supplier flag becomes true only if every product is selected after the
                // toggle, e.g. selecting the last unselected of 3 products.
                boolean aBoolean = true;
                for (ProductListItem productListItem : cartResult.getProductList()) {
                    if (!productListItem.getSelect()) {
                        aBoolean = false;
                        break;
                    }
                }
                cartResult.getSupplierVO().setSelect(aBoolean);
                cartExAdapter.notifyDataSetChanged();
                setBottom();
            }

            @Override
            public void onDeleteClick(String ids, int groupPosition, int childPosition) {
                CartResult group = cartResultList.get(groupPosition);
                ProductListItem product = group.getProductList().get(childPosition);
                CartApi.batchDeleteShopCart(ids, new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(@NonNull Response<QiQiResponse<Void>> response) {
                        ToastUtils.showShort(response.body().msg);
                        // Supplier and product are those taken when delete was tapped; a supplier left
                        // with no products is removed so no empty group shows.
                        group.getProductList().remove(product);
                        if(group.getProductList().size() == 0){
                            cartResultList.remove(group);
                        }
                        cartExAdapter.notifyDataSetChanged();
                        setBottom();
                    }
                });
            }

            @Override
            public void onNumChange(String id, ProductListItem productListItem, String num) {
                // Ignores blank input, a number too large for an int, an unchanged count and counts
                // below minQuantity.
                try {
                    Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    return;
                }
                // With cartNum 2 and minQuantity 3, input "5" is applied; "2" equals the current
                // count and "1" is below the minimum, so both are ignored.
                if (!StringUtils.isTrimEmpty(num) && Integer.parseInt(num) != productListItem.getProSpecVO().getCartNum() && Integer.parseInt(num) >= productListItem.getProSpecVO().getMinQuantity()) {
                    int newCartNum = Integer.parseInt(num);
                    if(newCartNum >= productListItem.getProSpecVO().getMinQuantity()) {
                        // The local count changes before the request is sent, while the totals are
                        // recomputed only in its success callback.
                        productListItem.getProSpecVO().setCartNum(newCartNum);
                        //更新购物车数量
                        PutShopCartData putShopCartData = new PutShopCartData();
                        putShopCartData.setNum(num);
                        putShopCartData.setProductId(productListItem.getId());
                        putShopCartData.setSupplierId(id);
                        CartApi.putShopCart(putShopCartData, new JsonCallback<QiQiResponse<Void>>() {
                            @Override
                            public void onSuccess(@NonNull Response<QiQiResponse<Void>> response) {
                                setBottom();
                            }
                        });
                    }
                }
            }

            @Override
            public void onClearFail() {
                deleteFailPros();
                // The last supplier group is dropped locally straight away, without waiting for
                // the deleteFailPros reply.
                cartResultList.remove(cartResultList.size() - 1);
                cartExAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 底部合计
     */
    private void setBottom() {
        //设置全选的样式
        selectAll = true;
        // selectAll starts true and is cleared by any unselected product met below; countPrice and
        // productNum total only selected products across all suppliers.
        double countPrice = 0;
        int productNum = 0;
        Double discounted = 0.00;
        for (CartResult cartResult : cartResultList) {
            List<ProductListItem> productListItems = cartResult.getProductList();
            SupplierVO supplierVO = cartResult.getSupplierVO();
            // discounted is never changed in the loop, so each supplier's discount restarts at
            // 0.00 on every pass.
            supplierVO.setDiscounted(discounted);
            // A supplier with id "0" is skipped: its products add nothing to the totals and do not
            // affect the select-all icon, and its countPrice and item prices keep their previous
            // values.
            if (!supplierVO.getId().equals("0")) {
                supplierVO.setCountPrice(0.00);
                for (ProductListItem item : productListItems) {
                    //没有选中的算出合计最后面判断
                    if (item.getSelect() && item.getProSpecVO().getActivityProsMobileVo() != null) {
                        productNum += item.getProSpecVO().getCartNum();
                        //活动数量
                        int activityNum = item.getProSpecVO().getActivityProsMobileVo().getActLimit() - item.getProSpecVO().getActivityProsMobileVo().getAlreadyNum();
                        //比较购物车数量，是否够当前商品活动数量
                        activityNum = activityNum > item.getProSpecVO().getCartNum() ? item.getProSpecVO().getCartNum() : activityNum;
                        // activityNum is the remaining activity quota capped by the cart count;
                        // e.g. actLimit 5, alreadyNum 2 and cartNum 4 give min(3, 4) = 3.
                        item.setActivityNum(activityNum);
                        Double nowPrice = getPrice(item);
                        item.setCountPrice(nowPrice);
                        supplierVO.setCountPrice(supplierVO.getCountPrice() + nowPrice);
                        countPrice += nowPrice;
                        // The saving adds (salePrice - actPrice) per activity unit; with salePrice
                        // 10, actPrice 8 and 3 activity units it adds 6.0.
                        supplierVO.setDiscounted(supplierVO.getDiscounted() + (item.getProSpecVO().getSalePrice() - item.getProSpecVO().getActivityProsMobileVo().getActPrice()) * item.getActivityNum());
                    } else if (item.getSelect()) {
                        productNum += item.getProSpecVO().getCartNum();
                        // Without an activity the whole count is charged at salePrice, e.g. 4
                        // units at 10.0 give 40.0.
                        item.setCountPrice(item.getProSpecVO().getSalePrice() * item.getProSpecVO().getCartNum());
                        supplierVO.setCountPrice(supplierVO.getCountPrice() + item.getCountPrice());
                        countPrice += item.getCountPrice();
                    } else {
                        //有没选中
                        selectAll = false;
                    }
                }
                // Rounds the subtotal to two decimals by formatting with Locale.US, whose dot
                // separator Double.parseDouble accepts; 12.346 becomes 12.35.
                supplierVO.setCountPrice(Double.parseDouble(String.format(Locale.US, "%.2f", supplierVO.getCountPrice())));
            }
        }
        //没有选中商品，不用选中全选
        if (!selectAll || productNum == 0) {
            // The icon is looked up by name among the mipmap resources; an empty cart shows it
            // unselected because productNum stays 0.
            binding.ivCheckAll.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_unselect"));
        } else {
            binding.ivCheckAll.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_select"));
        }
        cartExAdapter.notifyDataSetChanged();
        //合计：¥422280.00
        binding.tvCountPrice.setText("合计:￥" + String.format("%.2f", countPrice));
        // The button shows productNum, the sum of cart counts of the selected products, not the
        // number of distinct products.
        binding.btSettlement.setText("去结算(" + productNum + ")");
    }

    /**
     * 删除所有无效商品
     */
    private void deleteFailPros() {
        CartApi.deleteFailPros(new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                // Only the server message is shown; the local list is trimmed by onClearFail
                // itself.
                ToastUtils.showShort(response.body().msg);
            }
        });
    }

    /**
     * 重新计算活动商品的价格
     */
    private Double getPrice(@NonNull ProductListItem productListItem) {
        int price = productListItem.getProSpecVO().getActivityProsMobileVo().getActLimit() - productListItem.getProSpecVO().getActivityProsMobileVo().getAlreadyNum();
        // price is the remaining activity quota and PlanPrice the units beyond it, never below 0.
        int PlanPrice = Math.max(productListItem.getProSpecVO().getCartNum() - price, 0);
        Integer cartNum = productListItem.getProSpecVO().getCartNum();
        Double actPrice = productListItem.getProSpecVO().getActivityProsMobileVo().getActPrice();
        Double salePrice = productListItem.getProSpecVO().getSalePrice();
        // Units within the quota cost actPrice and the rest salePrice; e.g. quota 3, cartNum 5,
        // actPrice 8 and salePrice 10 give 8*3 + 10*2 = 44.
        return actPrice * (cartNum - PlanPrice) + salePrice * PlanPrice;
    }
}
