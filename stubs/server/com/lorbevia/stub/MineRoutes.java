package com.lorbevia.stub;

/** Routes of the stand-in server for the main version's Mine tab: shop, balance, recharge, billing, red packets, messages, feedback, ledger. */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StandInServer s) {
    }
}
