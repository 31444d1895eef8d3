/*
 * Shows a pop-up for adding one product to the shopping cart. The constructor inflates the layout,
 * starts two independent requests in initData and wires the buttons. The spec-list response
 * selects the first spec and, when there are several, shows a list whose clicks change the
 * selection. The product response fills the image, name, minimum-quantity and price text. The plus
 * and minus buttons edit the selected spec's cart count, and submit sends that count with the
 * chosen product id and supplier id, then notifies the listener and closes the window.
 */
package com.lorbevia.merchant.view.pop;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.result.item.ProSpecListItem;
import com.lorbevia.merchant.api.product.result.item.RecordsItem;
import com.lorbevia.merchant.base.adapter.recycler.RvGoodSpecAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.PopCartBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PopWindow extends PopupWindow {
    private PopCartBinding binding;
    private View  view;
    private Context context;
    private RvGoodSpecAdapter adapter;
    private int currentPosition = 0;
    /**
     * Product id sent to the cart; a spec click sets it, otherwise the product response fills it
     * with the constructor id.
     */
    private String currentGoodsId;
    /**
     * Currently selected spec; its cart count is the value the plus and minus buttons change and
     * the value submit sends.
     */
    private ProSpecListItem proSpecListItem;
    /**
     * Product details from getProById; submit reads the supplier id from it.
     */
    private RecordsItem recordsItem;

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Called after the cart request succeeds, just before the window closes.
     */
    public OnItemClickListener listener;

    public PopWindow(Context mContext, String goodsId, OnItemClickListener listener) {
        this.binding = PopCartBinding.inflate(LayoutInflater.from(mContext));
        this.view = binding.getRoot();
        this.context = mContext;
        this.listener = listener;


        initData(goodsId);
        initClick();

        binding.ivCancel.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvDetails.setOnClickListener(v -> {
            // Stores the goods id in the disk cache under "GoodsId" for 60 seconds, then opens the
            // details activity.
            CacheDiskStaticUtils.put("GoodsId",goodsId,60);
            ActivityUtils.startActivity(GoodsDetailsActivity.class);
        });

        setOutsideTouchable(false);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的宽和高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.pop_anim);

    }

    private void initData(String id) {
        ProductApi.getProSpecListById(id, new JsonCallback<QiQiResponse<List<ProSpecListItem>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<ProSpecListItem>>> response) {
                List<ProSpecListItem> ProSpecListItemList = response.body().data;
                proSpecListItem = ProSpecListItemList.get(0);

                // The first spec is selected by default and flagged so the list shows it as
                // chosen.
                ProSpecListItemList.get(0).setSelect(true);
                proSpecListItem = ProSpecListItemList.get(0);
                // With a single spec there is nothing to choose, so the spec section stays hidden.
                if (ProSpecListItemList.size() > 1) {
                    binding.clSpec.setVisibility(View.VISIBLE);
                    adapter = new RvGoodSpecAdapter(context, ProSpecListItemList);
                    // A click clears every flag, marks the clicked spec and redraws, so one row
                    // appears selected; the header is then rewritten for that spec.
                    adapter.setOnItemClickListener((position, data) -> {
                        for (ProSpecListItem item : data) {
                            item.setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                        proSpecListItem = data.get(position);

                        currentPosition = position;
                        currentGoodsId = proSpecListItem.getProId();

                        // Minimum order is minQuantity times val followed by the unit, e.g.
                        // minQuantity 5 and val 12 show 60 and the unit.
                        binding.tvMinQuantity.setText("起批量" + (proSpecListItem.getMinQuantity().intValue() * proSpecListItem.getVal().intValue()) + proSpecListItem.getUnit());

                        // An activity price takes precedence: the sale price is struck through and
                        // the activity price shown; otherwise a positive market price is struck
                        // through above the sale price; otherwise only the sale price appears.
                        if (proSpecListItem.getActivityProsMobileVo() != null) {  // 优惠价
                            binding.tvOldPrice.setVisibility(View.VISIBLE);
                            binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            binding.tvOldPrice.setText("￥" + proSpecListItem.getSalePrice());
                            binding.tvSalePrice.setText("￥" + proSpecListItem.getActivityProsMobileVo().getActPrice());

                        } else if (proSpecListItem.getMarketPrice() != null && proSpecListItem.getMarketPrice() > 0) {       // 市场价
                            binding.tvOldPrice.setVisibility(View.VISIBLE);
                            binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            binding.tvOldPrice.setText("￥" + proSpecListItem.getMarketPrice());
                            binding.tvSalePrice.setText("￥" + proSpecListItem.getSalePrice());
                        } else {
                            binding.tvOldPrice.setVisibility(View.GONE);
                            binding.tvSalePrice.setText("￥" + proSpecListItem.getSalePrice());
                        }
                        // Each spec keeps its own cart count, so switching specs shows the count
                        // of the new selection.
                        binding.tvNum.setText(proSpecListItem.getCartNum().toString());
                    });
                    binding.tvNum.setText(proSpecListItem.getCartNum().toString());
                    binding.rvGoodsSpec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    binding.rvGoodsSpec.addItemDecoration(new SpaceItemDecoration(10, RecyclerView.VERTICAL, true)
                    );
                    binding.rvGoodsSpec.setAdapter(adapter);
                } else {
                    binding.clSpec.setVisibility(View.GONE);
                }


            }
        });

        ProductApi.getProById(id, new JsonCallback<QiQiResponse<RecordsItem>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<RecordsItem>> response) {
                // Header values come from the product's ProSpecVO; a later spec click overwrites
                // them with the chosen spec's values.
                recordsItem = response.body().data;
                Glide.with(binding.getRoot()).load(recordsItem.getImg()).placeholder(R.drawable.placeholder_image).into(binding.img);
                binding.tvName.setText(recordsItem.getName());
                binding.tvMinQuantity.setText("起批量" + (recordsItem.getProSpecVO().getMinQuantity().intValue() * recordsItem.getProSpecVO().getVal().intValue()) + recordsItem.getProSpecVO().getUnit());
                binding.tvSpecName.setText(recordsItem.getProSpecVO().getSpecName());

                if (recordsItem.getProSpecVO().getActivityProsMobileVo() != null) {  // 优惠价
                    binding.tvOldPrice.setVisibility(View.VISIBLE);
                    binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    binding.tvOldPrice.setText("￥" + recordsItem.getProSpecVO().getSalePrice());
                    binding.tvSalePrice.setText("￥" + recordsItem.getProSpecVO().getActivityProsMobileVo().getActPrice());

                } else if (recordsItem.getProSpecVO().getMarketPrice() != null && recordsItem.getProSpecVO().getMarketPrice() > 0) {       // 市场价
                    binding.tvOldPrice.setVisibility(View.VISIBLE);
                    binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    binding.tvOldPrice.setText("￥" + recordsItem.getProSpecVO().getMarketPrice());
                    binding.tvSalePrice.setText("￥" + recordsItem.getProSpecVO().getSalePrice());
                } else {
                    binding.tvSalePrice.setText("￥" + recordsItem.getProSpecVO().getSalePrice());
                }
                // Keeps a spec chosen before this response arrived; otherwise defaults to the
                // requested id.
                if (currentGoodsId == null) {
                    currentGoodsId = id;
                }
            }
        });

    }


    private void initClick() {
        binding.ibAddCart.setOnClickListener(v -> {
            // From zero the count jumps straight to minQuantity; after that it rises by one until
            // buyMax, where a buyMax of 0 means no limit. E.g. minQuantity 5 and buyMax 7 give 0,
            // 5, 6, 7, then the limit toast.
            if (proSpecListItem.getCartNum() == 0) {
                proSpecListItem.setCartNum(proSpecListItem.getMinQuantity());
                binding.tvNum.setText(proSpecListItem.getCartNum().toString());
            } else if (proSpecListItem.getBuyMax() != 0 && Integer.parseInt(binding.tvNum.getText().toString().trim()) >= proSpecListItem.getBuyMax()) {
                ToastUtils.showShort("不能超过最大购买数量");
            } else {
                proSpecListItem.setCartNum(proSpecListItem.getCartNum() + 1);
                binding.tvNum.setText(proSpecListItem.getCartNum().toString());
            }
        });

        binding.ibReduceCart.setOnClickListener(v -> {
            // Counts above minQuantity drop by one; at or below it the count resets to 0. E.g.
            // with minQuantity 5: 6, 5, 0.
            if (Integer.parseInt(binding.tvNum.getText().toString().trim()) > proSpecListItem.getMinQuantity()) {
                proSpecListItem.setCartNum(proSpecListItem.getCartNum() - 1);
            } else {
                proSpecListItem.setCartNum(0);
            }
            binding.tvNum.setText(proSpecListItem.getCartNum().toString());
        });

        binding.btSubmit.setOnClickListener(v -> {
            putShopCart();
        });

    }


    /**
     * Builds the request from the selected spec's count, currentGoodsId and the product's supplier
     * id, so both initData responses must have arrived first.
     */
    private void putShopCart() {
        PutShopCartData data = new PutShopCartData();
        data.setNum(proSpecListItem.getCartNum().toString());
        data.setProductId(currentGoodsId);
        data.setSupplierId(recordsItem.getSupplierId());
        CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                // This callback overrides only onSuccess: the server message is toasted, the
                // listener runs, then the window closes.
                ToastUtils.showShort(response.body().msg);
                listener.onClick();
                dismiss();
            }
        });


    }


}
