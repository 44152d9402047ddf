/*
 * Declares three Retrofit GET endpoints; each relative path resolves against the client's base URL
 * and returns an ArrayResponse.
 */
package com.garbelio.twibbon.utils;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BaseApiService {
    @GET("bvpipguysy6beym/all.json?dl=0")
    Call<ArrayResponse> getAll();

    @GET("si0idpe9ahm29ht/kategori.json?dl=0")
    Call<ArrayResponse> getKategori();

    @GET("ibdqf36sk5gr3s8/trending.json?dl=0")
    Call<ArrayResponse> getTrending();
}
