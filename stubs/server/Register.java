package server;

/** Adds each area's paths to the replacement server. */
class Register {

    static void register(ReplacementServer server) {
        Account.register(server);
    }
}
