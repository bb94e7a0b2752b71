package server;

/** Questions, answers and favourites (issue 12). */
class Posters {

    static void register(final ReplacementServer server) {
    }
}
