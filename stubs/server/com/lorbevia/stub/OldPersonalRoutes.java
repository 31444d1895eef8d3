package com.lorbevia.stub;

/** Routes of the stand-in server for the older API's personal centre: profile, passwords, phone, bank card, withdrawal, wallet, bills. */
final class OldPersonalRoutes {

    private OldPersonalRoutes() {
    }

    static void register(StandInServer s) {
    }
}
