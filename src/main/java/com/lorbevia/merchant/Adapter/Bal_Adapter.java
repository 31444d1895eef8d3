/*
 * Builds one settlement row per Bal_Entity, showing the order number, receive time, a computed net
 * amount, the settlement state and the period totals. Each call inflates a fresh row instead of
 * recycling one, so any field not set in getView keeps the layout's default. A caller-supplied
 * list of positions decides which rows also show a billing-period header with the date range.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Bal_Entity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.TimeManagement;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Bal_Adapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<Bal_Entity> arrli;
    Context context;
    /**
     * Row positions at which a billing-period header is shown. getView compares each row index
     * against these values.
     */
    ArrayList<Integer> integerArrayList;

    public Bal_Adapter(Context context, ArrayList<Integer> integerArrayList, ArrayList<Bal_Entity> arrli) {
        this.context = context;
        this.integerArrayList = integerArrayList;
        this.arrli = arrli;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrli.size();
    }

    @Override
    public Object getItem(int i) {
        return arrli.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // No recycling: a new row and holder are built on every call. A view left untouched
        // therefore shows its layout default, never stale data from another row.
        AddPackage addPackage = new AddPackage();
        view = inflater.inflate(R.layout.bal_layout, null, false);
        addPackage.day = view.findViewById(R.id.mDay);
        addPackage.datas = view.findViewById(R.id.mDatas1);
        addPackage.money = view.findViewById(R.id.mMoney);
        addPackage.des = view.findViewById(R.id.mdDes);
        addPackage.state = view.findViewById(R.id.mState);
        addPackage.mzhangqi = view.findViewById(R.id.mZhangqi);
        addPackage.mLinzq = view.findViewById(R.id.mLinzq);
        addPackage.total = view.findViewById(R.id.mTotal);
        addPackage.yes = view.findViewById(R.id.mYes);
        addPackage.not = view.findViewById(R.id.mNot);
        TimeManagement timeManagement = new TimeManagement();
        // Start and end are long values formatted as dates. A start of 0 also suppresses the
        // header further down.
        String startDate = timeManagement.getDateToString(arrli.get(i).getStartDate(), "yyyy-MM-dd");
        String endDate = timeManagement.getDateToString(arrli.get(i).getEndDate(), "yyyy-MM-dd");
        addPackage.mzhangqi.setText("  账期："+startDate + " - " + endDate);
        addPackage.datas.setText(arrli.get(i).getReceivertime());
        // The amounts arrive as strings. Freight, amount and tolmoney must parse as numbers or
        // parseDouble throws, while an empty refund counts as 0.
        double freight = Double.parseDouble(arrli.get(i).getFreight());
        double amount = Double.parseDouble(arrli.get(i).getAmount());
        double tolmoney = Double.parseDouble(arrli.get(i).getTolmoney());
        double refundmoney = 0;
        if (!arrli.get(i).getRefundmoney().equals("")){
             refundmoney = Double.parseDouble(arrli.get(i).getRefundmoney());
        }
        // Net is freight plus amount minus refund and tolmoney. For example, 6 + 20 − 1.5 − 0
        // gives 24.5, which is shown as 24.50.
        double moeny = (freight + amount) - refundmoney - tolmoney;
        // Building the BigDecimal from the double's string form keeps its short decimal text, not
        // its exact binary value, before rounding half-up to two places.
        BigDecimal moneys = new BigDecimal(moeny + "");
        moneys = moneys.setScale(2, BigDecimal.ROUND_HALF_UP);
        addPackage.money.setText(moneys + "");
        addPackage.des.setText("订单号："+arrli.get(i).getOrderno());
        // Empty totals are skipped, so those fields keep the layout's default text.
        if (!arrli.get(i).getTatolAmount().equals("")){
            addPackage.total.setText(arrli.get(i).getTatolAmount());
        }
        if (!arrli.get(i).getYesAmount().equals("")){
            addPackage.yes.setText(arrli.get(i).getYesAmount());
        }
        if (!arrli.get(i).getNotAmount().equals("")){
            addPackage.not.setText(arrli.get(i).getNotAmount());
        }
        // Status "1" shows the settled text, "0" shows the unsettled text in red, and any other
        // value hides the label.
        if (arrli.get(i).getSupplierjstatus().equals("1")){
            addPackage.state.setText("已结算");
            addPackage.state.setTextColor(context.getResources().getColor(R.color.bcolor));
        }else if (arrli.get(i).getSupplierjstatus().equals("0")){
            addPackage.state.setText("未结算");
            addPackage.state.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            addPackage.state.setVisibility(View.GONE);
        }
        // The header shows only when this index is in the list and the start date is non-zero. The
        // loop stops at the first match. With an empty list it never runs, so the header keeps its
        // layout visibility.
        for (int j = 0; j < integerArrayList.size(); j++) {
            if (i == integerArrayList.get(j)&&arrli.get(i).getStartDate()!=0){
                addPackage.mLinzq.setVisibility(View.VISIBLE);
                break;
            }else {
                addPackage.mLinzq.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public class AddPackage {
        TextView day;
        TextView money;
        TextView des;
        TextView state;
        TextView datas;
        TextView mzhangqi;
        LinearLayout mLinzq;
        TextView total,yes,not;
    }
}
