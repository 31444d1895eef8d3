/*
 * Backs a list of editable staff-type rows over the caller's own list of StaffType objects, so
 * edits and deletions land directly in that list. getView builds each row from scratch and puts
 * the id in a hidden text field. It shows delete only for rows whose id is empty, and writes every
 * keystroke of the name field back into the matching StaffType.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.StaffType;
import com.lorbevia.merchant.R;

import java.util.List;

/**
 * Editable list of staff positions: each row edits a StaffType name in place; the delete icon
 * drops a row not saved yet (one without an id).
 */
public class StafftypeAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller, not copied: removals and name edits made here change the caller's
     * list.
     */
    List<StaffType> list;

    public StafftypeAdapter(Context context, List<StaffType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The view is inflated anew on every call and the recycled one is ignored, so each
        // EditText carries only the one watcher added below and never writes into another row's
        // item.
        view = View.inflate(context, R.layout.item_caitype, null);
        TextView tvid = view.findViewById(R.id.yincangid);
        tvid.setText(list.get(i).getId());
        ImageView deletetype = view.findViewById(R.id.deletetype);
        // A row whose id is empty or null shows the delete icon; a row with an id hides it.
        deletetype.setVisibility(TextUtils.isEmpty(list.get(i).getId()) ? View.VISIBLE : View.GONE);
        deletetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing by the bound index and then refreshing rebinds every row, so later rows
                // take their new indexes; for example, deleting row 1 of 3 makes the old row 2
                // bind as row 1.
                list.remove(i);
                notifyDataSetChanged();
            }
        });
        EditText et = view.findViewById(R.id.et_caitype);
        et.setText(list.get(i).getName());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes back on every change, so the list always holds the typed text without a
                // separate save step.
                list.get(i).setName(editable.toString());
            }
        });
        return view;
    }
}
