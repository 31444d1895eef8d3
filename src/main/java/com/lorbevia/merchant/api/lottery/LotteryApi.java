/*
 * Asks the server for the lottery shop id with a GET request and passes the wrapped string
 * response to the given callback.
 */
package com.lorbevia.merchant.api.lottery;

import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

/**抽奖*/
public class LotteryApi {

    public static void lottery( JsonCallback<QiQiResponse<String>> callback) {
        // The call returns at once; the result reaches the caller only through the callback.
        OkGo.<QiQiResponse<String>>get(ApiData.baseUrl + "/lottery/getShopId")
                .execute(callback);
    }


}
