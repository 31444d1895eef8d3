// Stand-in for com.ccb.ccbnetpay.message.CcbPayResultListener (China Construction Bank pay SDK, not
// served by any registry): the outcome of one payment.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
