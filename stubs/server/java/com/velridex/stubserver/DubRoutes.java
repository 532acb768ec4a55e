/*
 * Part of the stand-in for the app's HTTP API server: the dubbing catalogue (play types, content types, series, parts, videos, roles, subtitles) and users' dub works, likes, comments and wishes.
 */
package com.velridex.stubserver;

public class DubRoutes {
    private final StubServer server;

    DubRoutes(StubServer server) {
        this.server = server;
    }
}
