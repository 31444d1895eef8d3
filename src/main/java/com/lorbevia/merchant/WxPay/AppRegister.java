/*
 * For any broadcast it receives, this receiver creates a WeChat API object without an app id and
 * then registers the app under the id given in the call.
 */
package com.lorbevia.merchant.WxPay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

// 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
