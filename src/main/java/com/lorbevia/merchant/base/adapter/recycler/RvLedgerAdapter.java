/*
 * Binds purchase-ledger records. The quantity with its unit and the amount are written in code,
 * then the record goes to the binding for the other fields.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.ledger.result.LedgerResult;
import com.lorbevia.merchant.databinding.ListItemLedgerBinding;

/**
 * Purchase ledger rows: the binding shows name, spec and pay time; quantity and amount are written
 * here.
 */
public class RvLedgerAdapter extends BaseBindingRecyclerAdapter<LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO, ListItemLedgerBinding> {

    public RvLedgerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemLedgerBinding binding, LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO item, int position) {
        // A count of 3 with unit kg shows x3kg; a null unit drops the suffix and leaves x3.
        binding.num.setText("x" + item.getCount() + (item.getSpecUnit() == null ? "" : item.getSpecUnit()));
        // A null amount shows only ¥. toPlainString keeps values out of exponent form, so 1E+3
        // prints as 1000.
        binding.amount.setText("¥" + (item.getAmount() == null ? "" : item.getAmount().toPlainString()));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_ledger;
    }
}
