/*
 * Request body that FeedbackApi.addFeedback serializes to JSON via fastjson.
 */
package com.lorbevia.merchant.api.feedback.data;

import java.util.List;

import lombok.Data;

@Data
public class FeedbackData {
	//反馈内容
	private String feedbackOpinion;
	//反馈类型
	private String feedbackType;
	//图片集
	private List<String> urls;

}
