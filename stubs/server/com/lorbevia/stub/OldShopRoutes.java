package com.lorbevia.stub;

/** Routes of the stand-in server for the older API's shopping: content, suppliers, products, basket, orders, wallet payments, messages, red envelopes. */
final class OldShopRoutes {

    private OldShopRoutes() {
    }

    static void register(StandInServer s) {
    }
}
