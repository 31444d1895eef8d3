package com.lorbevia.stub;

/** Routes of the stand-in server for the older API's remaining screens: order details, returns, membership cards, favourites, promotions, statements, recharge, feedback. */
final class OldOtherRoutes {

    private OldOtherRoutes() {
    }

    static void register(StandInServer s) {
    }
}
