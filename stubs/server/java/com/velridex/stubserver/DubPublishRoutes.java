/*
 * Part of the stand-in for the app's HTTP API server: publishing a dub: the upload token, the upload host and the new work.
 */
package com.velridex.stubserver;

public class DubPublishRoutes {
    private final StubServer server;

    DubPublishRoutes(StubServer server) {
        this.server = server;
    }
}
