/*
 * One red packet row, used both for page records and for the order red packet list. Its select
 * flag starts false on each new item.
 */
package com.lorbevia.merchant.api.packet.result.item;

import java.util.Date;

import lombok.Data;

@Data
public class RecordsItem {

    private String id;
    private RedPacketMobileVo redPacketMobileVo;
    private Date endDate;
    private String shopId;
    private String redPacketId;
    private Date startDate;
    private Integer status;
    private Boolean select=false;
    private Integer canUse;

}
