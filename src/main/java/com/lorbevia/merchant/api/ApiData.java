/*
 * Process-wide mutable static settings, assigned at runtime and read by the API classes when they
 * build request URLs.
 */
package com.lorbevia.merchant.api;

/**
 *@description: 接口配置及缓存数据
 */
public class ApiData {

    /**
     * Null until assigned, and BillingApi builds every path from it.
     */
    public static String baseUrl = null ;
    /**
     * Read once from a system property when the class loads, else this default.
     */
    public static String commonUrl = System.getProperty("merchant.commonUrl", "http://merchant-api.example:6550");
    public static String versionUrl = System.getProperty("merchant.versionUrl", "http://merchant-api.example:6552");

    public static String token = null;
}
