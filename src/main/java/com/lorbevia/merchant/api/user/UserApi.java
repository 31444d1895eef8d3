package com.lorbevia.merchant.api.user;

/**
 * 用户API
 */
public class UserApi {
}
