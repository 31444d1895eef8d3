/*
 * Request body for msgCodeRegister; fastjson turns its getters into JSON keys, and the primitive
 * type is sent as 0 when never set.
 */
package com.lorbevia.merchant.api.common.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Data
public class CodeRegisterData {
    private String phone;
    private String passWord;
    private String msgCode;
    private String deviceCode;
    private int type;
}
