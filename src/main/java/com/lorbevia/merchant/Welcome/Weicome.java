/*
 * Shows the logo, then after two seconds a posted runnable marks the first start as done. It then
 * opens HomeActivity when a non-empty "token" is stored in the application's preferences, or Login
 * otherwise, and closes itself. onDestroy removes the pending runnable, so leaving within the two
 * seconds opens neither screen.
 */
package com.lorbevia.merchant.Welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;

/**
 * Start of the older version: shows the welcome picture, then opens HomeActivity when a shop id
 * (the "token" of the older login) is stored, otherwise Login. The first start is recorded under
 * SharedPreferencesUtil.FIRST_OPEN.
 */
public class Weicome extends AppCompatActivity {

    @BindView(R.id.mWelcomeImg)
    ImageView mIVEntry;

    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Defaults to true, so a missing key counts as the first start and is then set to
            // false.
            boolean firstOpen = SharedPreferencesUtil.getBoolean(Weicome.this, SharedPreferencesUtil.FIRST_OPEN, true);
            // An absent token reads as the empty string, which leads to Login.
            String token = ((MyApplication) getApplication()).getSp().getString("token", "");
            if (firstOpen) {
                SharedPreferencesUtil.putBoolean(Weicome.this, SharedPreferencesUtil.FIRST_OPEN, false);
            }
            if (!token.equals("")) {
                startActivity(new Intent(Weicome.this, HomeActivity.class));
            } else {
                startActivity(new Intent(Weicome.this, Login.class));
            }
            // Finishing keeps the welcome screen out of the back stack, so pressing back on the
            // next screen does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weicome);
        ButterKnife.bind(this);
        mIVEntry.setImageResource(R.mipmap.logo);
        handler.postDelayed(next, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
