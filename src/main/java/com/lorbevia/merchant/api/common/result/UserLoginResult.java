/*
 * Payload parsed from the appLogin reply, pairing the user's UserDto with the token string.
 */
package com.lorbevia.merchant.api.common.result;

import com.lorbevia.merchant.api.common.result.item.UserDto;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Getter
@Data
public class UserLoginResult {
  private UserDto userDto;
  private String token;

}
