/*
 * Lazily builds one OkHttp client with a 15-second connect timeout and 30-second read and write
 * timeouts, and returns that same instance on every later call. The server-address property is
 * read only when the client is first built, so setting it afterwards has no effect.
 */
package com.eltaza.net;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * 全局共用的网络请求客户端
 * The system property yugo.server.address, when set, makes every host name resolve to that address
 * (ports and paths unchanged).
 */
public class HttpClient {
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getDefault() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            String address = System.getProperty("yugo.server.address");
            if (address != null) {
                // The lambda ignores hostname; if the address cannot be resolved, getAllByName
                // throws UnknownHostException into the call.
                builder.dns(hostname -> Arrays.asList(InetAddress.getAllByName(address)));
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
