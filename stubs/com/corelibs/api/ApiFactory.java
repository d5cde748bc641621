/*
 * Stand-in for the new-generation helper library's ApiFactory (com.corelibs, not served
 * anywhere): builds the Retrofit services (OkHttp, lenient Gson, RxJava 1 call adapter) for the
 * base URL the application sets at start.
 */
package com.corelibs.api;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit service implementations. The Retrofit instance is built once per base URL.
 * A plain OkHttpClient is used, so the JVM's proxy settings apply.
 */
public class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();

    private String baseUrl;

    private Retrofit retrofit;

    private ApiFactory() {
    }

    /**
     * The single factory.
     */
    public static ApiFactory getFactory() {
        return INSTANCE;
    }

    /**
     * Sets the base URL that relative service paths resolve against (it must end with "/").
     */
    public synchronized void setBaseUrl(String baseUrl) {
        if (baseUrl != null && !baseUrl.equals(this.baseUrl)) {
            this.baseUrl = baseUrl;
            retrofit = null;
        }
    }

    /**
     * An implementation of the service interface.
     */
    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("ApiFactory.setBaseUrl(String) has not been called");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
