/*
 * Sets the promotion layout, binds its views with ButterKnife after setContentView, and handles
 * two clicks in onclick. GoPhone opens the dialer with its own text as the number, and mBLasck
 * finishes the activity.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbevia.merchant.R;

/**
 * The promotion screen HdWks_ViewBinding binds: its labels; GoPhone dials the number it shows,
 * mBLasck goes back.
 */
public class HdWks extends AppCompatActivity {

    TextView Asd;
    TextView mStrZTime;
    TextView GoPhone;
    TextView mStrNoe1;
    TextView mStrNoe2;
    TextView Kais;
    TextView mKHsda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_wks);
        ButterKnife.bind(this);
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.GoPhone:
                // ACTION_DIAL only fills the number into the dialer and does not place the call.
                // The label's text goes into the tel: URI unchanged, including any spaces or
                // dashes.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + GoPhone.getText())));
                break;
            case R.id.mBLasck:
                finish();
                break;
        }
    }
}
