/*
 * Keeps one Retrofit setup for the whole process and the NetService proxy built from it.
 * getInstance creates the single manager lazily. createRetrofit builds an OkHttp client whose
 * connect, read and write timeouts are equal, wraps it in Retrofit with the Gson converter and the
 * RxJava call adapter, and then creates the NetService proxy. getService returns that proxy and
 * builds it first if no build has run. Both instance methods lock the same manager, so a caller
 * never sees the service half-built.
 */
package cn.welnovan.cb01.biz.assist;

import android.content.Context;

import cn.welnovan.cb01.tools.ConstantContainer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理: 以 ConstantContainer.URL_HEAD 为根地址, 超时 ConstantContainer.NET_TIMEOUT 秒,
 * Gson 解析, RxJava 返回 Observable. MyApplication 启动时调用 createRetrofit.
 */

public class RetrofitManager {

    private static RetrofitManager mInstance;
    private Retrofit mRetrofit;
    private NetService mNetService;

    private RetrofitManager() {

    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void createRetrofit(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ConstantContainer.NET_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ConstantContainer.NET_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ConstantContainer.NET_TIMEOUT, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ConstantContainer.URL_HEAD)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each call replaces both the Retrofit object and the service proxy. Callers still holding
        // an earlier proxy keep using the client they got it from.
        mNetService = mRetrofit.create(NetService.class);
    }

    /**
     * Builds the Retrofit instance on first use if createRetrofit has not run yet.
     */
    public synchronized NetService getService() {
        if (mNetService == null) {
            createRetrofit(null);
        }
        return mNetService;
    }
}
