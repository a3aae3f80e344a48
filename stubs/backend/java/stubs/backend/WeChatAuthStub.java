package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.BackendServer.o;

/**
 * Stands in for the WeChat sign-in service (its OAuth access-token and user-info calls), served by
 * BackendServer under the same base URL: GET sns/oauth2/access_token?appid=..&secret=..&code=CODE
 * answers {access_token, openid} with openid "wx_" + CODE, and GET sns/userinfo?access_token=..&openid=..
 * answers {openid, nickname, headimgurl}. Other paths answer the service's error shape.
 */
class WeChatAuthStub {
    static JsonObject handle(String path, BackendServer.Req r) {
        if (path.equals("sns/oauth2/access_token") && !r.s("code").isEmpty()) {
            String openid = "wx_" + r.s("code");
            return o("access_token", "token_" + openid, "expires_in", 7200, "refresh_token", "refresh_" + openid, "openid", openid,
                    "scope", "snsapi_userinfo");
        }
        String openid = r.s("openid");
        if (path.equals("sns/userinfo") && !openid.isEmpty() && r.s("access_token").equals("token_" + openid)) {
            return o("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
                    "headimgurl", r.st.base + "img/" + openid + ".png");
        }
        return o("errcode", 40029, "errmsg", "invalid code");
    }
}
