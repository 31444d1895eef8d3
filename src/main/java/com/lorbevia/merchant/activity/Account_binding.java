/*
 * Displays the account binding layout under a header titled "账户修改"; the screen has no handlers or
 * network requests of its own.
 */
package com.lorbevia.merchant.Activity;

import android.os.Bundle;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.R;

public class Account_binding extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        setHeader(R.color.bcolor,"账户修改","",-1);
    }
}
