package server;

/** Maths worksheets (issue 7). */
class Maths {

    static void register(final ReplacementServer server) {
    }
}
