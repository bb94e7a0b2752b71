package server;

/** Grammar tests (issue 5). */
class GrammarTests {

    static void register(final ReplacementServer server) {
    }
}
