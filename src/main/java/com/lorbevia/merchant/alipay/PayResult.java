/*
 * Plain holder for three text fields of a payment reply, with getters, setters and equality
 * generated by Lombok.
 */
package com.lorbevia.merchant.alipay;

import lombok.Data;

/**
 * 支付宝回调Vo
 **/
@Data
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
}
