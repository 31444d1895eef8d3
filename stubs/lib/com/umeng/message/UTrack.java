// Stand-in for com.umeng.message.UTrack (Umeng push SDK, not served by any registry): only the
// callback of setting an alias.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
