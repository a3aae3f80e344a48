/*
 * Fetches a user's profile by id with an asynchronous POST and returns before the reply arrives.
 * Only when the reply's code field is 200 does it hand the raw reply string to ShareUtil.setLogin,
 * replacing the local cache. Network errors, other codes and unparseable replies leave the cache
 * untouched.
 */
package com.tormevo.xiaoyu.Login.Util;

import android.content.Context;
import android.util.Log;

import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    //根据userid 查询用户数据并缓存到本地
    public static void setShareUserData(String userId, final Context context){
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id",userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Log.d("从新缓存本地所有数据: ",s);
                try {
                    JSONObject jsonObject_son = new JSONObject(s);
                    // Stores the whole response text, not a sub-object of it.
                    if (jsonObject_son.optInt("code")==200) {

                        ShareUtil.setLogin(context,s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
