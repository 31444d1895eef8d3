/*
 * Gives subclass screens a shared title bar. setHeader colours the status bar and finds the header
 * views by id in the layout the subclass has already set. It then shows each part only when its
 * argument is given: a color or img other than -1, or a non-empty text. The activity listens for
 * clicks on the left frame and the right text, and onClick closes the screen when the left side is
 * tapped.
 */
package com.lorbevia.merchant.BaseActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
 /**
  * Protected and null until setHeader runs, so subclasses should read or change them only after
  * that call.
  */
 protected   TextView txtmid,txtrt,titleLeftTxt,titleLeftImg;
 protected   RelativeLayout header;
    FrameLayout header_left_img1;
    ImageView right_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected void setHeader(int color,String midrtxt,String righttxt,int img){
        StatusBarUtils.setWindowStatusBarColor(this,color);
        header=(RelativeLayout) findViewById(R.id.header1);
        titleLeftImg=(TextView) findViewById(R.id.header_left_img);
        // There is no null check here, so the current layout must contain header_left_img1 or
        // setOnClickListener throws.
        header_left_img1=(FrameLayout)findViewById(R.id.header_left_img1);
        header_left_img1.setOnClickListener(this);
        titleLeftTxt=(TextView) findViewById(R.id.header_left_txt);
        txtmid=(TextView) findViewById(R.id.mid_txt);
        txtrt=(TextView) findViewById(R.id.right_txt);
        right_img=(ImageView) findViewById(R.id.right_img);
        if(color!=-1 && header!=null){

            header.setBackgroundResource(color);
            header.setVisibility(View.VISIBLE);

        }

        if(img!=-1 && titleLeftImg!=null){

            right_img.setImageResource(img);
            titleLeftImg.setVisibility(View.VISIBLE);
        }
        if((!TextUtils.isEmpty(midrtxt)) && (txtmid!=null) ){

            txtmid.setText(midrtxt);
            txtmid.setVisibility(View.VISIBLE);
        }
        if((!TextUtils.isEmpty(righttxt)) && (txtrt!=null)){

            txtrt.setText(righttxt);
            txtrt.setOnClickListener(this);
            txtrt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the two left-side ids finish the activity; the right text's id matches no case, so
        // its click does nothing here.
        switch (view.getId()){
            case R.id.header_left_txt:
                finish();
                break;
            case R.id.header_left_img1:
                finish();

                break;

        }
    }
}
