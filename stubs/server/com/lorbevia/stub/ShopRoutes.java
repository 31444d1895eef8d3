package com.lorbevia.stub;

/** Routes of the stand-in server for the main version's shopping: home content, categories, products, favourites, flash sale, cart, shipping. */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StandInServer s) {
    }
}
