/*
 * Drives the Me tab and the screens it opens through Robolectric, then checks both the views and
 * the backend state they change. Each test logs a user in, seeds data through api calls or by
 * writing to backend.state() directly, launches or opens a screen, and polls with waitFor until
 * asynchronous answers reach the views. The static helpers lay out lists, read text, follow
 * click-started intents and fetch the latest dialog, and the tests share them. Mobile numbers
 * differ per test so users created in one test never collide with another's.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Login.Activity.ForgetPasswordActivity;
import com.tormevo.xiaoyu.Login.Activity.LoginActivity;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.Me.Activity.AlterMessageActivity;
import com.tormevo.xiaoyu.Me.Activity.BalanceActivity;
import com.tormevo.xiaoyu.Me.Activity.BalanceExchangeActivity;
import com.tormevo.xiaoyu.Me.Activity.CollectionActivity;
import com.tormevo.xiaoyu.Me.Activity.ExchangeRulesActivity;
import com.tormevo.xiaoyu.Me.Activity.HomepageActivity;
import com.tormevo.xiaoyu.Me.Activity.HuiYunStateActivity;
import com.tormevo.xiaoyu.Me.Activity.MeBindMoneyActivity;
import com.tormevo.xiaoyu.Me.Activity.MeEctActivity;
import com.tormevo.xiaoyu.Me.Activity.MeFsgzActivity;
import com.tormevo.xiaoyu.Me.Activity.MeMberActivity;
import com.tormevo.xiaoyu.Me.Activity.MeMoneybagActivity;
import com.tormevo.xiaoyu.Me.Activity.MeRenZhengActivity;
import com.tormevo.xiaoyu.Me.Activity.MeSetActivity;
import com.tormevo.xiaoyu.Me.Activity.MeTieZhiActivity;
import com.tormevo.xiaoyu.Me.Activity.RecordingActivity;
import com.tormevo.xiaoyu.Me.Activity.RedEnvelopeActivity;
import com.tormevo.xiaoyu.Me.Activity.TiXianActivity;
import com.tormevo.xiaoyu.Me.Fragment.FenShiFragment;
import com.tormevo.xiaoyu.Me.Fragment.GoingonFragment;
import com.tormevo.xiaoyu.Me.Fragment.GuanZhuFragment;
import com.tormevo.xiaoyu.Me.Fragment.MeFragment;
import com.tormevo.xiaoyu.Me.Fragment.RepuleseFragment;
import com.tormevo.xiaoyu.util.ShareUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens it opens, against the backend stand-in. */
public class MeJobsTest extends AppTest {

