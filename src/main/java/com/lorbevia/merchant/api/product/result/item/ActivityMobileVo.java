/*
 * Holds one activity record for JSON binding through fastjson, each field tied to the key in its
 * annotation; Lombok generates accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString
public class ActivityMobileVo {

    /**
     * Typed as Object, so fastjson keeps whatever value the key holds, such as a JSONArray,
     * without mapping it to a class.
     */
    @JSONField(name = "supProductVOS")
    private Object supProductVOS;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "actualEnd")
    private Date actualEnd;

    @JSONField(name = "startTime")
    private Date startTime;

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "endTime")
    private Date endTime;

    @JSONField(name = "type")
    private Object type;

    @JSONField(name = "remarks")
    private Object remarks;

    @JSONField(name = "status")
    private Integer status;

    @JSONField(name = "nowTime")
    private Date nowTime;
}
