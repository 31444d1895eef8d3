/*
 * Groups the home-page content returned by getContentInfo into six ContentItem lists, one for each
 * kind of content.
 */
package com.lorbevia.merchant.api.content.result;

import com.lorbevia.merchant.api.content.result.item.content.ContentItem;

import lombok.Data;

import java.util.List;

@Data
public class ContentResult {

	/**
	 * 宝箱
	 */
	private List<ContentItem> treasureChests;
	/**
	 * 弹窗
	 */
	private List<ContentItem> popUps;

	/**
	 * 首页
	 */
	private List<ContentItem> homes;

	/**
	 * 广告
	 */
	private List<ContentItem> ADVERTISING;

	/**
	 * 活动
	 */
	private List<ContentItem> activates;

	/**
	 * 广播消息
	 */
	private List<ContentItem> broadcastInfo;

}
