/*
 * A themed dialog that shows one image, given as a plain Object and drawn by
 * MyCommon.setViewContent, with a button that opens WebActivity. The image is never set directly.
 * Both onCreate and setShowImage send message 0 to the dialog's Handler, which then applies
 * whatever showImage holds. The constructor flag sets both back-press and outside-touch
 * cancelling. Tapping the image closes the dialog.
 */
package com.lorbevia.merchant.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.common.MyCommon;

public class ShowImageDialog extends Dialog {
   
    private ImageView imageView;
    private Button buttonPreview;
    private boolean canCancle;
    private Object showImage;
    private String url;

    public ShowImageDialog(Context context, Object showImage, String url) {
        // Passes true for canCancle, so this form can always be dismissed by touch or back.
        this(context, showImage, true, url);
    }

    public ShowImageDialog(Context context, Object showImage, boolean canCancle, String url) {
        super(context, R.style.ShowImageDialog);
        this.showImage = showImage;
        this.canCancle = canCancle;
        this.url = url;
    }

    /**
     * Handler() binds to the Looper of the thread that builds the dialog. showImage is read when
     * the message is handled, so the most recent value set wins.
     */
    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                MyCommon.setViewContent(imageView,showImage);
            }


        }
    };

    public void setShowImage(Object showImage) {

        this.showImage = showImage;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_showimage);
        imageView=findViewById(R.id.imageView);
        buttonPreview=findViewById(R.id.button_preview);
        // Goes through the same message path as setShowImage, so imageView is filled only after it
        // has been found above.
        handler.sendEmptyMessage(0);
        setCanceledOnTouchOutside(canCancle);
        setCancelable(canCancle);

        //设置全屏
        WindowManager.LayoutParams params = null;
        Window window = ShowImageDialog.this.getWindow(); // 得到对话框的窗口
        if (window != null) {
            // params is the window's own attributes object. Setting x and y here edits it in
            // place, and onWindowAttributesChanged below reports the change.
            params = window.getAttributes();
            params.x = 0;
            params.y = 40;// 设置y坐标
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        onWindowAttributesChanged(params);

        imageView.setOnClickListener((view)->{
            dismiss();
        });

        buttonPreview.setOnClickListener((view)->{
            // Stores url under the disk-cache key "Url" for 60 seconds, then starts WebActivity
            // with no Intent extras.
            CacheDiskStaticUtils.put("Url",url,60);
            ActivityUtils.startActivity(WebActivity.class);
        });
    }

}