    /** The rows of a list, laid out. */
    static List<View> rows(View root, int listId) {
        // The list is measured at an exact 1080 by 8000 pixels so every row is bound, which lets
        // findViewHolderForAdapterPosition return a holder for each position. A list taller than
        // 8000 pixels would leave later holders null and throw here.
        RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        // Rows come back in adapter order, so index 0 is the first row shown.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return out;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // absent from root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and opens the screen it started (which must be cls) with the intent it gave. */
    static <T extends Activity> T open(Activity from, View click, Class<T> cls) {
        while (nextStarted(from) != null) ;
        // The loop above calls nextStarted until it returns null, clearing intents left by earlier
        // clicks. That way the intent read after this click is the one this click started, not an
        // older one.
        click.performClick();
        settle();
        Intent next = nextStarted(from);
        // Fails fast when the click started a different screen, before launching anything.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    static Dialog dialog() {
        // Only the most recent dialog is returned, so callers must read it right after the click
        // that showed it.
        return ShadowDialog.getLatestDialog();
    }

    int id(String mobile) throws Exception {
        // Registers a second user with a fixed password and no referral code, and returns the id
        // from the content object of the JSON reply.
        return new JSONObject(registerUser(mobile, "abc123", null)).optJSONObject("content").optInt("id");
    }

    State.User user(int id) {
        return backend.state().user(id);
    }

    int post(int uid, String title) {
        // Type 3, community 2 and a body that wraps the title in a p tag are fixed, so posts
        // differ only by author and title.
        return api("api/Invitation/InvitationAdd", "user_id", "" + uid, "type", "3", "community", "2", "title", title,
                "content", "<p>" + title + "</p>").optJSONObject("content").optInt("id");
    }

    @Test
    public void meTabShowsProfileCountersAndOpensRows() throws Exception {
        // In the setup below, b follows uid, and uid follows b and c. That gives one fan and two
        // follows, and the three posts give an article count of 3.
        int uid = loggedInUser("13800001201").getInt("id");
        int b = id("13800001202"), c = id("13800001203");
        api("api/Invitation/InvitationFollow", "user_id", "" + b, "collect_user_id", "" + uid);
        api("api/Invitation/InvitationFollow", "user_id", "" + uid, "collect_user_id", "" + b);
        api("api/Invitation/InvitationFollow", "user_id", "" + uid, "collect_user_id", "" + c);
        int p = post(uid, "一");
        post(uid, "二");
        post(uid, "三");
        // This single praise is the one the collection counter is expected to show as 1.
        api("api/Invitation/InvitationPraise", "user_id", "" + uid, "invitation_id", "" + p);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rl_layout_me).performClick();
        View me = frag(main, MeFragment.class).getView();
        // The follow count arrives asynchronously, so the test waits for it before reading the
        // rest of the profile.
        waitFor(() -> text(me, R.id.tv_follow).equals("2"));
        JSONObject info = api("api/center/UserInfo", "user_id", "" + uid).getJSONObject("content");
        assertEquals("用户1201", text(me, R.id.tv_nickname));
        assertEquals("青铜会员", text(me, R.id.tv_lv_num));
        assertEquals("普通会员", text(me, R.id.tv_tag));
        assertEquals("1", text(me, R.id.tv_fans));
        assertEquals("3", text(me, R.id.tv_article));
        assertEquals("1", text(me, R.id.tv_collection));
        // The ranking, score and currency fields are compared with a fresh UserInfo reply instead
        // of constants, so they follow the backend's values.
        assertEquals(info.getString("invite_ranking"), text(me, R.id.tv_invitation_num));
        assertEquals(info.getString("score_ranking"), text(me, R.id.tv_role_rank));
        assertEquals(info.getString("score"), text(me, R.id.tv_jiaozi_num));
        assertEquals("≈ " + info.getString("total_cny"), text(me, R.id.tv_rmb));
        assertEquals("未审核", text(me, R.id.tv_rz_go));
        assertEquals("1.0", text(me, R.id.tv_jiaozi_RMB));

        Object[][] rows = {{R.id.lin_qianbao, MeMoneybagActivity.class}, {R.id.lin_renzheng, MeRenZhengActivity.class},
                {R.id.lin_tiezhi, MeTieZhiActivity.class}, {R.id.tv_collection, CollectionActivity.class},
                {R.id.lin_class, MeMberActivity.class}, {R.id.lin_set, MeSetActivity.class}, {R.id.lin_yaoqing, InvitationRewardActivity.class}};
        // Each row's click is checked only by the class of the intent it started; the screens are
        // not launched.
        for (Object[] r : rows) {
            me.findViewById((Integer) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), nextStarted(main).getComponent().getClassName());
        }
        me.findViewById(R.id.tv_fans).performClick();
        // Fans and follows open the same screen, told apart by the string extra type, "1" for fans
        // and "2" for follows.
        assertEquals("1", nextStarted(main).getStringExtra("type"));
        me.findViewById(R.id.tv_follow).performClick();
        assertEquals("2", nextStarted(main).getStringExtra("type"));
    }

    @Test
    public void walletBindsErc20AndWithdrawsCet() throws Exception {
        int uid = loggedInUser("13800001211").getInt("id");
        // Cashing 1000 score leaves the 7888 asserted below. The red packet test sees 8788 after
        // spending 100, and both match a starting score of 8888.
        api("api/center/ScoreCash", "user_id", "" + uid, "score", "1000");
        Robolectric.buildActivity(MeMoneybagActivity.class).create().destroy(); // closed before its answers arrive
        settle();
        MeMoneybagActivity bag = launch(MeMoneybagActivity.class);
        View root = bag.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_cet_coin).equals("0.50"));
        assertEquals(api("api/center/UserInfo", "user_id", "" + uid).getJSONObject("content").getString("total_cny"), text(root, R.id.tv_cetcny_me));
        assertEquals("7888", text(root, R.id.tv_jiaozi_num));
        assertEquals("绑定ERC20钱包地址", text(root, R.id.tv_bindmoney_me));
        // The coin list is expected to hold three rows, with ETH in the second.
        waitFor(() -> rows(root, R.id.recy_me_list).size() == 3);
        assertTrue(texts(rows(root, R.id.recy_me_list).get(1)).contains("ETH"));

        TiXianActivity guide = open(bag, root.findViewById(R.id.tv_course_me), TiXianActivity.class);
        waitFor(() -> text(guide.getWindow().getDecorView(), R.id.tv_RichText).contains("提现教程"));

        MeBindMoneyActivity bind = open(bag, root.findViewById(R.id.tv_bindmoney_me), MeBindMoneyActivity.class);
        ((EditText) bind.findViewById(R.id.edit_site)).setText("0x52908400098527886E0F7030069857D2E4169EE7");
        // The address starts with a lowercase 0x and is rejected; the same address with an
        // uppercase 0X is accepted below.
        bind.findViewById(R.id.tv_confirm).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请输入以0X开头的42位以内的地址"));
        settle();
        // After the rejection, the stored ERC20 address stays empty.
        assertEquals("", user(uid).erc20);
        ((EditText) bind.findViewById(R.id.edit_site)).setText("0X52908400098527886E0F7030069857D2E4169EE7");
        bind.findViewById(R.id.tv_confirm).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals("0X52908400098527886E0F7030069857D2E4169EE7", user(uid).erc20);

        // unverified: the withdraw button leads to verification
        MeEctActivity cet = open(bag, root.findViewById(R.id.ll_cet), MeEctActivity.class);
        // Without verification, the withdraw button on the CET screen opens the verification
        // screen instead of a dialog.
        assertEquals("10.00", text(cet.getWindow().getDecorView(), R.id.tv_cet));
        assertEquals(MeRenZhengActivity.class.getName(), open(cet, cet.findViewById(R.id.tv_tixian), MeRenZhengActivity.class).getClass().getName());

        user(uid).auth = 1;
        // Setting auth on the backend alone is not enough here: the stored login is rewritten from
        // a fresh UserInfo reply, so the screen reads the verified state.
        ShareUtil.setLogin(ctx, api("api/center/UserInfo", "user_id", "" + uid).toString());
        MeEctActivity cet2 = open(bag, root.findViewById(R.id.tv_cet), MeEctActivity.class);
        // 50 is above the CET balance of 10 and gets the 余额不足 toast; 4 succeeds, leaving 10 − 4 =
        // 6.
        for (String amount : new String[]{"50", "4"}) {
            cet2.findViewById(R.id.tv_tixian).performClick();
            ((EditText) dialog().findViewById(R.id.edit_cet)).setText(amount);
            dialog().findViewById(R.id.tv_confirm_tx).performClick();
            waitFor(() -> lastToast() != null && lastToast().contains(amount.equals("50") ? "余额不足" : "提现申请已提交"));
        }
        assertEquals(6.0, user(uid).cet, 0.001);
        State.MoneyLog log = backend.state().moneyLogs.get(backend.state().moneyLogs.size() - 1);
        // A CET withdrawal is logged with type 1 and status 2.
        assertEquals(Arrays.asList("CET", 1, 2), Arrays.asList(log.coin, log.type, log.status));

        cet2.findViewById(R.id.tv_time_1erc).performClick();
        LocalDate today = LocalDate.now();
        ((ShadowDatePickerDialog) shadowOf(ShadowDatePickerDialog.getLatestDialog())).getOnDateSetListenerCallback()
                .onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        View cetRoot = cet2.getWindow().getDecorView();
        waitFor(() -> rows(cetRoot, R.id.rl_cet).size() == 2);
        // The newest entry, the withdrawal, is listed first.
        assertTrue(texts(rows(cetRoot, R.id.rl_cet).get(0)).toString(), texts(rows(cetRoot, R.id.rl_cet).get(0)).contains("提现"));
    }

    @Test
    public void balanceShowsEmptyLogPagesAndWithdrawsToAlipay() throws Exception {
        int uid = loggedInUser("13800001221").getInt("id");
        MeMoneybagActivity bag = launch(MeMoneybagActivity.class);
        BalanceActivity bal = open(bag, bag.findViewById(R.id.ll_Balance), BalanceActivity.class);
        View root = bal.getWindow().getDecorView();
        // A new user has no money log, so the empty placeholder shows and the balance reads 0.00.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_cet).getVisibility());
        assertEquals("0.00", text(root, R.id.tv_rmb));

        // Eleven entries of 5 each give the 55.00 awaited below.
        for (int i = 0; i < 11; i++) backend.state().money(user(uid), "CNY", 0, 1, 5, "收入" + i);
        pull(root.findViewById(R.id.srl_smart), false);
        waitFor(() -> text(root, R.id.tv_rmb).equals("55.00"));
        // A refresh pull (false) loads a first page of 10 rows; the load-more pull (true) then
        // appends the eleventh.
        assertEquals(10, rows(root, R.id.rl_cet).size());
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_cet).getVisibility());
        pull(root.findViewById(R.id.srl_smart), true);
        waitFor(() -> rows(root, R.id.rl_cet).size() == 11);

        // not verified (auth 3): the dialog leads to the verification screen
        bal.findViewById(R.id.tv_tixian).performClick();
        open(bal, dialog().findViewById(R.id.tv_keep), MeRenZhengActivity.class);

        user(uid).auth = 1;
        // Setting the Alipay number here makes it the remark on the withdrawal log checked below.
        api("api/center/UserEdit", "user_id", "" + uid, "zfb_mobile", "13800001221");
        pull(root.findViewById(R.id.srl_smart), false);
        // 100 exceeds the 55.00 balance and is refused; 20 succeeds and leaves 55 − 20 = 35.00.
        for (String amount : new String[]{"100", "20"}) {
            bal.findViewById(R.id.tv_tixian).performClick();
            ((EditText) dialog().findViewById(R.id.edit_cet)).setText(amount);
            dialog().findViewById(R.id.tv_confirm_tx).performClick();
            waitFor(() -> lastToast() != null && lastToast().contains(amount.equals("100") ? "余额不足" : "提现申请已提交"));
        }
        waitFor(() -> text(root, R.id.tv_rmb).equals("35.00"));
        assertEquals(35.0, user(uid).cny, 0.001);
        State.MoneyLog log = backend.state().moneyLogs.get(backend.state().moneyLogs.size() - 1);
        assertEquals(Arrays.asList("CNY", 1, 2, "13800001221"), Arrays.asList(log.coin, log.type, log.status, log.remark));
        // After the withdrawal the list holds a first page of 10 again, with the withdrawal on
        // top.
        waitFor(() -> rows(root, R.id.rl_cet).size() == 10);
        assertTrue(texts(rows(root, R.id.rl_cet).get(0)).toString(), texts(rows(root, R.id.rl_cet).get(0)).contains("提现"));
    }

    /** Hands a picked file back to the screen as the gallery does. */
    void pick(Activity a, View slot, File file) throws InterruptedException {
        Thread.sleep(900); // the gallery ignores a second open within 800 ms
        slot.performClick();
        // The gallery request started by the slot click supplies the request code, so the result
        // goes to the same handler the real picker would reach.
        ShadowActivity.IntentForResult started = galleryRequest(a);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // The result carries one LocalMedia whose path and real path both point at the temp file.
        shadowOf(a).callOnActivityResult(started.requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    @Test
    public void verificationUploadsThreePhotosInOrderAndShowsState() throws Exception {
        int uid = loggedInUser("13800001231").getInt("id");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.rl_layout_me).performClick();
        View me = frag(main, MeFragment.class).getView();
        waitFor(() -> text(me, R.id.tv_rz_go).equals("未审核"));
        MeRenZhengActivity rz = open(main, me.findViewById(R.id.lin_renzheng), MeRenZhengActivity.class);
        // Submitting with no name fills nothing in and reports the first missing field.
        rz.findViewById(R.id.tv_subimt).performClick();
        assertEquals("请输入姓名", lastToast());

        ((EditText) rz.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) rz.findViewById(R.id.edit_nameid)).setText("110101199001011234");
        byte[][] photos = new byte[3][];
        int[] slots = {R.id.iv_front, R.id.iv_rear, R.id.iv_hand};
        // Each photo has distinct bytes, so the upload order can be checked against the front,
        // rear and hand slots.
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("card" + i, ".png");
            photos[i] = ("photo-" + i).getBytes();
            Files.write(f.toPath(), photos[i]);
            pick(rz, rz.findViewById(slots[i]), f);
        }
        // A further pause after the last pick, before submitting.
        Thread.sleep(1000);
        rz.findViewById(R.id.tv_subimt).performClick();
        waitFor(() -> user(uid).auth == 2);
        waitFor(rz::isFinishing);
        assertEquals("上传成功！", lastToast());
        assertEquals("张三", user(uid).examName);
        // examPics is a comma-joined list in slot order; each URL's stored upload must match the
        // bytes picked for that slot.
        String[] urls = user(uid).examPics.split(",");
        for (int i = 0; i < 3; i++) assertArrayEquals(photos[i], backend.state().upload(urls[i]).bytes);

        // Pausing and resuming the host is what brings the Me tab to the pending state in this
        // test.
        c.pause().resume();
        waitFor(() -> text(me, R.id.tv_rz_go).equals("审核中"));
        // While the review is pending, the verification row is disabled.
        assertFalse(me.findViewById(R.id.lin_renzheng).isEnabled());

        // auth 0 with a remark is a rejection, and the screen then shows the examine info block
        // with that remark.
        user(uid).auth = 0;
        user(uid).examRemark = "照片不清晰";
        MeRenZhengActivity again = launch(MeRenZhengActivity.class);
        assertLeaksOnlyLogged();
        waitFor(() -> again.findViewById(R.id.lin_examineInfo).getVisibility() == View.VISIBLE);
        assertEquals("照片不清晰", text(again.getWindow().getDecorView(), R.id.tv_remark));
    }

    @Test
    public void myPostsShowsReviewTabsAndDeletes() throws Exception {
        int uid = loggedInUser("13800001241").getInt("id");
        int[] ids = {post(uid, "待审一"), post(uid, "待审二"), post(uid, "通过"), post(uid, "被拒")};
        // examine 2 marks a post as under review, and 0 as refused with a remark. ids[2] is left
        // as created and counts as approved.
        backend.state().post(ids[0]).examine = 2;
        backend.state().post(ids[1]).examine = 2;
        backend.state().post(ids[3]).examine = 0;
        backend.state().post(ids[3]).remark = "含有广告";
        MeTieZhiActivity tz = launch(MeTieZhiActivity.class);
        TabLayout tabs = tz.findViewById(R.id.tab_tz);
        waitFor(() -> tabs.getTabAt(2).getText().toString().equals("审核被拒(1)"));
        // The under-review tab label has a space before the count and the other two labels do not;
        // the test pins each exactly.
        assertEquals("审核中 (2)", tabs.getTabAt(0).getText().toString());
        assertEquals("审核通过(1)", tabs.getTabAt(1).getText().toString());
        View going = frag(tz, GoingonFragment.class).getView();
        waitFor(() -> rows(going, R.id.rl_goingon).size() == 2);
        // The newest post is listed first, so 待审二 comes before 待审一.
        assertEquals("[待审二]", texts(rows(going, R.id.rl_goingon).get(0)).toString());
        View refused = frag(tz, RepuleseFragment.class).getView();
        waitFor(() -> rows(refused, R.id.rl_repulese).size() == 1);

        rows(going, R.id.rl_goingon).get(0).findViewById(R.id.iv_delete).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirm popup hides its message line; tvContent is the confirming action.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.tvMsg).getVisibility());
        popup.getContentView().findViewById(R.id.tvContent).performClick();
        waitFor(() -> tabs.getTabAt(0).getText().toString().equals("审核中 (1)"));
        assertEquals("删除成功", lastToast());
        // Deleting row 0 removes ids[1] from the backend, so the lookup returns null.
        assertEquals(null, backend.state().post(ids[1]));
        assertEquals("[待审一]", texts(rows(going, R.id.rl_goingon).get(0)).toString());
        assertEquals(1, rows(going, R.id.rl_goingon).size());
    }

    @Test
    public void fansAndFollowsFollowBackAndUnfollow() throws Exception {
        int uid = loggedInUser("13800001251").getInt("id");
        // In the setup below, b and c both follow uid, and uid follows only b back. So c's fan row
        // offers 互关 while b's shows 已互关.
        int b = id("13800001252"), c = id("13800001253");
        api("api/center/UserEdit", "user_id", "" + b, "nickname", "小B");
        api("api/center/UserEdit", "user_id", "" + c, "nickname", "小C");
        api("api/Invitation/InvitationFollow", "user_id", "" + b, "collect_user_id", "" + uid);
        api("api/Invitation/InvitationFollow", "user_id", "" + c, "collect_user_id", "" + uid);
        api("api/Invitation/InvitationFollow", "user_id", "" + uid, "collect_user_id", "" + b);
        MeFsgzActivity fs = launch(MeFsgzActivity.class, new Intent(ctx, MeFsgzActivity.class).putExtra("type", "1"));
        assertEquals("粉丝", text(fs.getWindow().getDecorView(), R.id.tv_titlename_fs));
        View fans = frag(fs, FenShiFragment.class).getView();
        waitFor(() -> rows(fans, R.id.rl_fenshi).size() == 2);
        // The most recent fan, c, is listed first.
        assertEquals("[小C, 互关]", texts(rows(fans, R.id.rl_fenshi).get(0)).toString());
        assertEquals("[小B, 已互关]", texts(rows(fans, R.id.rl_fenshi).get(1)).toString());
        rows(fans, R.id.rl_fenshi).get(0).findViewById(R.id.tv_fenshi).performClick();
        // The follow is confirmed in the backend before the toast and the row label are checked.
        waitFor(() -> backend.state().follows(uid, c));
        settle();
        assertEquals("关注成功", lastToast());
        assertEquals("[小C, 已互关]", texts(rows(fans, R.id.rl_fenshi).get(0)).toString());

        View follows = frag(fs, GuanZhuFragment.class).getView();
        pull(follows.findViewById(R.id.srl_smart), false);
        // uid followed b first and c second, so c is on top.
        waitFor(() -> rows(follows, R.id.rl_guanzhu).size() == 2);
        assertEquals("小C", text(rows(follows, R.id.rl_guanzhu).get(0), R.id.tv_name_gz));
        View row = rows(follows, R.id.rl_guanzhu).get(0);
        row.findViewById(R.id.tv_guanzhu_a).performClick();
        // The button label changes on the click itself, before the backend reflects the unfollow.
        assertEquals("关注", text(row, R.id.tv_guanzhu_a));
        waitFor(() -> !backend.state().follows(uid, c));
        settle();
        assertEquals("取消关注", lastToast());
        // Unfollowing c leaves the follow of b intact.
        assertTrue(backend.state().follows(uid, b));
        pull(follows.findViewById(R.id.srl_smart), false);
        waitFor(() -> rows(follows, R.id.rl_guanzhu).size() == 1);
        assertEquals("[小B, 取关]", texts(rows(follows, R.id.rl_guanzhu).get(0)).toString());
    }

    @Test
    public void collectionsListOpenAndRemoveFavourites() throws Exception {
        int uid = loggedInUser("13800001261").getInt("id");
        int b = id("13800001262");
        int p1 = post(b, "收藏一"), p2 = post(b, "收藏二");
        // Favourites are made through the details screen's button, the same path a user takes, and
        // each is awaited before the next.
        for (int p : new int[]{p1, p2}) {
            ArticleDetailsActivity details = launch(ArticleDetailsActivity.class,
                    new Intent(ctx, ArticleDetailsActivity.class).putExtra("invitation_id", "" + p));
            details.findViewById(R.id.iv_collection_button).performClick();
            waitFor(() -> backend.state().post(p).favs.contains(uid));
        }
        CollectionActivity col = launch(CollectionActivity.class);
        View root = col.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_collection_list).size() == 2);
        // The latest favourite, 收藏二, is the first row.
        assertTrue(texts(rows(root, R.id.rv_collection_list).get(0)).contains("收藏二"));
        assertEquals("" + p2, open(col, rows(root, R.id.rv_collection_list).get(0).findViewById(R.id.ll_xq), ArticleDetailsActivity.class)
                .getIntent().getStringExtra("invitation_id"));
        // Cancelling row 1 removes the older favourite, p1.
        rows(root, R.id.rv_collection_list).get(1).findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> !backend.state().post(p1).favs.contains(uid));
        settle();
        assertEquals("已取消收藏", lastToast());
        assertEquals(1, rows(root, R.id.rv_collection_list).size());
        assertTrue(texts(rows(root, R.id.rv_collection_list).get(0)).contains("收藏二"));
    }

    @Test
    public void redPacketIsCreatedSharedAndRecorded() throws Exception {
        int uid = loggedInUser("13800001271").getInt("id");
        InvitationRewardActivity reward = launch(InvitationRewardActivity.class);
        RedEnvelopeActivity red = open(reward, reward.findViewById(R.id.tv_red_envelope), RedEnvelopeActivity.class);
        red.findViewById(R.id.tv_ok).performClick();
        // The amount is checked before the number of people, so each empty field yields its own
        // toast in that order.
        assertEquals("请输入角子数量", lastToast());
        ((EditText) red.findViewById(R.id.ed_jiaozi_amount)).setText("100");
        red.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入领取人数", lastToast());
        ((EditText) red.findViewById(R.id.ed_num_people)).setText("5");
        red.findViewById(R.id.tv_ok).performClick();
        // Two clicks precede the wait, and exactly one red packet is expected after both.
        red.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> backend.state().reds.size() == 1);
        settle();
        assertEquals("红包创建成功", lastToast());
        // Spending 100 jiaozi brings the score to 8788.
        assertEquals(8788, user(uid).score, 0.001);
        dialog().findViewById(R.id.tv_program_wechat).performClick();
        settle();
        assertEquals("您还未安装微信客户端", lastToast()); // the SDK's answer here: no WeChat app to share with
        assertTrue(red.isFinishing());

        // A second packet of 50 for 2 people is made through the api, so the record list shows it
        // above the first.
        api("api/red/RedAdd", "user_id", "" + uid, "score", "50", "num", "2");
        RedEnvelopeActivity red2 = launch(RedEnvelopeActivity.class);
        RecordingActivity rec = open(red2, red2.findViewById(R.id.iv_recording), RecordingActivity.class);
        // The record screen receives the user's QR code as the string extra QRcode.
        assertEquals(user(uid).qrcode, rec.getIntent().getStringExtra("QRcode"));
        View root = rec.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_list).size() == 2);
        assertTrue(texts(rows(root, R.id.rv_list).get(0)).contains("红包总额：50角子"));
        assertTrue(texts(rows(root, R.id.rv_list).get(1)).contains("红包总额：100角子"));

        // With red_level raised to 2 in the backend data, this user may no longer send; the count
        // staying at 2 shows nothing was created.
        backend.state().data.addProperty("red_level", 2);
        RedEnvelopeActivity red3 = launch(RedEnvelopeActivity.class);
        ((EditText) red3.findViewById(R.id.ed_jiaozi_amount)).setText("10");
        ((EditText) red3.findViewById(R.id.ed_num_people)).setText("1");
        red3.findViewById(R.id.tv_ok).performClick();
        assertEquals("您还不能发送红包", lastToast());
        settle();
        assertEquals(2, backend.state().reds.size());
    }

    @Test
    public void exchangeTiersTurnLockedCoinsIntoBalance() throws Exception {
        JSONObject u = loggedInUser("13800001281");
        int uid = u.getInt("id");
        // Two registrations with uid's QR code as the referral code raise the remaining amount to
        // the 2000 awaited below.
        registerUser("13800001282", "abc123", u.getString("QRcode"));
        registerUser("13800001283", "abc123", u.getString("QRcode"));
        BalanceExchangeActivity ex = launch(BalanceExchangeActivity.class);
        View root = ex.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_remaining_jiaoji).equals("2000") && text(root, R.id.tv_text4).length() > 0);
        assertEquals("[10元, ≈ 1000角子, 每人限兑3次]", texts(root.findViewById(R.id.exchange_type1)).toString());
        assertEquals("30元", text(root, R.id.tv_exchange_type2_price));
        assertTrue(root.findViewById(R.id.exchange_type1).isEnabled());
        // At 2000 remaining only tier 1 is enabled; tiers 2 and 4 are disabled.
        assertFalse(root.findViewById(R.id.exchange_type2).isEnabled());
        assertFalse(root.findViewById(R.id.exchange_type4).isEnabled());
        // The chart keeps its x values in a private field, read by reflection to check for seven
        // points.
        java.lang.reflect.Field x = root.findViewById(R.id.chartview).getClass().getDeclaredField("xValue");
        x.setAccessible(true);
        assertEquals(7, ((List<?>) x.get(root.findViewById(R.id.chartview))).size());

        root.findViewById(R.id.tv_exchange_button).performClick();
        // Pressing exchange with no tier selected is refused with a toast.
        assertEquals("请选择兑换金额", lastToast());
        root.findViewById(R.id.exchange_type1).performClick();
        root.findViewById(R.id.tv_exchange_button).performClick();
        waitFor(() -> text(root, R.id.tv_remaining_jiaoji).equals("1000"));
        assertEquals("兑换成功", lastToast());
        assertEquals(10.0, user(uid).cny, 0.001);
        // Tier 1 turns 1000 locked coins into 10 yuan of balance and leaves 2000 − 1000 = 1000
        // remaining.
        assertEquals(1000.0, user(uid).lockScore, 0.001);

        ExchangeRulesActivity rules = open(ex, root.findViewById(R.id.tv_title_exchange_rules), ExchangeRulesActivity.class);
        waitFor(() -> text(rules.getWindow().getDecorView(), R.id.tv_RichText).contains("兑换规则"));
    }

    @Test
    public void memberLevelShowsExperienceAndBenefits() throws Exception {
        int uid = loggedInUser("13800001291").getInt("id");
        // With experience set to 150, the screen shows 150, levels 2 and 3, and 350 in the start
        // field.
        user(uid).experience = 150;
        MeMberActivity m = launch(MeMberActivity.class);
        View root = m.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_start_mber).equals("350"));
        assertEquals("2", text(root, R.id.tv_dja_mber));
        assertEquals("3", text(root, R.id.tv_djb_mber));
        assertEquals("150", text(root, R.id.tv_end_me));
        waitFor(() -> rows(root, R.id.rv_mber).size() == 2);
        assertTrue(texts(rows(root, R.id.rv_mber).get(0)).toString().contains("会员权益"));
        HuiYunStateActivity state = open(m, root.findViewById(R.id.tv_hy_state), HuiYunStateActivity.class);
        waitFor(() -> text(state.getWindow().getDecorView(), R.id.tv_txt).contains("会员说明"));
    }

    @Test
    public void settingsClearCacheOpenPagesAndLogOut() throws Exception {
        loggedInUser("13800001301");
        MeSetActivity set = launch(MeSetActivity.class);
        File junk = new File(ctx.getCacheDir(), "img/junk.bin");
        junk.getParentFile().mkdirs();
        // 3000 bytes are written under the cache directory; the toast's size uses
        // Formatter.formatFileSize, so the expected text follows the device locale.
        Files.write(junk.toPath(), new byte[3000]);
        set.findViewById(R.id.rl_cache_cleaning).performClick();
        assertEquals("已清除缓存 " + Formatter.formatFileSize(ctx, 3000), lastToast());
        assertFalse(junk.exists());
        // The second clear finds nothing left and reports zero bytes.
        set.findViewById(R.id.rl_cache_cleaning).performClick();
        assertEquals("已清除缓存 " + Formatter.formatFileSize(ctx, 0), lastToast());

        // Each row opens RichTextActivity with an int extra type of 4, 5 or 6.
        int[][] pages = {{R.id.rl_guanyu, 4}, {R.id.rl_yonghuxieyi, 5}, {R.id.rl_yinshixieyi, 6}};
        for (int[] p : pages) {
            set.findViewById(p[0]).performClick();
            Intent i = nextStarted(set);
            assertEquals(RichTextActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(p[1], i.getIntExtra("type", 0));
        }
        set.findViewById(R.id.rl_xuigai).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(set).getComponent().getClassName());

        set.findViewById(R.id.tv_nologin).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        // Logging out replaces the stored user with a reply whose code is 400, starts
        // LoginActivity and finishes the settings screen.
        assertEquals(400, ShareUtil.getUser(ctx).optInt("code"));
        assertTrue(set.isFinishing());
    }

    @Test
    public void homepageAndAlterMessageAreDeclaredAndOpen() throws Exception {
        int uid = loggedInUser("13800001311").getInt("id");
        for (Class<?> cls : new Class<?>[]{HomepageActivity.class, AlterMessageActivity.class}) {
            // getActivityInfo throws NameNotFoundException for a component missing from the
            // manifest, so reaching the assertion proves each is declared.
            assertNotNull(ctx.getPackageManager().getActivityInfo(new ComponentName(ctx, cls), 0));
        }
        assertNotNull(launch(AlterMessageActivity.class).getWindow().getDecorView());
        int b = id("13800001312");
        api("api/Invitation/InvitationFollow", "user_id", "" + b, "collect_user_id", "" + uid);
        HomepageActivity home = launch(HomepageActivity.class);
        View root = home.getWindow().getDecorView();
        // Without extras the homepage shows the logged-in user. The default nickname ends in the
        // mobile's last four digits, here 1311, as 1201 did in the first test.
        waitFor(() -> text(root, R.id.tv_nickname).equals("用户1311"));
        assertEquals("1", text(root, R.id.tv_fans));
        // Only b follows uid, so fans is 1 and follows is 0.
        assertEquals("0", text(root, R.id.tv_follow));
        assertEquals("青铜会员", text(root, R.id.tv_lv_num));
    }
}
