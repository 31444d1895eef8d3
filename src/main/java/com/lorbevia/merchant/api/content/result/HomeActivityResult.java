/*
 * Describes one activity: its id, name, status, type and remarks, the time fields nowTime,
 * startTime, endTime and actualEnd, and its products as SupProductVOSItem entries from the
 * activity item package.
 */
package com.lorbevia.merchant.api.content.result;

import com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class HomeActivityResult {
	/** 活动id */
	private String id;
	/** 活动名称 */
	private String name;
	/** 当前时间 */
	private Date nowTime;
	/** 开始时间 */
	private Date startTime;
	/** 结束时间 */
	private Date endTime;
	/** 实际结束时间 */
	private Date actualEnd;
	/** 活动状态 */
	private Integer status;
	/** 活动类型 */
	private Integer type;
	/** 活动说明 */
	private String remarks;
	/** 活动商品列表 */
	private List<SupProductVOSItem> supProductVOS;
}
