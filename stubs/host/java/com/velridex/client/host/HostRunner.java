/*
 * Part of the app's host here (Robolectric stands in for the Android device): a Robolectric runner
 * that first starts the HTTP server stand-in (one per JVM, on a free port, outside the sandbox)
 * and points the app at it through the velridex.baseUrl setting, so no run reaches the fixed
 * addresses in HttpUrl. Robolectric keeps one class loader for many tests; after each test the
 * process-wide state that a new app process would start without (the EventBus and its sticky
 * events, the signed-in user in Constants) is dropped.
 */
package com.velridex.client.host;

import com.velridex.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StubServer.ensureStarted();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            Field bus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader).getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (String name : new String[]{"com.velridex.client.common.Constants$User", "com.velridex.client.common.Constants$AppConfig"}) {
                for (Field field : Class.forName(name, true, loader).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.set(null, field.getType() == String.class ? "" : 0);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
