/*
 * Builds the single shared Retrofit instance, with Gson parsing, an RxJava2 call adapter and an
 * OkHttp client that has a network-connection interceptor.
 */
package com.garbelio.twibbon.utils;

import android.content.Context;

import com.androidnetworking.interceptors.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Shared by every caller; it stays null until the first getClient call.
     */
    private static Retrofit retrofit = null;
    /**
     * Builds a new OkHttpClient on every call, with a 30 second read timeout and a 60 second
     * connect timeout, but only hands it to Retrofit on the first call.
     */
    public static Retrofit getClient(String baseurl, Context context) {
        //Definisi HttpLoggingInterceptor baru
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //Set Level interceptor
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //Definisi httpclient lalu tambah interceptor
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new NetworkConnectionInterceptor(context))
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // After the first call, the baseurl, context and client of later calls have no effect; the
        // cached instance is returned as is.
        if (retrofit==null) {
            //Inisialisasi Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseurl) //URL API
                    .addConverterFactory(GsonConverterFactory.create())//parsing json
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //RxJava
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
}
