/*
 * Names the string keys the app uses for stored values. The fields are not final, so any code can
 * reassign a key at run time.
 */
package com.lorbevia.merchant.common;

public class StaticSP {
    public static String baseUrl = "baseUrl";
    public static String queryHistory = "QueryHistory";
    public static String isFirst = "isFirst";
    public static String isLogin = "isLogin";
    public static String token = "token";
    public static String isAgreeProtocol = "isAgreeProtocol";//是否同意用户协议
    public static String isPayBilling = "PayBilling";//是否支付过账单
    public static String isPayRecharge = "PayRecharge";//是否充过值
}
