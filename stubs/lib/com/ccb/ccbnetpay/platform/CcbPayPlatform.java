// Stand-in for com.ccb.ccbnetpay.platform.CcbPayPlatform (China Construction Bank pay SDK, not
// served by any registry). No payment is made: pay() answers onFailed. Only a test may set
// another answer, through setTestAnswer.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.HashMap;
import java.util.Map;

public class CcbPayPlatform extends Platform {

    private static Map<String, String> testAnswer;

    private final CcbPayResultListener listener;

    private CcbPayPlatform(Builder builder) {
        this.listener = builder.listener;
    }

    /** For tests only: pay() then answers onSuccess with this map; null restores onFailed. */
    public static void setTestAnswer(Map<String, String> answer) {
        testAnswer = answer;
    }

    @Override
    public void pay() {
        if (listener == null) return;
        if (testAnswer != null) {
            listener.onSuccess(new HashMap<>(testAnswer));
        } else {
            listener.onFailed("未安装建设银行客户端，支付未完成");
        }
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}
