/*
 * Part of the stand-in for the app's HTTP API server: courses, live courses, banners, the recommend feed, scenes and the knowledge circle.
 */
package com.velridex.stubserver;

public class CourseRoutes {
    private final StubServer server;

    CourseRoutes(StubServer server) {
        this.server = server;
    }
}
