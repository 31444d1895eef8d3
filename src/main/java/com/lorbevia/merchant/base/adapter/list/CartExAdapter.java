/*
 * Backs an expandable cart list where each group is one supplier's CartResult and each child is
 * one of its ProductListItem entries. Groups and children are looked up by position straight from
 * the list passed to the constructor. A supplier id of "0" switches both the header and its rows
 * to the invalid-goods layouts. Every getGroupView and getChildView call inflates a fresh binding
 * rather than reusing convertView. User actions (clear invalid goods, check a group or item,
 * change quantity, delete) go to the OnClickListener; the adapter changes no selection state
 * itself except clearing it on invalid items.
 */
package com.lorbevia.merchant.base.adapter.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.api.cart.result.CartResult;
import com.lorbevia.merchant.api.cart.result.item.ProTagsLiItem;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.api.cart.result.item.SupplierVO;
import com.lorbevia.merchant.databinding.ExpandableListCartGoodsBinding;
import com.lorbevia.merchant.databinding.ExpandableListCartGoodsInvalidBinding;
import com.lorbevia.merchant.databinding.ExpandableListCartGroupBinding;
import com.lorbevia.merchant.databinding.ExpandableListCartGroupInvalidBinding;
import com.lorbevia.merchant.view.EditTextWithBt;
import com.bumptech.glide.Glide;

import java.util.List;

