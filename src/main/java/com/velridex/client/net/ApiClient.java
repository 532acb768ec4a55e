/*
 * Keeps one Retrofit instance per base URL in a shared static map. Callers register a URL with its
 * OkHttp client once, then fetch the instance by that URL, with Gson parsing bodies and RxJava2
 * call adapters.
 */
package com.velridex.client.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ConcurrentHashMap<String, Retrofit> retrofitMap = new ConcurrentHashMap<>();

    public static void register(String url, OkHttpClient client) {
        new ApiClient(client, url);
    }

    public ApiClient() {
    }

    public ApiClient(OkHttpClient client, String baseUrl) {
        // An already registered URL returns early, so the first client registered for a URL stays
        // in use.
        for (Map.Entry<String, Retrofit> entry: retrofitMap.entrySet()) {
            if (entry.getKey().equals(baseUrl)) {
                return;
            }
        }

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofitMap.put(baseUrl, retrofit);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        // Yields null for a URL that was never registered.
        return retrofitMap.get(baseUrl);
    }
}
