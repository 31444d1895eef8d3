/*
 * Shows a pop-up of share buttons for an Activity. Cancel closes it, and each share button hands a
 * fixed app download link to ShareUtil, with a title, description and launcher icon for the two
 * shareUrlToWx buttons.
 */
package com.lorbevia.merchant.view.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.databinding.PopShareBinding;
import com.lorbevia.merchant.utils.ShareUtil;

public class SharePopWindow extends PopupWindow  {
    private PopShareBinding binding;
    private View  view;
    private Activity context;


    public SharePopWindow(Activity mContext) {
        this.binding = PopShareBinding.inflate(LayoutInflater.from(mContext));
        this.view = binding.getRoot();
        this.context = mContext;

        initClick();

        setOutsideTouchable(false);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的宽和高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.pop_anim);


    }


    private void initClick() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The two shareUrlToWx buttons differ only in the integer argument, 1 or 2.
        binding.shareWechat.setOnClickListener(v -> ShareUtil.shareUrlToWx(context,1,"优品商城","APP下载","https://a.app.qq.com/o/simple.jsp?pkgname=com.lorbevia.merchant", R.mipmap.ic_launcher_app));     //  wx
        binding.shareTencent.setOnClickListener(v -> ShareUtil.shareUrlToWx(context,2,"优品商城","APP下载","https://a.app.qq.com/o/simple.jsp?pkgname=com.lorbevia.merchant", R.mipmap.ic_launcher_app));    //  pyq
        // shareUrlToQQ receives only the link, with no title, description or icon.
        binding.shareQQ.setOnClickListener(v -> ShareUtil.shareUrlToQQ(context,"https://a.app.qq.com/o/simple.jsp?pkgname=com.lorbevia.merchant"));

    }


}
