// Stand-in for com.umeng.message.PushAgent (Umeng push SDK, not served by any registry).
// The device is never registered for push: register answers onFailure and setAlias answers
// isSuccess false.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "推送不可用");
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "推送未注册");
    }
}
