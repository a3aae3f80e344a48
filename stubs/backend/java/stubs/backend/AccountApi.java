package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.State.User;

import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.ok;

/**
 * Stands in for the backend's account calls: SMS codes, sign-up (with invite code), password, SMS
 * and WeChat login, uploads, the user's profile, agreement flag and identity verification.
 * The SMS code is not sent anywhere: api/login/Send keeps it and prints it on the console, and
 * does not answer it.
 */
class AccountApi {
    static void register(BackendServer s) {
        s.on("api/login/Send", AccountApi::send);
        s.on("api/login/PassLogin", AccountApi::passLogin);
        s.on("api/login/MobileLogin", AccountApi::mobileLogin);
        s.on("api/login/Register", AccountApi::register);
        s.on("api/login/ForgetPass", AccountApi::forgetPass);
        s.on("api/login/WxLoginJudge", AccountApi::wxLoginJudge);
        s.on("api/login/WxLogin", AccountApi::wxLogin);
        s.on("api/login/uploads", AccountApi::uploads);
        s.on("api/center/UserInfo", r -> r.st.userInfo(r.user()));
        s.on("api/center/UserEdit", AccountApi::userEdit);
        s.on("api/center/DayActive", AccountApi::dayActive);
        s.on("api/center/ERC20", AccountApi::erc20);
        s.on("api/center/UserExamineInfo", AccountApi::examineInfo);
        s.on("api/center/UserExamine", AccountApi::examine);
    }

    static Object send(Req r) {
        String mobile = mobile(r);
        int digits = 4 + r.st.random.nextInt(3);
        int code = (int) Math.pow(10, digits - 1) + r.st.random.nextInt(9 * (int) Math.pow(10, digits - 1));
        r.st.smsCodes.put(mobile, String.valueOf(code));
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("发送成功", "");
    }

