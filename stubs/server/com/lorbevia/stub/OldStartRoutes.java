package com.lorbevia.stub;

/** Routes of the stand-in server for the older API's start: log in, register, certification, HomeActivity's calls. */
final class OldStartRoutes {

    private OldStartRoutes() {
    }

    static void register(StandInServer s) {
    }
}
