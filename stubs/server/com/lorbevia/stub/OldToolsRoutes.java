package com.lorbevia.stub;

/** Routes of the stand-in server for the older API's shop tools: ads, introduction, web forms, ledger, staff, dishes, additives, materials, samples, reports, self-inspection. */
final class OldToolsRoutes {

    private OldToolsRoutes() {
    }

    static void register(StandInServer s) {
    }
}
