/*
 * Lists additive records, each row showing three text fields, a check box and an edit icon.
 * Ticking a box stores the choice on the Additive itself and, when a CheckInterface is set,
 * reports the row index and the new state so the screen can react. The edit icon starts
 * WebviewActivity with type "tjjedit" and the record's id.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Additive;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.WebviewActivity;

import java.util.List;

/**
 * The additive records: food, additive and filing date, each with a check box (reported through
 * CheckInterface) and an edit icon that opens the record form.
 */
public class TjjAdapter extends BaseAdapter {
    private List<Additive> list;
    private Context context;
    /**
     * Optional; while it is null, ticks are only stored on the items.
     */
    private CheckInterface checkInterface;

    /**
     * Called with the row index and the box's state after the item has already been updated.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);
    }

    public TjjAdapter(List<Additive> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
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
        if (view == null) {
            // Recycled rows are rebound in full below, including fresh click listeners, so no row
            // keeps an earlier item's handlers.
            view = View.inflate(context, R.layout.item_record, null);
        }
        final Additive item = list.get(i);
        ((TextView) view.findViewById(R.id.record_text1)).setText(item.getZzspmc());
        ((TextView) view.findViewById(R.id.record_text2)).setText(item.getTjjmc());
        ((TextView) view.findViewById(R.id.record_text3)).setText(item.getBasj());
        final CheckBox check = (CheckBox) view.findViewById(R.id.record_check);
        check.setVisibility(View.VISIBLE);
        // Restoring the box from the item matters for recycled rows; because the report is tied to
        // clicks, this programmatic set does not call back.
        check.setChecked(item.isChoosed());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by the time the click arrives, so isChecked() gives
                // the new state.
                item.setChoosed(check.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkGroup(i, check.isChecked());
                }
            }
        });
        view.findViewById(R.id.tjjedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("type", "tjjedit");
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