@SuppressWarnings("ALL")
public class CartExAdapter extends BaseExpandableListAdapter {
    /**
     * Receiver of every click and quantity callback; null until setClickListener runs.
     */
    private OnClickListener listener;
    private final Context context;
    /**
     * Stored by reference, not copied; getData returns this same list, so changes made through it
     * show once the list is redrawn.
     */
    private final List<CartResult> mData;
    /**
     * 构造
     *
     * @param context context
     * @param mData   list
     */
    public CartExAdapter(Context context, List<CartResult> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<CartResult> getData() {
        return mData;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each CartResult needs a non-null product list; its size is the child count.
        return mData.get(groupPosition).getProductList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the SupplierVO, while the header click below passes the whole
        // CartResult from mData.
        return mData.get(groupPosition).getSupplierVO();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so different groups share ids; hasStableIds
        // declares them unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SupplierVO bean = (SupplierVO) getGroup(groupPosition);
        //无效商品
        if (bean.getId().equals("0")) {
            final ExpandableListCartGroupInvalidBinding invalidBinding = ExpandableListCartGroupInvalidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            invalidBinding.tvName.setText(bean.getName());
            invalidBinding.tvClear.setOnClickListener(v -> listener.onClearFail());
            return invalidBinding.getRoot();
        } else {
            final ExpandableListCartGroupBinding binding = ExpandableListCartGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.tvName.setText(bean.getName());
            // Passes the whole CartResult; the icon below only reflects bean.getSelect() as it
            // stands, so a visible change needs the listener to update the flag and refresh the
            // list.
            binding.ivCheck.setOnClickListener(v -> listener.onGroupListener(mData.get(groupPosition)));
            if (bean.getSelect()) {
                binding.ivCheck.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_select"));
            } else {
                binding.ivCheck.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_unselect"));
            }
            return binding.getRoot();
        }
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SupplierVO bean = (SupplierVO) getGroup(groupPosition);
        ProductListItem item = (ProductListItem) getChild(groupPosition, childPosition);
        // Same "0" supplier test as getGroupView, so every child of the invalid group uses the
        // invalid row.
        if (bean.getId().equals("0")) {
            //无效商品
            final ExpandableListCartGoodsInvalidBinding invalidBinding =
                    ExpandableListCartGoodsInvalidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Glide.with(context).load(item.getImg()).placeholder(R.drawable.placeholder_image).into(invalidBinding.img);
            invalidBinding.tvName.setText(item.getName());
            if (item.getProTagsLi() != null) {
                setTag(invalidBinding.llTags, item);
            }
            // Rendering an invalid row clears the select flag on the model itself, so an invalid
            // product never stays selected in the data once shown.
            item.setSelect(false);
            invalidBinding.tvSpecName.setText(item.getProSpecVO().getSpecName());
            invalidBinding.tvRemark.setText(item.getRemarks());
            return invalidBinding.getRoot();
        } else {
            final ExpandableListCartGoodsBinding binding =
                    ExpandableListCartGoodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Glide.with(context)
                    .load(item.getImg())
                    .placeholder(R.drawable.placeholder_image)
                    .into(binding.img);
            binding.img.setOnClickListener(v -> {
                // The product id is cached on disk under key GoodsId for 60 seconds and the detail
                // activity is started without extras, so this cache entry is the only thing
                // carrying the id across.
                CacheDiskStaticUtils.put("GoodsId", item.getId(), 60);
                ActivityUtils.startActivity(GoodsDetailsActivity.class);
            });
            binding.tvName.setText(item.getName());
            if (item.getProTagsLi() != null) {
                setTag(binding.llTags, item);
            }
            binding.tvSpecName.setText(item.getProSpecVO().getSpecName());
            // When an activity record exists, its price replaces the sale price and its limit
            // fills the purchase-limit line; otherwise tvBuyMax is left unset. E.g. actPrice 9.9
            // and actLimit 5 show "￥9.9" and "最多优惠:5".
            if (item.getProSpecVO().getActivityProsMobileVo() != null) {
                binding.tvSalePrice.setText("￥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice());
                binding.tvBuyMax.setText("最多优惠:" + item.getProSpecVO().getActivityProsMobileVo().getActLimit());
            } else {
                binding.tvSalePrice.setText("￥" + item.getProSpecVO().getSalePrice());
            }
            if (item.getSelect()) {
                binding.ivCheck.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_select"));
            } else {
                binding.ivCheck.setBackgroundResource(ResourceUtils.getMipmapIdByName("icon_unselect"));
            }
            // Passes the child position plus the owning CartResult; as for groups, the checkbox
            // look comes only from item.getSelect().
            binding.ivCheck.setOnClickListener(v -> listener.onItemListener(childPosition, mData.get(groupPosition)));
            // The quantity widget starts at the cart count, with the spec's minimum quantity as
            // its floor; the toasts below fire when the widget reports going under that minimum or
            // over its maximum.
            binding.etNum.setDefaultValue(item.getProSpecVO().getCartNum());
            binding.etNum.setMiniValue(item.getProSpecVO().getMinQuantity());
            binding.etNum.setOnChangeLisener(new EditTextWithBt.OnChangeLisener() {
                @Override
                public void onChange(String num) {
                    // Reports the supplier id, the item and the raw text quantity; the adapter
                    // neither parses nor stores the new number.
                    listener.onNumChange(bean.getId(), item, num);
                }

                @Override
                public void onMinChange() {
                    ToastUtils.showShort("不能低于最小购买数");
                }

                @Override
                public void onMaxChange() {
                    ToastUtils.showShort("不能超过最大购买数");
                }
            });
            // Delete reports the product id with both positions, which match mData only until the
            // list changes.
            binding.tvDelete.setOnClickListener(v -> listener.onDeleteClick(item.getId(), groupPosition, childPosition));
            return binding.getRoot();
        }
    }

    /**
     * Rebuilds the tag strip from scratch: removeAllViews first so a reused LinearLayout never
     * keeps tags from an earlier bind, then one TextView per tag in list order.
     */
    private void setTag(LinearLayout linearLayout, ProductListItem item) {
        linearLayout.removeAllViews();
        for (ProTagsLiItem it : item.getProTagsLi()) {
            //循环添加标签
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Margins and padding here are raw pixels, while setTextSize(10f) is in scaled pixels.
            p.setMargins(0, 0, 10, 0);
            //设置layoutParams
            textView.setLayoutParams(p);
            textView.setText(it.getTagName());
            textView.setBackgroundColor(Color.parseColor("#FE6160"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setPadding(2, 2, 2, 2);
            textView.setTextSize(10f);
            linearLayout.addView(textView);
        }
    }

    /**
     * 设置点击
     *
     * @param listener
     */
    public void setClickListener(OnClickListener listener) {
        // Must be set before the list is shown, since every click lambda dereferences this field.
        this.listener = listener;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public boolean isEmpty() {
        // Reports non-empty even with zero groups, so an AdapterView empty view is never shown for
        // this adapter.
        return false;
    }


    /**
     * Callback contract for all user actions in the cart list; implementers own the data changes
     * and the refresh that follows.
     */
    public interface OnClickListener {
        void onClearFail();

        void onDeleteClick(String id, int groupPosition, int childPosition);

        void onGroupListener(CartResult item);

        void onItemListener(int childPosition, CartResult item);

        void onNumChange(String supplierId, ProductListItem item, String num);

    }
}
