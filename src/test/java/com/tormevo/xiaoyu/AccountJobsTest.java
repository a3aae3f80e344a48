/*
 * Drives the account screens end to end under Robolectric against the per-test backend from
 * AppTest: each test types into real views, clicks, then checks toasts, the next started screen
 * and its extras, and the backend's State directly. click settles pending requests after each tap
 * and started polls until a screen has been launched, so most checks can follow a click at once.
 * Users built through api and loggedInUser skip the UI, so a test can start from a registered or
 * profiled user.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tormevo.xiaoyu.Community.Fragment.CommunityFragment;
import com.tormevo.xiaoyu.Community.Fragment.SquareMeFragment;
import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Home.Fragment.HomeFragment;
import com.tormevo.xiaoyu.Login.Activity.ForgetPasswordActivity;
import com.tormevo.xiaoyu.Login.Activity.LoginActivity;
import com.tormevo.xiaoyu.Login.Activity.RegisterActivity;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Login.Activity.SetUserDataActivity;
import com.tormevo.xiaoyu.Login.Activity.WeChatBindingActivity;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.select_dialog.view.ScrollPickerView;
import com.tormevo.xiaoyu.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password and SMS login, reset password, WeChat login, profile, communities. */
public class AccountJobsTest extends AppTest {

    /**
     * The inviter exists only on the backend; its qrcode typed into the share-code field must make
     * the new user its first-level invitee.
     */
    @Test
    public void registerWithInviteCodeOpensProfileAndRefusesRepeat() throws Exception {
        registerUser("13900000001", "abc123", null);
        State.User inviter = backend.state().userByMobile("13900000001");
        LoginActivity login = loginScreen("13900000002");
        click(login, R.id.tv_register);
        // Tapping register passes the typed mobile on as the user extra, which seeds the
        // registration screen.
        Intent toRegister = started(login);
        assertEquals("13900000002", toRegister.getStringExtra("user"));
        RegisterActivity reg = launch(RegisterActivity.class, toRegister);
        type(reg, R.id.et_code, sendCode(reg, "13900000002"));
        type(reg, R.id.et_pass1, "abc123");
        // abc123 against abc124 must be refused before any user is created.
        type(reg, R.id.et_pass2, "abc124");
        type(reg, R.id.et_share_code, inviter.qrcode);
        click(reg, R.id.tv_register);
        assertEquals("两次输入的密码不对", lastToast());
        assertNull(backend.state().userByMobile("13900000002"));
        type(reg, R.id.et_pass2, "abc123");
        click(reg, R.id.tv_register);
        Intent next = started(reg);
        assertEquals(SetUserDataActivity.class.getName(), next.getComponent().getClassName());
        // type 1 marks the profile screen as opened right after sign-up.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("恭喜注册成功，平台奖励8888角子~", lastToast());
        State.User user = backend.state().userByMobile("13900000002");
        assertEquals("abc123", user.pass);
        assertEquals(Collections.singletonList(user), backend.state().invitees(inviter, 1));
        // The app stored the registration's login answer, so the stored id must be the new user's.
        assertEquals(user.id, ShareUtil.getUser(ctx).getJSONObject("content").getInt("id"));

        // Counted before the repeat so the check below proves no second user was added.
        int users = backend.state().users.size();
        // Reuses the same intent, so the screen again carries 13900000002, which is now taken.
        RegisterActivity again = launch(RegisterActivity.class, toRegister);
        type(again, R.id.et_code, sendCode(again, "13900000002"));
        type(again, R.id.et_pass1, "xyz789");
        type(again, R.id.et_pass2, "xyz789");
        click(again, R.id.tv_register);
        waitFor(() -> "该手机号已注册，请直接登录".equals(lastToast()));
        // A refused sign-up keeps the screen open and launches nothing, and the first password
        // stays abc123.
        assertFalse(again.isFinishing());
        assertNull(nextStarted(again));
        assertEquals(users, backend.state().users.size());
        assertEquals("abc123", user.pass);
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndRoutesByProfile() throws Exception {
        registerUser("13900000011", "abc123", null);
        LoginActivity login = loginScreen("13900000011");
        // In password mode et_code holds the password.
        type(login, R.id.et_code, "abc999");
        click(login, R.id.tv_login);
        waitFor(() -> "密码错误".equals(lastToast()));
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
        type(login, R.id.et_code, "abc123");
        click(login, R.id.tv_login);
        Intent next = started(login);
        // A user registered without a profile is sent to fill one in (type 1), and the login
        // screen closes.
        assertEquals(SetUserDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(login.isFinishing());

        // loggedInUser gives this second user a profile, which routes it to MainActivity instead.
        JSONObject profiled = loggedInUser("13900000012");
        // Overwrites the login answer loggedInUser stored, so the id and nickname read back after
        // the click can only come from this login.
        ShareUtil.setLogin(ctx, "{\"code\":400}");
        LoginActivity again = loginScreen("13900000012");
        type(again, R.id.et_code, "abc123");
        click(again, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        JSONObject stored = ShareUtil.getUser(ctx).getJSONObject("content");
        assertEquals(profiled.getInt("id"), stored.getInt("id"));
        // loggedInUser names users from the last four digits: 13900000012.substring(7) is 0012.
        assertEquals("用户0012", stored.getString("nickname"));
    }

    @Test
    public void smsLoginCountsDownRefusesWrongCodeAndLogsIn() throws Exception {
        JSONObject user = loggedInUser("13900000021");
        LoginActivity login = loginScreen("13900000021");
        // Switches to SMS mode, which shows the code button.
        click(login, R.id.tv_pass_or_code);
        TextView push = login.findViewById(R.id.tv_push_code);
        assertEquals(View.VISIBLE, push.getVisibility());
        String code = sendCode(login, "13900000021");
        // Asks for another number's code and checks that the reply text does not contain it.
        assertFalse(api("api/login/Send", "mobile", "13900000022").toString().contains(backend.state().smsCodes.get("13900000022")));
        // The countdown shows seconds left; 5 followed by one digit means it has started and is
        // between 59 and 50.
        waitFor(() -> push.getText().toString().matches("5\\d"));
        click(login, R.id.tv_push_code);
        assertTrue(lastToast(), lastToast().matches("请等待5\\d秒后操作"));
        // Picks a code sure to differ from the real one: 2222 when the real one is 1111, else
        // 1111.
        type(login, R.id.et_code, code.equals("1111") ? "2222" : "1111");
        click(login, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(nextStarted(login));
        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(user.getInt("id"), ShareUtil.getUser(ctx).getJSONObject("content").getInt("id"));
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewOneLogsIn() throws Exception {
        // The password is abc123, the one loggedInUser always sets.
        loggedInUser("13900000031");
        LoginActivity login = loginScreen("13900000031");
        click(login, R.id.tv_setpass);
        Intent toForget = started(login);
        assertEquals("13900000031", toForget.getStringExtra("user"));
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, toForget);
        String code = sendCode(forget, "13900000031");
        type(forget, R.id.et_pass1, "new456");
        type(forget, R.id.et_pass2, "new456");
        click(forget, R.id.tv_login);
        // An empty code is refused with its own toast.
        assertEquals("请输入验证码", lastToast());
        type(forget, R.id.et_code, code.equals("1111") ? "2222" : "1111");
        click(forget, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A wrong code leaves the backend password untouched.
        assertEquals("abc123", backend.state().userByMobile("13900000031").pass);
        type(forget, R.id.et_code, code);
        click(forget, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(forget).getComponent().getClassName());
        assertEquals("密码修改成功", lastToast());
        // Saving the new password also closes the login screen that opened this one.
        assertTrue(login.isFinishing());
        // Asks the backend directly, so the new password and the refusal of the old one are
        // checked without the UI.
        assertEquals(200, api("api/login/PassLogin", "mobile", "13900000031", "pass", "new456").getInt("code"));
        assertEquals("密码错误", api("api/login/PassLogin", "mobile", "13900000031", "pass", "abc123").getString("msg"));
    }

    @Test
    public void weChatAnswerBindsANewOpenidAndLogsInABoundOne() throws Exception {
        LoginActivity login = loginScreen("");
        // Robolectric has no WeChat app installed, so WeChatUtil.getApi shows this toast and sends
        // nothing; the answer is then fed in by hand.
        click(login, R.id.tv_weixin);
        assertEquals("您还未安装微信客户端", lastToast());
        // For code c0de7 the backend's WeChat replies give openid wx_c0de7 and nickname 微信用户0de7,
        // as the checks below expect.
        weChatAnswers("c0de7");
        Intent toBind = started(login);
        // An openid no user holds yet leads to binding a phone number, with openid and profile
        // passed as extras.
        assertEquals(WeChatBindingActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("wx_c0de7", toBind.getStringExtra("openid"));
        assertEquals("微信用户0de7", new JSONObject(toBind.getStringExtra("info")).getString("nickname"));
        WeChatBindingActivity bind = launch(WeChatBindingActivity.class, toBind);
        type(bind, R.id.et_phone, "13900000041");
        String code = sendCode(bind, "13900000041");
        type(bind, R.id.et_pass1, "abc123");
        click(bind, R.id.tv_wx_binding);
        // Binding without the SMS code is refused and creates no user.
        assertEquals("验证码不能为空", lastToast());
        assertNull(backend.state().userByMobile("13900000041"));
        type(bind, R.id.et_code, code);
        click(bind, R.id.tv_wx_binding);
        assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());
        State.User user = backend.state().userByMobile("13900000041");
        // The bound user keeps the openid and takes the WeChat nickname.
        assertEquals("wx_c0de7", user.openid);
        assertEquals("微信用户0de7", user.nickname);

        // Replaces the stored login again; the same code now maps to a bound openid and goes
        // straight to MainActivity.
        ShareUtil.setLogin(ctx, "{\"code\":400}");
        LoginActivity again = launch(LoginActivity.class);
        weChatAnswers("c0de7");
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        assertEquals(user.id, ShareUtil.getUser(ctx).getJSONObject("content").getInt("id"));

        // WeChat's calls go to WeChat's own address, not the app's backend.
        UrlUtil.WXUrl = backend.baseUrl() + "elsewhere/";
        // With WXUrl moved, the chain no longer gets the replies it parsed above, and
        // WXEntryActivity ends in fail().
        weChatAnswers("c0de7");
        waitFor(() -> "微信登录失败".equals(lastToast()));
    }

    @Test
    public void profileAfterSignUpUploadsAvatarAndEditPicksLabel() throws Exception {
        // Stores a fresh registration's login answer; the new user has no profile yet.
        ShareUtil.setLogin(ctx, registerUser("13900000051", "abc123", null));
        State.User user = backend.state().userByMobile("13900000051");
        SetUserDataActivity set = launch(SetUserDataActivity.class, new Intent(ctx, SetUserDataActivity.class).putExtra("type", 1));
        type(set, R.id.et_nickname, "小鱼儿");
        click(set, R.id.tv_set_user_data);
        assertEquals("请选择头像", lastToast());
        // Without an avatar nothing is saved; the backend nickname stays 0.
        assertEquals("0", user.nickname);
        // Tapping the avatar opens the gallery; galleryRequest checks that this request resolves
        // to a screen declared in this app.
        click(set, R.id.iv_head);
        File head = File.createTempFile("head", ".jpg");
        // Five known bytes, so the upload can be compared byte for byte.
        Files.write(head.toPath(), new byte[]{1, 2, 3, 4, 5});
        LocalMedia media = new LocalMedia();
        media.setPath(head.getPath());
        media.setRealPath(head.getPath());
        // Feeds the picked file back as the gallery's result, in the form PictureSelector reads.
        shadowOf(set).receiveResult(galleryRequest(set).intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(set, R.id.tv_set_user_data);
        Intent next = started(set);
        // After the profile, sign-up goes on to community choice, still as type 1.
        assertEquals(SeleterCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("小鱼儿", user.nickname);
        State.Upload upload = backend.state().uploads.get(0);
        // The saved avatar is the URL the upload produced, and the uploaded bytes are the file's.
        assertEquals(upload.url, user.avatar);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, upload.bytes);

        // The user's own page, opened with type 2; lin_class starts the edit screen, which loads
        // the current profile.
        UserStyleActivity page = launch(UserStyleActivity.class, new Intent(ctx, UserStyleActivity.class)
                .putExtra("s_userid", String.valueOf(user.id)).putExtra("type", 2));
        click(page, R.id.lin_class);
        SetUserDataActivity edit = launch(SetUserDataActivity.class, started(page));
        waitFor(() -> "小鱼儿".equals(text(edit, R.id.et_nickname)));
        assertEquals("普通会员", text(edit, R.id.tv_sex_text));
        click(edit, R.id.rl_sex);
        ScrollPickerView picker = edit.findViewById(R.id.scroll_picker_view);
        // Scrolls exactly one row, so the wheel stops on a row edge and ScrollPickerView calls
        // choose for the next label.
        picker.smoothScrollBy(0, picker.getChildAt(0).getHeight());
        // Advances the main looper clock so the smooth scroll runs to its end and the idle state
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Confirms the picked label, 旅行家, which the backend stores as label 2.
        click(edit, R.id.tv_carry);
        assertEquals("旅行家", text(edit, R.id.tv_sex_text));
        type(edit, R.id.et_nickname, "小鱼二");
        click(edit, R.id.tv_set_user_data);
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", lastToast());
        assertEquals(2, user.labelId);
        assertEquals("小鱼二", user.nickname);
        // An edit that leaves the avatar alone keeps the uploaded one.
        assertEquals(upload.url, user.avatar);

        // An edit that leaves the label picker alone keeps the label.
        click(page, R.id.lin_class);
        SetUserDataActivity again = launch(SetUserDataActivity.class, started(page));
        waitFor(() -> "小鱼二".equals(text(again, R.id.et_nickname)));
        type(again, R.id.et_nickname, "小鱼三");
        click(again, R.id.tv_set_user_data);
        waitFor(again::isFinishing);
        assertEquals("小鱼三", user.nickname);
        assertEquals(2, user.labelId);
    }

    @Test
    public void followChosenAllLoadedOrNoCommunitiesAfterSignUp() throws Exception {
        // Adds communities 9 to 11; pickScreen loads ten, and one load-more brings the count to
        // 11.
        for (int i = 9; i <= 11; i++) {
            State.Community c = new State.Community();
            c.id = i;
            c.name = "社区" + i;
            c.avatar = backend.baseUrl() + "img/c" + i + ".png";
            backend.state().communities.add(c);
        }
        JSONObject me = loggedInUser("13900000061");
        SeleterCommunityActivity pick = pickScreen();
        RecyclerView rv = pick.findViewById(R.id.rv_community_layout);
        ((SmartRefreshLayout) pick.findViewById(R.id.srl_smart)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Rows 4 and 5 hold communities 5 and 6, as the follow check below shows.
        for (int row : new int[]{4, 5}) {
            rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_follow_text).performClick();
        }
        settle();
        // After following, the skip button turns into a confirm button and a row shows 已关注.
        assertEquals("确认 >>", text(pick, R.id.tv_skip));
        assertTrue(texts(rv).contains("已关注"));
        click(pick, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), started(pick).getComponent().getClassName());
        assertEquals("[5, 6]", followed(me.getInt("id")));

        JSONObject all = loggedInUser("13900000062");
        SeleterCommunityActivity pickAll = pickScreen();
        // Follow-all takes only the ten rows this screen has loaded, not community 11.
        click(pickAll, R.id.tv_follow_all);
        assertEquals(MainActivity.class.getName(), started(pickAll).getComponent().getClassName());
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", followed(all.getInt("id")));

        JSONObject none = loggedInUser("13900000063");
        SeleterCommunityActivity skip = pickScreen();
        click(skip, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), started(skip).getComponent().getClassName());
        // Skipping without choosing follows nothing.
        assertEquals("[]", followed(none.getInt("id")));

        // Logs back in as the first user, who follows communities 5 and 6.
        ShareUtil.setLogin(ctx, loginAnswer("13900000061", "abc123"));
        // Opens MainActivity and destroys it while the backend holds its answers, so they arrive
        // after the screen is gone; the fresh launch below must still work.
        openAndCloseBeforeAnswers(MainActivity.class, new Intent(ctx, MainActivity.class));
        FragmentActivity main = launch(MainActivity.class);
        // The home tag row, and SquareMeFragment after switching to the community tab and its
        // salon view, list 萌宠 and 读书 but not 美食.
        waitFor(() -> texts(frag(main, HomeFragment.class).getView().findViewById(R.id.rv_tag)).contains("萌宠"));
        assertTrue(texts(frag(main, HomeFragment.class).getView().findViewById(R.id.rv_tag)).contains("读书"));
        click(main, R.id.rl_layout_community);
        frag(main, CommunityFragment.class).getView().findViewById(R.id.tv_salon_text).performClick();
        waitFor(() -> texts(frag(main, SquareMeFragment.class).getView()).containsAll(List.of("萌宠", "读书")));
        assertFalse(texts(frag(main, SquareMeFragment.class).getView()).contains("美食"));
    }

    private LoginActivity loginScreen(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        // Clicked only when no agreement is stored yet, so a second login screen in the same test
        // does not click it again.
        if (!ShareUtil.getIsAgreement(ctx)) {
            click(login, R.id.iv_seleter);
        }
        type(login, R.id.et_name, mobile);
        return login;
    }

    private SeleterCommunityActivity pickScreen() {
        SeleterCommunityActivity pick = launch(SeleterCommunityActivity.class,
                new Intent(ctx, SeleterCommunityActivity.class).putExtra("type", 1));
        RecyclerView rv = pick.findViewById(R.id.rv_community_layout);
        // Ten rows are the first page; returning only then lets tests click rows and follow-all on
        // loaded data.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        return pick;
    }

    /** Taps 获取验证码 and returns the code the phone received. */
    private String sendCode(Activity screen, String mobile) {
        // The screen sends for the number in its own field; mobile only picks which code to read
        // back from State.
        click(screen, R.id.tv_push_code);
        waitFor(() -> "发送成功".equals(lastToast()));
        return backend.state().smsCodes.get(mobile);
    }

    /** Plays the WeChat app: hands its sign-in answer (code, errCode 0) to the entry Activity. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Carries the answer's fields plus the extras the SDK's handleIntent reads, so
        // WXEntryActivity reaches onResp with this code.
        Intent intent = new Intent(ctx, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "auth")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("auth", 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Only creates the entry Activity; its requests are answered later, so callers wait with
        // started or waitFor.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private String followed(int userId) {
        // f.from is the follower and f.to the community id; sorting gives a stable string such as
        // [5, 6], or [] when there are none.
        return backend.state().communityFollows.stream().filter(f -> f.from == userId).map(f -> f.to).sorted()
                .collect(Collectors.toList()).toString();
    }

    /** Waits for the next screen the activity starts. */
    private static Intent started(Activity activity) {
        // A one-slot array lets the lambda keep the intent, since nextStarted removes each intent
        // it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets the requests the click starts finish and their answers run before the next check.
        settle();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
