/*
 * Binds the product records of a category listing with cart controls, prices and tag chips.
 * Products whose childSize is 0 change their cart quantity directly through CartApi.putShopCart.
 * On success, the sent quantity is copied into the item and the list is redrawn. Products with
 * child specs open a bottom PopWindow instead, whose callback reloads the product with
 * ProductApi.getProById to refresh its total. In this adapter, the count a row shows changes only
 * after a successful response.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.result.item.ProTagsLiItem;
import com.lorbevia.merchant.api.product.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ListItemSecondCategoryGoodsBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lorbevia.merchant.view.pop.PopWindow;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

public class RvSecondCategoryGoodsAdapter extends BaseBindingRecyclerAdapter<RecordsItem, ListItemSecondCategoryGoodsBinding> {

    public RvSecondCategoryGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemSecondCategoryGoodsBinding binding, RecordsItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);

        // The minus button and the count appear only when the product is already in the cart; a
        // count of 0 hides both.
        if (item.getTotalCartNum() > 0) {
            binding.ibReduceCart.setVisibility(View.VISIBLE);
            binding.tvNum.setVisibility(View.VISIBLE);
            binding.tvNum.setText(item.getTotalCartNum().toString());
        } else {
            binding.ibReduceCart.setVisibility(View.GONE);
            binding.tvNum.setVisibility(View.GONE);
        }

        // The number shown is the spec value times the minimum quantity, followed by the unit.
        binding.tvMinQuantity.setText("起批量" + item.getProSpecVO().getVal() * item.getProSpecVO().getMinQuantity() + item.getProSpecVO().getUnit());

        binding.ibAddCart.setOnClickListener(v -> {
            if (item.getChildSize() == 0) {
                PutShopCartData data = new PutShopCartData();
                // The first add jumps straight to the minimum quantity, and later adds go up by
                // one. With minQuantity 3, cartNum 0 sends 3 and cartNum 3 sends 4.
                data.setNum(String.valueOf(item.getProSpecVO().getCartNum() >= item.getProSpecVO().getMinQuantity() ? item.getProSpecVO().getCartNum() + 1 : item.getProSpecVO().getMinQuantity()));
                data.setProductId(item.getId());
                data.setSupplierId(item.getSupplierId());
                CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        // The requested quantity, not a value from the response, becomes both the
                        // spec's and the product's cart count. notifyDataSetChanged then redraws
                        // every row.
                        item.getProSpecVO().setCartNum(Integer.parseInt(data.getNum()));
                        item.setTotalCartNum(Integer.parseInt(data.getNum()));
                        notifyDataSetChanged();
                        ToastUtils.showShort(response.body().msg);
                    }
                });
            } else {
                showPopFormBottom(binding.getRoot(), item);
            }
        });
        binding.ibReduceCart.setOnClickListener(v -> {
            if (item.getChildSize() == 0) {
                PutShopCartData data = new PutShopCartData();
                // A step below the minimum removes the product by sending 0. With minQuantity 3,
                // cartNum 5 sends 4, while cartNum 3 sends 0 rather than 2.
                data.setNum(String.valueOf((item.getProSpecVO().getCartNum() - 1) < item.getProSpecVO().getMinQuantity() ? 0 : item.getProSpecVO().getCartNum() - 1));
                data.setProductId(item.getId());
                data.setSupplierId(item.getSupplierId());
                CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        item.getProSpecVO().setCartNum(Integer.parseInt(data.getNum()));
                        item.setTotalCartNum(Integer.parseInt(data.getNum()));
                        notifyDataSetChanged();
                        ToastUtils.showShort(response.body().msg);
                    }
                });
            } else {
                showPopFormBottom(binding.getRoot(), item);
            }


        });
        binding.img.setOnClickListener(v -> {
            // The product id reaches the detail screen through the disk cache under the key
            // GoodsId, kept for 60 seconds, rather than through an intent extra.
            CacheDiskStaticUtils.put("GoodsId", item.getId(), 60);
            ActivityUtils.startActivity(GoodsDetailsActivity.class);

        });
        // There are three price cases: the activity price shown against the struck-through sale
        // price, a positive market price struck through against the sale price, or the sale price
        // alone with the old price hidden.
        if (item.getProSpecVO().getActivityProsMobileVo() != null) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so anti-aliasing and strike-through are the
            // complete set.
            binding.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvOldPrice.setText("￥" + item.getProSpecVO().getSalePrice());
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice());
        } else if (item.getProSpecVO().getMarketPrice() != null && item.getProSpecVO().getMarketPrice() > 0) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            binding.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvOldPrice.setText("￥" + item.getProSpecVO().getMarketPrice());
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getSalePrice());
        } else {
            binding.tvOldPrice.setVisibility(View.GONE);
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getSalePrice());
        }
        // Tag chips are rebuilt on every bind; clearing first stops recycled rows from piling up
        // tags from earlier items.
        binding.llTags.removeAllViews();
        if (ObjectUtils.isNotEmpty(item.getProTagsLi())) {
            for (ProTagsLiItem proTagsLiItem : item.getProTagsLi()) {
                TextView view = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // These are raw values: the margin and padding below are in pixels, and
                // setTextSize(10) is in sp.
                linearLayoutParams.setMargins(0, 0, 10, 0);
                view.setLayoutParams(linearLayoutParams);
                view.setText(proTagsLiItem.getTagName());
                view.setBackgroundColor(Color.parseColor("#FE6160"));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setPadding(2, 2, 2, 2);
                view.setTextSize(10);
                binding.llTags.addView(view);
            }
        }

        binding.setItem(item);
        binding.executePendingBindings();
    }


    /**
     * Opens the spec picker for a multi-spec product at the bottom of the window. When the popup
     * runs its callback, the product is fetched again. Only its totalCartNum is copied into the
     * item before every row is redrawn.
     */
    public void showPopFormBottom(View view, RecordsItem item) {
        PopWindow popWindow = new PopWindow(context, item.getId(),
                () -> {
                    ProductApi.getProById(item.getId(), new JsonCallback<QiQiResponse<RecordsItem>>() {
                        @Override
                        public void onSuccess(Response<QiQiResponse<RecordsItem>> response) {
                            item.setTotalCartNum(response.body().data.getTotalCartNum());
                            notifyDataSetChanged();
                        }
                    });
                });
        //显示窗口
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_second_category_goods;
    }


}
