/*
 * Inflates the forgot-password layout and passes the bcolor color and its title to the inherited
 * setHeader; it registers no listeners or requests.
 */
package com.lorbevia.merchant.Login;

import android.os.Bundle;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.R;

public class Forgot_Pwd extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot__pwd);
        setHeader(R.color.bcolor,"忘记密码","",-1);
    }
}
