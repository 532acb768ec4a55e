/*
 * Part of the app's host here (Robolectric stands in for the Android device): a Robolectric runner
 * that first starts the HTTP server stand-in (one per JVM, on a free port, outside the sandbox)
 * and points the app at it through the velridex.baseUrl setting, so no run reaches the fixed
 * addresses in HttpUrl.
 */
package com.velridex.client.host;

import com.velridex.stubserver.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StubServer.ensureStarted();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }
}
