/*
 * Lists Ledger records. Each row shows an upload date and an arrival date, plus a detail control.
 * Pressing that control opens LedgerDetailActivity and passes it the record's inner list as a
 * Serializable extra under "listdetail". The adapter also keeps a CheckInterface callback, which
 * callers set and read through its accessors.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Ledger;
import com.lorbevia.merchant.Ledger.LedgerDetailActivity;
import com.lorbevia.merchant.R;

import java.io.Serializable;
import java.util.List;

public class LedgerAdapter extends BaseAdapter{

    private Context context;
    private List<Ledger> list;

    /**
     * Callback for group check changes, held for callers through the getter and setter below.
     */
    private CheckInterface checkInterface;
    public LedgerAdapter(List<Ledger> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final Ledger ledger = list.get(i);
        // A view is inflated only when none is given. A recycled view is reused, and its three
        // children are looked up again on every bind because no holder is kept.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ledger, null);
        }

        TextView uploaddate = (TextView) convertView.findViewById(R.id.uploaddate);
        TextView comeindate = (TextView) convertView.findViewById(R.id.comeindate);
        TextView detail = (TextView) convertView.findViewById(R.id.detail);

        uploaddate.setText(ledger.getUploadDate());
        comeindate.setText(ledger.getComeinDate());
        // A new listener on each bind captures this position's ledger, so a recycled row never
        // opens the detail of the record it showed before.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("PCK", "点击了"+i+",对象是"+ledger.getList());
                Intent intent=new Intent(context, LedgerDetailActivity.class);
                // The cast requires ledger.getList() to return a Serializable object at runtime;
                // otherwise the cast throws ClassCastException.
                intent.putExtra("listdetail", (Serializable) ledger.getList());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context given to the
                // adapter is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
