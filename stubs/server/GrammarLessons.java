package server;

/** Grammar lessons (issue 4). */
class GrammarLessons {

    static void register(final ReplacementServer server) {
    }
}
