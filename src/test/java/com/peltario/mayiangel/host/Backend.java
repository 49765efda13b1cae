package com.peltario.mayiangel.host;

import com.hyphenate.chat.EMChatServer;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.http.HttpUtils;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import backend.Server;

/**
 * The replacement backend (stubs/server) for a test: a fresh server with the seed state before each
 * test, stopped after it. The app reaches it through its settings only.
 */
public class Backend extends ExternalResource {
    public Server server;

    @Override
    protected void before() {
        server = startForApp();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The last SMS code the server sent to the phone. */
    public String lastCode(String phone) {
        return server.sms.lastCode(phone);
    }

    /**
     * Starts the server on a free loopback port and points the app at it: the two backend
     * prefixes, the HTTP helper's server setting for fixed addresses, and the JDK's HTTP proxy for
     * the image loader's fixed file addresses. The host waits for its replies.
     */
    public static Server startForApp() {
        Server server;
        EMChatServer.reset();
        try {
            server = new Server(Paths.get("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HttpApiUrl.url = server.base() + "api/";
        HttpsApiUrl.url = server.base() + "apiv1/";
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.base());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        Host.networkBusy = () -> server.busy() || HttpUtils.busy();
        return server;
    }
}
