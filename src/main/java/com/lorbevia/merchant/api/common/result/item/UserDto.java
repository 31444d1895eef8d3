/*
 * Carries one user's fields, with accessors generated by Lombok @Data; the primitive int fields
 * read 0 when unset, while siteId can be null.
 */
package com.lorbevia.merchant.api.common.result.item;

import lombok.Data;

@Data
public class UserDto {

	/** ID */
	private String id;

	/** 状态 */
	private int dataStatus;

	private String deviceCode;

	private String userName;

	private String shopStatus;

	private String phone;

	private int isUsual;

	private String name;

	private Integer siteId;

}
