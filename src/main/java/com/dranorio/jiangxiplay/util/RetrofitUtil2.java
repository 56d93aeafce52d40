package com.dranorio.jiangxiplay.util;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit {@link ApiService} for a base URL (Gson bodies, RxJava2 calls).
 */
public class RetrofitUtil2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiService getShopAPI(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
