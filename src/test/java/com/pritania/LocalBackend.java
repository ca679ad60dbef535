/*
 * Starts the backend on a port the system picks and installs an HTTP client that sends each app
 * request there.
 */
package com.pritania;

import com.pritania.server.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Points the app's HTTP client at the backend stand-in on this machine, path kept.
 */
public class LocalBackend {

    public static void pointAppAt(int port) {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only scheme, host and port change, so the path and query still select the server's
            // handler.
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        pointAppAt(server.getPort());
        return server;
    }
}
