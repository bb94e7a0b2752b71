package server;

/** Adds each area's paths to the replacement server. */
class Register {

    static void register(ReplacementServer server) {
        Account.register(server);
        GrammarLessons.register(server);
        GrammarTests.register(server);
        WordGames.register(server);
        Maths.register(server);
        Gk.register(server);
        Vocabulary.register(server);
        Shop.register(server);
        Posters.register(server);
    }
}
