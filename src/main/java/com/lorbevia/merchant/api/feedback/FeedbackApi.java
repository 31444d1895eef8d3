/*
 * Sends feedback to the server in two asynchronous OkGo POST calls under ApiData.baseUrl: a
 * multipart upload of image files whose response carries a list of strings, and a JSON body built
 * from FeedbackData. Results reach the caller only through the supplied JsonCallback, and no code
 * here links the two calls.
 */
package com.lorbevia.merchant.api.feedback;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.feedback.data.FeedbackData;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class FeedbackApi {
    /**
     * 上传/意见反馈图片
     * @param uri 图片路径
     * @param callback
     */
    public static void uploadFeedback(List<File> uri, JsonCallback<QiQiResponse<List<String>>> callback) {
        // Drops the final element from the caller's own list, so the list is one shorter after the
        // call; an empty list makes this remove(-1) and throw before any request is sent.
        uri.remove(uri.size()-1);
        PostRequest<QiQiResponse<List<String>>> post = OkGo.<QiQiResponse<List<String>>>post(ApiData.baseUrl + "/feedback/batchUploadFeedback")
                .addFileParams("file", uri);
        post.execute(callback);
    }
    /**
     * 意见反馈
     * @param callback
     */
    public static void addFeedback(FeedbackData feedbackData, JsonCallback<QiQiResponse<Void>> callback) {
        // The object is serialized with fastjson and sent as the raw JSON request body rather than
        // as form fields.
        PostRequest<QiQiResponse<Void>> post = OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/feedback/addFeedback")
                .upJson(JSONObject.toJSONString(feedbackData));
        post.execute(callback);
    }

}
