package com.lorbevia.merchant.ZFB;

import java.util.Map;

/**
 * The Alipay answer as the older screens read it: the alipay PayResult filled from the map that
 * PayTask.payV2 returns (keys resultStatus, result, memo).
 */
public class PayResult extends com.lorbevia.merchant.alipay.PayResult {

    public PayResult(Map<String, String> rawResult) {
        setResultStatus(rawResult.get("resultStatus"));
        setResult(rawResult.get("result"));
        setMemo(rawResult.get("memo"));
    }
}
