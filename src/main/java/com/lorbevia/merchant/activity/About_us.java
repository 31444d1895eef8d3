/*
 * Shows the about screen with its header and writes the version prefix followed by the installed
 * versionName, read from the PackageManager, into the about_version label.
 */
package com.lorbevia.merchant.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.R;

/** "About us" of the older settings: the app's name and installed version. */
public class About_us extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setHeader(R.color.bcolor, "关于我们", "", -1);
        TextView version = (TextView) findViewById(R.id.about_version);
        // If the lookup throws NameNotFoundException, the label keeps its layout text and only the
        // stack trace is printed.
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
