// Stand-in for okhttputils' RequestCall: runs a built okhttp3 request on the shared client,
// asynchronously with the result posted to the main thread, or synchronously.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;
    private final int id;
    private long readTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    private Call newCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0) {
            client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(request);
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Only onError or onResponse is called here, with no onBefore or onAfter step, unlike
     * okhttputils, which calls the callback's onBefore first and onAfter once the result is
     * delivered.
     */
    public void execute(final StringCallback callback) {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("request failed , reponse's code is : " + r.code());
                        MAIN.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    String body = r.body().string();
                    MAIN.post(() -> callback.onResponse(body, id));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
