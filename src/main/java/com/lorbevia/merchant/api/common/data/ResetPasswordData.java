/*
 * Request body for resetPasswordByMsgCode; each JSONField fixes the JSON key to the field's own
 * name, and type, being an Integer, stays null unless set.
 */
package com.lorbevia.merchant.api.common.data;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Data
public class ResetPasswordData {

    @JSONField(name = "phone")
    private String phone;

    @JSONField(name = "msgCode")
    private String msgCode;

    @JSONField(name = "passWord")
    private String passWord;

    @JSONField(name = "type")
    private Integer type;
}
