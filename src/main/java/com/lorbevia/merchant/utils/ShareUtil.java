package com.lorbevia.merchant.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link card through the share SDK and tells the user how it went.
 */
public class ShareUtil {

    private static final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };

    /**
     * Shares a link to WeChat: type 1 to a chat, 2 to Moments, with a title, a description and a
     * drawable as the thumbnail.
     */
    public static void shareUrlToWx(Activity activity, int type, String title, String description, String url, int thumbRes) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumbRes));
        new ShareAction(activity)
                .setPlatform(type == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /** Shares a link to QQ. */
    public static void shareUrlToQQ(Activity activity, String url) {
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(new UMWeb(url))
                .setCallback(listener)
                .share();
    }
}
