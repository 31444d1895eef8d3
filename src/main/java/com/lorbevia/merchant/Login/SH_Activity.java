/*
 * Shows a fixed screen, which Login opens for status "1". Its handlers either close the screen or
 * open the dialer with a fixed number.
 */
package com.lorbevia.merchant.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorbevia.merchant.R;

public class SH_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sh_);
    }
    public void fs(View view){
        finish();
    }
    public  void showMobile(View view){
        // ACTION_DIAL only puts the number in the dialer, so the user still presses call and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "0000-000-000");
        intent.setData(data);
        startActivity(intent);
    }
}
