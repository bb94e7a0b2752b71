package server;

/** Jumbled sentences and scrambled words (issue 6). */
class WordGames {

    static void register(final ReplacementServer server) {
    }
}
