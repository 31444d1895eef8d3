package com.lorbevia.merchant.Banner;

import android.content.Context;

import java.util.List;

/**
 * The certificate banner of the goods details: pictures as in WebBannerAdapter.
 */
public class WebBannerAdapter1 extends WebBannerAdapter {

    public WebBannerAdapter1(Context context, List<String> urlList) {
        super(context, urlList);
    }
}
