/*
 * onCreate sets activity_mem_ber and then binds the fields through ButterKnife; onclick reacts
 * only to header_mem and ignores any other view that reaches it.
 */
package com.lorbevia.merchant.Member;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbevia.merchant.R;

/**
 * The membership screen MemBer_ViewBinding binds: card pictures, limits and terms; header_mem goes
 * back, mMem_name is bound to onclick.
 */
public class MemBer extends AppCompatActivity {

    /**
     * The view fields stay package-private because ButterKnife assigns them from a binding class
     * in the same package; this class reads none of them.
     */
    GridView mMemGridview;
    ImageView mMemImg;
    ImageView mMemImg1;
    TextView mMemText;
    TextView mMemText1;
    ImageView mBerImg;
    TextView mBerYxq;
    TextView mBerName;
    ImageView mNextImg;
    ImageView mDqImg;
    TextView mAmountlimit;
    TextView mTradelimit;
    TextView mTradelimit1;
    FrameLayout mStrZs;
    FrameLayout mStrweimanji;
    LinearLayout mStrwLayout;
    TextView mTvOne;
    TextView mTvTwo;
    TextView mBerXd;
    TextView mBerXd1;
    TextView mBerDay;
    TextView mBerDay1;
    TextView mZsContent;
    TextView mAmountlimit1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_ber);
        // Must follow setContentView, since binding looks the views up in the content already set.
        ButterKnife.bind(this);
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.header_mem:
                finish();
                break;
        }
    }
}
