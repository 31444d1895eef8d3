/*
 * Describes one flash-sale activity from the list returned by findActivityProGroup, with the same
 * time fields as HomeActivityResult but with type held as Object and products from the spike item
 * package.
 */
package com.lorbevia.merchant.api.content.result;

import com.lorbevia.merchant.api.content.result.item.spike.SupProductVOSItem;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class SpikeResult {

	/** 活动id */
	private String id;
	/** 活动名称*/
	private String name;
	/** 活动类型*/
	private Object type;
	/** 活动说明*/
	private String remarks;
	/** 活动状态 */
	private Integer status;
	/** 活动商品集合 */
	private List<SupProductVOSItem> supProductVOS;
	/** 当前时间 */
	private Date nowTime;
	/** 结束时间*/
	private Date endTime;
	/** 实际结束时间*/
	private Date actualEnd;;
	/** 开始时间*/
	private Date startTime;
}
