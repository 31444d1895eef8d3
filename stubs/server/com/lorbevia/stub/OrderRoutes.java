package com.lorbevia.stub;

/** Routes of the stand-in server for the main version's orders and payment. */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StandInServer s) {
    }
}
