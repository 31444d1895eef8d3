/*
 * Menu screen with a back button and two entries: jhtz opens LedgerListActivity and gysgl opens
 * ManageSupplierActivity, each started with the extra type "ledger".
 */
package com.lorbevia.merchant.Ledger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;

public class LedgerActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout jhtz,gysgl;
    private TextView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_old);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);

        jhtz= (LinearLayout) findViewById(R.id.jhtz);
        gysgl=(LinearLayout)findViewById(R.id.gysgl);

        //获取资源id
        back = (TextView) findViewById(R.id.back);
        // The activity itself listens to all three views, and onClick tells them apart by view id.
        back.setOnClickListener(this);
        jhtz.setOnClickListener(this);
        gysgl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.back:
                // Back only closes this menu; the screens it opens are started without finishing
                // it, so returning from them lands here again.
                finish();
                break;
            case R.id.jhtz:
                intent=new Intent(LedgerActivity.this,LedgerListActivity.class);
                intent.putExtra("type","ledger");
                startActivity(intent);
                break;
            case R.id.gysgl:
                intent=new Intent(LedgerActivity.this,ManageSupplierActivity.class);
                intent.putExtra("type","ledger");
                startActivity(intent);
                break;
        }
    }
}
