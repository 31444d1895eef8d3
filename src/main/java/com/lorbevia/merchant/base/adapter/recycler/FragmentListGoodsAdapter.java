/*
 * Binds a mixed list of ProCollectionsItem in which each item's tag decides the row: 11 builds a
 * category header, any other tag a goods row. A goods row shows a picture, prices and tags, and
 * wires three actions to the server. The cart button sends a quantity through CartApi. The delete
 * button removes the collection through ChecklistApi, then removes the item from the list. The
 * picture stores the goods id in the disk cache before opening GoodsDetailsActivity. The list is
 * held as passed in, so removals here change the caller's list too.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.checklist.ChecklistApi;
import com.lorbevia.merchant.api.checklist.data.CheckListData;
import com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem;
import com.lorbevia.merchant.api.checklist.result.item.ProTagsLiItem;
import com.lorbevia.merchant.databinding.FragmentListGoodItemRecyclerTitleBinding;
import com.lorbevia.merchant.databinding.FragmentListGoodsSubItemRecyclerBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The frequent-purchase list: category header rows (tag 11, pinned by StickyItemDecoration) and
 * the goods of each category (tag 10). A goods row adds to the cart (the minimum quantity first,
 * then one more each tap), opens the goods details from its picture, and, swiped open, removes the
 * goods from the list.
 */
public class FragmentListGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 11;

    private final Context context;
    private final List<ProCollectionsItem> data;

    public FragmentListGoodsAdapter(Context context, List<ProCollectionsItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The tag doubles as the view type; only TYPE_HEADER is checked, and every other value
        // inflates a goods row.
        return data.get(position).getTag();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            FragmentListGoodItemRecyclerTitleBinding binding = FragmentListGoodItemRecyclerTitleBinding.inflate(inflater, parent, false);
            // Header roots carry StickyItemDecoration.STICKY_TAG; goods rows carry none.
            binding.getRoot().setTag(StickyItemDecoration.STICKY_TAG);
            return new HeaderHolder(binding);
        }
        FragmentListGoodsSubItemRecyclerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_goods_sub_item_recycler, parent, false);
        return new GoodsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProCollectionsItem item = data.get(position);
        // The holder's class picks the branch, and it was chosen from the same tag in
        // onCreateViewHolder.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).binding.itemRecyclerTitle.setText(item.getName());
        } else {
            bindGoods(((GoodsHolder) holder).binding, item);
        }
    }

    private void bindGoods(FragmentListGoodsSubItemRecyclerBinding binding, ProCollectionsItem item) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        // GoodsDetailsActivity is started with no extras, so the id reaches it only through the
        // cache entry, kept for 60 seconds. Listeners are set on every bind, so a recycled row
        // acts on the item it now shows.
        binding.img.setOnClickListener(v -> {
            CacheDiskStaticUtils.put("GoodsId", item.getId(), 60);
            ActivityUtils.startActivity(GoodsDetailsActivity.class);
        });

        // An activity price strikes the sale price through; otherwise a positive market price is
        // struck through above the sale price.
        binding.tvOldPrice.setVisibility(View.GONE);
        // For example, a sale price of 12 with an activity price of 9 shows ￥12 struck through and
        // ￥9. With no activity but a market price of 15, it shows ￥15 struck through and ￥12. A
        // market price that is null or 0 leaves only ￥12. The reset to GONE above keeps a recycled
        // row from showing a previous item's old price.
        if (item.getProSpecVO().getActivityProsMobileVo() != null) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's flags, so anti-aliasing is kept alongside the
            // strike-through.
            binding.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvOldPrice.setText("￥" + item.getProSpecVO().getSalePrice());
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice());
        } else if (item.getProSpecVO().getMarketPrice() != null && item.getProSpecVO().getMarketPrice() > 0) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            binding.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvOldPrice.setText("￥" + item.getProSpecVO().getMarketPrice());
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getSalePrice());
        } else {
            binding.tvSalePrice.setText("￥" + item.getProSpecVO().getSalePrice());
        }

        // Tag views are built on each bind, so a recycled row's old ones are removed first.
        binding.llTags.removeAllViews();
        if (ObjectUtils.isNotEmpty(item.getProTagsLi())) {
            for (ProTagsLiItem tag : item.getProTagsLi()) {
                TextView view = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, while setTextSize(10) is in sp.
                params.setMargins(0, 0, 10, 0);
                view.setLayoutParams(params);
                view.setText(tag.getTagName());
                view.setBackgroundColor(Color.parseColor("#FE6160"));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setPadding(2, 2, 2, 2);
                view.setTextSize(10);
                binding.llTags.addView(view);
            }
        }

        binding.ibAddCart.setOnClickListener(v -> {
            PutShopCartData putData = new PutShopCartData();
            // The first tap sends the minimum quantity; later taps send one more than the known
            // cart count. For example, with minQuantity 5, a cart count of 0 sends 5, 5 sends 6,
            // and 6 sends 7.
            putData.setNum(String.valueOf(item.getProSpecVO().getCartNum() >= item.getProSpecVO().getMinQuantity() ? item.getProSpecVO().getCartNum() + 1 : item.getProSpecVO().getMinQuantity()));
            putData.setProductId(item.getId());
            putData.setSupplierId(item.getSupplierId());
            CartApi.putShopCart(putData, new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    // Only a successful reply updates the local count, so after a failed call the
                    // next tap sends the same number again.
                    item.getProSpecVO().setCartNum(Integer.parseInt(putData.getNum()));
                    ToastUtils.showShort(response.body().msg);
                }
            });
        });

        binding.tvDelete.setOnClickListener(v -> ChecklistApi.deleteProCollection(new CheckListData(item.getId()), new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                ToastUtils.showShort(response.body().msg);
                // Removes the item by object from the shared list, then refreshes everything
                // because the positions after it shift.
                data.remove(item);
                notifyDataSetChanged();
            }
        }));

        // setItem feeds the layout's own expressions, and executePendingBindings applies them now
        // rather than on the next frame, so the row is complete before it is drawn.
        binding.setItem(item);
        binding.executePendingBindings();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final FragmentListGoodItemRecyclerTitleBinding binding;

        HeaderHolder(FragmentListGoodItemRecyclerTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final FragmentListGoodsSubItemRecyclerBinding binding;

        GoodsHolder(FragmentListGoodsSubItemRecyclerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
