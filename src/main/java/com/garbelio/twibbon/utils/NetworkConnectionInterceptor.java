/*
 * An OkHttp interceptor that checks the device's connectivity before every request and passes the
 * request down the chain only while a network is active.
 */
package com.garbelio.twibbon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Refuses every request with an IOException while the device has no active connection, so the
 * call fails and its onFailure shows the error.
 */
public class NetworkConnectionInterceptor implements Interceptor {
    private Context mContext;

    public NetworkConnectionInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isConnected()) {
            throw new IOException("No Internet Connection");
        }
        return chain.proceed(chain.request());
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. Both checks must
        // pass, so a network that is still connecting also counts as offline.
        return netInfo != null && netInfo.isConnected();
    }
}
