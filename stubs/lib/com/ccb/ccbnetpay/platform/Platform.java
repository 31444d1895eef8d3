// Stand-in for com.ccb.ccbnetpay.platform.Platform (China Construction Bank pay SDK, not served by
// any registry): a payment channel and the pay styles the app names.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {

    public enum PayStyle {
        APP_PAY
    }

    public abstract void pay();
}
