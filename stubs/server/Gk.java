package server;

/** General knowledge (issue 8). */
class Gk {

    static void register(final ReplacementServer server) {
    }
}
