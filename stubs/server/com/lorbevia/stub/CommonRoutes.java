package com.lorbevia.stub;

/** Routes of the stand-in server for the start: version, sites, log in, register, SMS codes, reset password, shop authentication. */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(StandInServer s) {
        // the newest Android release the server knows of
        s.route("GET", "/shop/getAndroidVersionInfo", req -> StandInServer.ok(s.store.getJSONObject("version")));
    }
}
