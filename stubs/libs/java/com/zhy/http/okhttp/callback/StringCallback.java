// Stand-in for okhttputils' StringCallback: receives the response body as a String, or the error,
// on the Android main thread (delivered by RequestCall.execute).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
