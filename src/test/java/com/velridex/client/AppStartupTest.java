/*
 * Checks that the running application is MyApplication, and that the base URL equals the
 * velridex.baseUrl system property and points at a loopback HTTP server with a Retrofit client for
 * it. It then requests the app config and waits until the subscriber has stored a result before
 * checking its message and one window field.
 */
package com.velridex.client;

import com.velridex.client.common.MyApplication;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.AppConfig;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.init.InitApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class AppStartupTest {

    @Test
    public void appStartsFromManifestAndReachesTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // the one setting points the app at the local server, and the client for it is registered
        assertEquals(System.getProperty("velridex.baseUrl"), HttpUrl.BaseURL.baseUrl);
        assertTrue(HttpUrl.BaseURL.baseUrl.startsWith("http://127.0.0.1:"));
        assertNotNull(ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl));

        // A one-element array lets the lambda pass its result out, since a lambda cannot assign a
        // local variable.
        AppConfig[] config = new AppConfig[1];
        InitApiFactory.getAppConfig().subscribe(c -> config[0] = c);
        AppHost.waitFor(() -> config[0] != null);
        assertEquals("success", config[0].getMsg());
        // The winType8 entry of the served window map must carry this getWinWeixin value.
        assertEquals("velridex_dub", config[0].getData().getAllWindow().get("winType8").getWinWeixin());
    }
}
