/*
 * Holds app-wide constants: two app identifiers, a contact phone string, web addresses for the
 * certificate, privacy policy, help, sharing and service agreement pages, and two integer tags.
 * All are compile-time constants, so code that reads them copies the values in when it is
 * compiled.
 */
package com.lorbevia.merchant.common;

public class CommonData {
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_PHONE = "4000000000";
    public static final String qualificationCertificate = "http://merchant.example:8088/cert/index.html";
    public static final String privacyPolicyUrl = "http://merchant.example:8088/app/privacyPolicy.html";
    public static final String onlineHelp = "http://merchant.example:8088/help/index.html";
    public static final String shareUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorbevia.merchant";
    public static final String serviceAgreementUrl = "http://merchant.example:8088/app/register.html";

    public static final int TITLE_TAG = 11;
    public static final int CONTENT_TAG = 10;
}
