/*
 * Pairs each captcha kind with a fixed integer code, which getCode returns.
 */
package com.lorbevia.merchant.common.enums;

public enum CaptchaType {
    REGISTERED(1), // 注册通知
    OTHER(2)     // 其他
    ;

    private final int code;

    CaptchaType(int code){
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
