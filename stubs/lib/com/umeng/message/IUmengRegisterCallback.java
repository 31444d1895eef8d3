// Stand-in for com.umeng.message.IUmengRegisterCallback (Umeng push SDK, not served by any
// registry): the outcome of registering for push.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
