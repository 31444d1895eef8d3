/*
 * Login request body for appLogin, serialized by fastjson with the keys userName and passWord.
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
public class UserLoginData {
    private String userName;
    private String passWord;
}
