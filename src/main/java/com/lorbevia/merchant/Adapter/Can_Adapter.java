/*
 * Shows ledger rows from Bal_Entity1, each with its remark, update date and a signed, colored
 * amount. Rows are recycled through the AddPackage holder in the view tag, and thirdtype and type
 * together choose the amount's sign and color.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Bal_Entity1;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

public class Can_Adapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<Bal_Entity1> arrayList;
    Context context;

    public Can_Adapter(Context context, ArrayList<Bal_Entity1> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddPackage addPackage;
       // A new row and holder are created only when no recycled view is offered. Otherwise the
       // holder is taken back from the tag.
       if (view==null){
           addPackage = new AddPackage();
           view = inflater.inflate(R.layout.can_layout,null,false);
           addPackage.day = view.findViewById(R.id.mDay);
           addPackage.datas = view.findViewById(R.id.mDatas);
           addPackage.money = view.findViewById(R.id.mMoney);
           addPackage.des = view.findViewById(R.id.mdDes);
           view.setTag(addPackage);
       }else {
           addPackage = (AddPackage) view.getTag();
       }
       // The remark goes into the day field. Text and color are set on every path, so a recycled
       // row keeps nothing from its earlier entry.
       addPackage.day.setText(arrayList.get(i).getRemark());
       addPackage.datas.setText(arrayList.get(i).getUpdateDate());
       // For thirdtype 3 or 0, types 1, 4, 6, 9, 10 and 11 show a minus sign in red, types 5 and 7
       // show the plain value in grey, and any other type shows a plus sign; type 2 with value "8"
       // reads "+8".
       if (arrayList.get(i).getThirdtype()==3||arrayList.get(i).getThirdtype()==0){
           if (arrayList.get(i).getType()==1||arrayList.get(i).getType()==4||arrayList.get(i).getType()==6||arrayList.get(i).getType()==9||arrayList.get(i).getType()==10||arrayList.get(i).getType()==11){
               addPackage.money.setText("-"+arrayList.get(i).getValue());
               addPackage.money.setTextColor(context.getResources().getColor(R.color.red));
           }else if (arrayList.get(i).getType()==5||arrayList.get(i).getType()==7){
               addPackage.money.setText(arrayList.get(i).getValue());
               addPackage.money.setTextColor(context.getResources().getColor(R.color.grey_3003));
           }else {
               addPackage.money.setTextColor(context.getResources().getColor(R.color.bcolor));
               addPackage.money.setText("+"+arrayList.get(i).getValue());
           }
       }else {
           // Any other thirdtype shows the plain value in grey, with no sign and regardless of
           // type.
           addPackage.money.setText(arrayList.get(i).getValue());
           addPackage.money.setTextColor(context.getResources().getColor(R.color.grey_3003));
       }
        return view;
    }

    public class AddPackage{
        TextView day;
        TextView money;
        TextView des;
        TextView datas;
    }
}
