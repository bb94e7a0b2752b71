package server;

/** Purchases, feedback and payment history (issue 10). */
class Shop {

    static void register(final ReplacementServer server) {
    }
}
