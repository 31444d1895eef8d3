/*
 * Lists food-poisoning reports in the shared record layout, one row per report showing its report
 * date. Each bind reads the report at the row's position and installs a new edit listener that
 * holds it, so a recycled row opens the report it now shows.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Poison;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.WebviewActivity;

import java.util.List;

/** The food-poisoning reports by date; the edit icon opens the report form. */
public class PoisonAdapter extends BaseAdapter {
    private List<Poison> list;
    private Context context;

    public PoisonAdapter(List<Poison> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_record, null);
        }
        final Poison item = list.get(i);
        ((TextView) view.findViewById(R.id.record_text1)).setText(item.getReportDate());
        // Replaced on every bind, since a listener kept from an earlier bind would still hold that
        // bind's report.
        view.findViewById(R.id.tjjedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewActivity.class);
                // WebviewActivity gets the form key poisonedit and the id of the tapped report.
                intent.putExtra("type", "poisonedit");
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
