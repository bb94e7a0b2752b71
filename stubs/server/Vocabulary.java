package server;

/** Synonyms, antonyms, verbs and daily-use sentences (issue 9). */
class Vocabulary {

    static void register(final ReplacementServer server) {
    }
}
