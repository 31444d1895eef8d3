/*
 * One layout serves two modes, chosen by the intent's "type" extra. Type 1 shows only the
 * user-data entry under the title "个人信息" (personal information). Any other value hides that entry
 * and shows the account and bank entries under "安全中心" (security center). The rows share this
 * activity's onClick, which opens Modify_data, Account_management or Bank_management.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.R;

public class Personal_information extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setHeader(R.color.bcolor, "个人信息", "", -1);
        initView();
    }
    public void initView(){
        LinearLayout mgoUser= (LinearLayout) findViewById(R.id.mgoUser);
        LinearLayout mgoPer= (LinearLayout) findViewById(R.id.mgoPer);
        LinearLayout mgo_Bank= (LinearLayout) findViewById(R.id.mgo_Bank);
        TextView mid_txt= (TextView) findViewById(R.id.mid_txt);
        // A missing extra gives 0, which picks the security-center mode.
        int type=getIntent().getIntExtra("type",0);
        if (type==1){
            mgoPer.setVisibility(View.GONE);
            mgo_Bank.setVisibility(View.GONE);
            mid_txt.setText("个人信息");
        }else {
            mgoUser.setVisibility(View.GONE);
            mid_txt.setText("安全中心");
        }

        // Listeners are set on all three rows, including the hidden ones, and GONE rows cannot be
        // tapped anyway.
        mgo_Bank.setOnClickListener(this);
        mgoPer.setOnClickListener(this);
        mgoUser.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // The base class gets the click first, before the rows are handled.
        super.onClick(v);
        // Ids not listed below fall through without doing anything here.
        switch (v.getId()){
            case R.id.mgoUser:
                Intent intent=new Intent(this,Modify_data.class);
                startActivity(intent);
                break;
            case R.id.mgoPer:
                Intent intent1=new Intent(this,Account_management.class);
                startActivity(intent1);
                break;
            case R.id.mgo_Bank:
                Intent intent2=new Intent(this,Bank_management.class);
                startActivity(intent2);
                break;

        }
    }
}