    static String mobile(Req r) {
        String m = r.s("mobile");
        if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    /** The typed code must equal the code sent to this phone; the screens swap which param carries it. */
    static void checkCode(Req r, String mobile) {
        String sent = r.st.smsCodes.get(mobile);
        if (sent == null || !(sent.equals(r.s("code")) || sent.equals(r.s("sr_code")))) throw new Fail("验证码错误");
    }

    static User known(Req r, String mobile) {
        User u = r.st.userByMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    static Object passLogin(Req r) {
        User u = known(r, mobile(r));
        if (!u.pass.equals(r.s("pass"))) throw new Fail("密码错误");
        return ok("登录成功", r.st.userInfo(u));
    }

    static Object mobileLogin(Req r) {
        String mobile = mobile(r);
        checkCode(r, mobile);
        return ok("登录成功", r.st.userInfo(known(r, mobile)));
    }

    static String password(Req r) {
        if (r.s("pass").isEmpty()) throw new Fail("密码不能为空");
        if (!r.s("pass").equals(r.s("password"))) throw new Fail("两次输入的密码不一致");
        return r.s("pass");
    }

    /** New users get the sign-up coins; an invite code makes its owner the inviter (two levels are rewarded). */
    static Object register(Req r) {
        State st = r.st;
        String mobile = mobile(r);
        checkCode(r, mobile);
        String pass = password(r);
        if (st.userByMobile(mobile) != null) throw new Fail("该手机号已注册，请直接登录");
        User inviter = null;
        if (!r.s("qrcode").isEmpty()) {
            inviter = st.users.stream().filter(x -> x.qrcode.equalsIgnoreCase(r.s("qrcode"))).findFirst().orElse(null);
            if (inviter == null) throw new Fail("邀请码不存在");
        }
        User u = new User();
        u.id = st.nextId("user");
        u.mobile = mobile;
        u.pass = pass;
        u.qrcode = Integer.toString(u.id * 7919 + 1_679_616, 36).toUpperCase();
        u.created = st.now();
        u.pid = inviter == null ? 0 : inviter.id;
        st.users.add(u);
        JsonObject reward = st.data.getAsJsonObject("register_reward");
        if (reward.get("score").getAsDouble() > 0) st.score(u, 16, reward.get("score").getAsDouble(), 1, 0, "注册奖励");
        if (inviter != null) {
            JsonObject inv = st.data.getAsJsonObject("invite_reward");
            int lock = inv.get("lock").getAsInt();
            User second = st.user(inviter.pid);
            for (User to : second == null ? new User[]{inviter} : new User[]{inviter, second}) {
                String level = to == inviter ? "1" : "2";
                State.ScoreLog l = st.score(to, 8, inv.get(to == inviter ? "first" : "second").getAsDouble(), 1, lock, "邀请好友");
                l.inviteUserId = u.id;
                l.invite = level;
            }
            st.taskDone(inviter, 7);
        }
        return ok("注册成功", st.userInfo(u));
    }

    static Object forgetPass(Req r) {
        String mobile = mobile(r);
        checkCode(r, mobile);
        User u = known(r, mobile);
        u.pass = password(r);
        return ok("密码修改成功", r.st.userInfo(u));
    }

    static Object wxLoginJudge(Req r) {
        if (r.s("openid").isEmpty()) throw new Fail("缺少openid");
        User u = r.st.users.stream().filter(x -> r.s("openid").equals(x.openid)).findFirst().orElse(null);
        if (u == null) throw new Fail("该微信未绑定手机号");
        return ok("登录成功", r.st.userInfo(u));
    }

    /** Binds the WeChat openid to user uid; an unset nickname / avatar is taken from the WeChat info. */
    static Object wxLogin(Req r) {
        User u = r.userOf("uid");
        String openid = r.s("openid");
        if (openid.isEmpty()) throw new Fail("缺少openid");
        if (r.st.users.stream().anyMatch(x -> openid.equals(x.openid) && x != u)) throw new Fail("该微信已绑定其他账号");
        u.openid = openid;
        try {
            JsonObject info = JsonParser.parseString(r.s("info")).getAsJsonObject();
            if (u.nickname.equals("0") && info.has("nickname")) u.nickname = info.get("nickname").getAsString();
            if (u.avatar.equals("0") && info.has("headimgurl")) u.avatar = info.get("headimgurl").getAsString();
        } catch (RuntimeException ignored) {
            // info is optional
        }
        return ok("绑定成功", r.st.userInfo(u));
    }

    /** Stores the "file" part; answers {code: 1, id, path} (path is the file's URL, served by GET). */
    static Object uploads(Req r) {
        State.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return o("code", 0, "msg", "请选择文件");
        f.id = r.st.nextId("upload");
        f.type = r.s("type").isEmpty() ? r.headers.getOrDefault("type", "images") : r.s("type");
        String name = f.name.replaceAll("[^A-Za-z0-9._-]", "");
        f.url = r.st.base + "uploads/" + f.id + "/" + (name.isEmpty() ? "file" : name);
        r.st.uploads.add(f);
        return o("code", 1, "msg", "上传成功", "id", f.id, "path", f.url);
    }

    static Object userEdit(Req r) {
        User u = r.user();
        if (r.params.containsKey("nickname")) {
            if (r.s("nickname").isEmpty()) throw new Fail("昵称不能为空");
            u.nickname = r.s("nickname");
        }
        if (r.params.containsKey("avatar")) u.avatar = r.st.fileUrl(r.s("avatar"));
        if (r.params.containsKey("zfb_mobile")) u.zfbMobile = r.s("zfb_mobile").isEmpty() ? "0" : r.s("zfb_mobile");
        // 0 is what the app sends when no label was picked: the stored one stays.
        if (r.params.containsKey("label_color") && r.i("label_color") != 0) {
            if (r.st.label(r.i("label_color")) == null) throw new Fail("标签不存在");
            u.labelId = r.i("label_color");
        }
        if (r.params.containsKey("agreement")) u.agreement = r.i("agreement");
        if (r.params.containsKey("registrationID")) u.registrationId = r.s("registrationID");
        return ok("编辑成功", null);
    }

    static Object dayActive(Req r) {
        r.user().activeDays.add(r.st.today());
        return ok("成功", null);
    }

    static Object erc20(Req r) {
        User u = r.user();
        if (r.s("ERC20").isEmpty()) throw new Fail("请输入钱包地址");
        u.erc20 = r.s("ERC20");
        return ok("绑定成功", null);
    }

    /** status as api/center/UserInfo's auth: 0 refused, 1 passed, 2 in review, 3 not sent. */
    static Object examineInfo(Req r) {
        User u = r.user();
        return ok(o("status", u.auth, "remark", u.examRemark, "name", u.examName, "card", u.examCard));
    }

    /** Records the request and its three photos; it stays in review (2): nobody reviews here. */
    static Object examine(Req r) {
        User u = r.user();
        if (u.auth == 1) throw new Fail("您已通过实名认证");
        if (u.auth == 2) throw new Fail("认证审核中，请耐心等待");
        if (r.s("name").isEmpty()) throw new Fail("请输入姓名");
        if (r.s("card").length() != 18) throw new Fail("请输入正确的身份证号");
        for (String k : new String[]{"card_up", "card_down", "hold_card"}) {
            if (r.st.upload(r.s(k)) == null) throw new Fail("请上传身份证照片");
        }
        u.examName = r.s("name");
        u.examCard = r.s("card");
        u.examPics = r.st.fileUrl(r.s("card_up")) + "," + r.st.fileUrl(r.s("card_down")) + "," + r.st.fileUrl(r.s("hold_card"));
        u.examRemark = "";
        u.auth = 2;
        return ok("提交成功，请等待审核", null);
    }
}
