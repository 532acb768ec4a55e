/*
 * Part of the stand-in for the app's HTTP API server: the fifty-tones (kana) paths: rows, kana, study plan, practice, tests, review and mistakes.
 */
package com.velridex.stubserver;

public class FiftyRoutes {
    private final StubServer server;

    FiftyRoutes(StubServer server) {
        this.server = server;
    }
}
