// Stand-in for RequestCall (com.zhy:okhttputils), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Runs the request off the main thread; the callback is called on the main thread. */
    public <T> void execute(final Callback<T> callback) {
        // Unlike OkHttpUtils, no onBefore or onAfter hook runs around the call; only onResponse or
        // onError reaches the callback.
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
