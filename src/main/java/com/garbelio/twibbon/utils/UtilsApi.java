package com.garbelio.twibbon.utils;

import android.content.Context;

public class UtilsApi {
    //alamat situs server
    private static final String BASE_URL_API = "https://dl.dropboxusercontent.com/s/";

    //Deklarasi Interface BaseApiService
    public static BaseApiService getAPIService(Context context){
        // Only the first call's context takes effect, because RetrofitClient caches its Retrofit
        // instance. The twibbon.api system property, where set, replaces the server address.
        return RetrofitClient.getClient(System.getProperty("twibbon.api", BASE_URL_API), context).create(BaseApiService.class);
    }
}
