/*
 * Holds one supplier product entry as read and written by fastjson. Lombok generates the accessors
 * the mapper uses, and nested spec and tag entries map into their own item types.
 */
package com.lorbevia.merchant.api.content.result.item.spike;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class SupProductVOSItem {

	/**
	 * Fields typed Object keep whatever JSON value arrives (string, number, object or null)
	 * without fastjson converting it to a fixed type.
	 */
	@JSONField(name = "updateDate")
	private Object updateDate;
	@JSONField(name = "img")
	private String img;
	@JSONField(name = "supplierId")
	private String supplierId;
	@JSONField(name = "proSpecVO")
	private ProSpecVO proSpecVO;
	@JSONField(name = "proTagsLi")
	private List<ProTagsLiItem> proTagsLi;
	@JSONField(name = "delFlag")
	private Object delFlag;
	@JSONField(name = "createBy")
	private Object createBy;
	@JSONField(name = "updateBy")
	private Object updateBy;
	@JSONField(name = "name")
	private String name;
	@JSONField(name = "id")
	private String id;
	@JSONField(name = "proSpecList")
	private Object proSpecList;
	@JSONField(name = "remarks")
	private String remarks;
	@JSONField(name = "createDate")
	private Object createDate;
	/**
	 * Integer rather than int, so a missing status stays null instead of becoming zero.
	 */
	@JSONField(name = "status")
	private Integer status;
}
