/*
 * Drives the invitation, ranking, coin wallet, task and help screens under Robolectric, with a
 * backend whose State the tests read and change directly. Each test logs a user in and seeds state
 * through api calls or State fields. It then launches a screen, clicks its views and follows the
 * Intent it starts into the next screen. Finally it checks both what the views show and what the
 * backend recorded. The static helpers lay a RecyclerView out before reading its rows, because
 * only laid-out rows have view holders. Balances are checked against 8888 coins for a new user,
 * the score that fresh invitees show in the coin ranking.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormevo.xiaoyu.Home.Activity.ExchangeActivity;
import com.tormevo.xiaoyu.Home.Activity.FeedbackActivity;
import com.tormevo.xiaoyu.Home.Activity.InstructionsActivity;
import com.tormevo.xiaoyu.Home.Activity.InstructionsItemActivity;
import com.tormevo.xiaoyu.Home.Activity.InstructionsJiaoZiActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationDetailedActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRankingActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity;
import com.tormevo.xiaoyu.Home.Activity.JiaoZiActivity;
import com.tormevo.xiaoyu.Home.Activity.LooSloganActivity;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Home.Activity.ShareActivity;
import com.tormevo.xiaoyu.Home.Activity.SigninActivity;
import com.tormevo.xiaoyu.Home.Activity.TXAdvertActivity;
import com.tormevo.xiaoyu.Home.Activity.TaskActivity;
import com.tormevo.xiaoyu.Home.Activity.TurntableActivity;
import com.tormevo.xiaoyu.util.UrlUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations, rankings, the coin wallet, tasks and help, against the backend stand-in. */
public class CoinsTasksTest extends AppTest {

    /** The list laid out on a tall screen, so that all its rows are bound. */
    static RecyclerView list(Activity a, int id) {
        // Laying the list out at 1080 by 20000 px makes RecyclerView bind a holder for every row
        // of the short lists used here; findViewHolderForAdapterPosition returns null for a row
        // that was never laid out.
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * Lays the list out again before looking the row up, so a click lands on the holder bound to
     * the current data; a position past the bound rows gives a null holder and a
     * NullPointerException here.
     */
    static View row(Activity a, int listId, int position) {
        return list(a, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in every row of the list. */
    static List<String> column(Activity a, int listId, int viewId) {
        RecyclerView rv = list(a, listId);
        List<String> out = new ArrayList<>();
        // The count is read after layout, so rows added by a request that has already completed
        // are included; an empty adapter gives an empty list.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(p).itemView.findViewById(viewId)).getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Maps a login answer's content object to the backend's record for that user by its numeric
     * id, so tests can read and set its score, sign days and ad counts directly.
     */
    private State.User user(JSONObject content) {
        return backend.state().user(content.optInt("id"));
    }

    /** A user registered with the invite code, with a nickname. */
    private void invitee(String mobile, String code, String name) throws Exception {
        // Registers with the inviter's QR code, so the new user counts as that inviter's invitee,
        // then sets a nickname so list rows can be matched by name.
        String id = new JSONObject(registerUser(mobile, "abc123", code)).getJSONObject("content").optString("id");
        api("api/center/UserEdit", "user_id", id, "nickname", name);
    }

    @Test
    public void invitationsShowInviteesCoinsAndPoster() throws Exception {
        String code = loggedInUser("13800001101").getString("QRcode");
        invitee("13800001102", code, "小明");
        invitee("13800001103", code, "小红");
        InvitationRewardActivity hub = launch(InvitationRewardActivity.class);
        assertEquals("邀请好友，双方都能获得角子奖励", text(hub, R.id.tv_invite_title));
        // Two invitees give the 2000 shown, matching the +1000 credited per invite row on the coin
        // detail screen; both are direct invites, so the second-level count stays 0.
        assertEquals("[用户1101, 2, 2000, 2, 0]", Arrays.asList(text(hub, R.id.tv_name), text(hub, R.id.tv_all_num),
                text(hub, R.id.tv_share_jiaozi), text(hub, R.id.tv_share_one), text(hub, R.id.tv_share_two)).toString());

        hub.findViewById(R.id.ll_share_one).performClick();
        // The Intent the hub started is launched as is, so the detail screen gets the same extras
        // the app would pass.
        InvitationDetailedActivity detail = launch(InvitationDetailedActivity.class, nextStarted(hub));
        // Invitees are listed newest first, so 小红, registered after 小明, comes first.
        assertEquals("[小红, 小明]", column(detail, R.id.rv_invitation_detailed_list, R.id.tv_nickname).toString());
        assertEquals("2", text(detail, R.id.tv_one_text));
        SmartRefreshLayout srl = detail.findViewById(R.id.srl_smart);
        UrlUtil.Url = "http://127.0.0.1:1/"; // no server there, so the request fails
        // A refresh that fails must leave the rows already shown in place; the base URL is
        // restored before the next pull so loading more reaches the backend again.
        pull(srl, false);
        UrlUtil.Url = backend.baseUrl();
        pull(srl, true);
        assertEquals("[小红, 小明]", column(detail, R.id.rv_invitation_detailed_list, R.id.tv_nickname).toString());
        // Switching to the second-level block replaces the list; with no second-level invitees the
        // screen toasts that there is no more data, empties the list and shows its empty layout.
        detail.findViewById(R.id.ll_two_layout).performClick();
        settle();
        assertEquals("没有更多数据了", lastToast());
        assertEquals(0, column(detail, R.id.rv_invitation_detailed_list, R.id.tv_nickname).size());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_no_data_layout).getVisibility());

        hub.findViewById(R.id.ll_share_jiaozi).performClick();
        InstructionsJiaoZiActivity coins = launch(InstructionsJiaoZiActivity.class, nextStarted(hub));
        // The coin detail screen repeats the hub's 2000 and lists each invite with the invitee,
        // its level and the amount credited.
        assertEquals("2000", text(coins, R.id.tv_jiaozi_num));
        List<String> rows = texts(list(coins, R.id.rv_invitation_jiaozi_list));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("小红", "小明", "一级邀请", "+1000额度")));

        hub.findViewById(R.id.tv_share_button).performClick();
        ShareActivity share = launch(ShareActivity.class, nextStarted(hub));
        // Saving the poster copies the invite link to the clipboard; the link has to end with the
        // user's own QR code as its query parameter.
        share.findViewById(R.id.iv_share_save).performClick();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?QRcode=" + code));
        // Sharing to WeChat without the client installed only toasts; the main looper is idled for
        // a second before the toast is read.
        share.findViewById(R.id.iv_share_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("您还未安装微信客户端", lastToast());
    }

    @Test
    public void rankingsOrderUsersByInvitesAndCoins() throws Exception {
        State.User rich = user(loggedInUser("13800001202"));
        invitee("13800001203", rich.qrcode, "小刚");
        String code = loggedInUser("13800001201").getString("QRcode");
        invitee("13800001204", code, "小明");
        invitee("13800001205", code, "小红");
        // Setting the score straight on the backend's record puts 用户1202 first in the coin ranking
        // without changing any invite count.
        rich.score = 20000;
        InvitationRankingActivity invites = launch(InvitationRankingActivity.class, new Intent(ctx, InvitationRankingActivity.class).putExtra("type", 0));
        // The header describes the logged-in 用户1201: two invitees and rank 1.
        assertEquals("[邀请排行榜, 用户1201, 2, 1]", Arrays.asList(text(invites, R.id.tv_title_text), text(invites, R.id.tv_name),
                text(invites, R.id.tv_invitation), text(invites, R.id.tv_rank)).toString());
        assertEquals("[用户1201, 用户1202, 小刚, 小明, 小红]", column(invites, R.id.rv_rank, R.id.tv_name).toString());
        // Rows sort by invite count, two for 用户1201 and one for 用户1202, and the three users with
        // no invitees follow.
        assertEquals("[2, 1, 0, 0, 0]", column(invites, R.id.rv_rank, R.id.tv_score).toString());
        invites.findViewById(R.id.tv_title_msg_text).performClick();
        // The title's help link starts the explanation page of type 10, the invite-ranking text
        // checked in the help test.
        assertEquals(10, nextStarted(invites).getIntExtra("type", -1));

        InvitationRankingActivity coins = launch(InvitationRankingActivity.class, new Intent(ctx, InvitationRankingActivity.class).putExtra("type", 1));
        // With type 1 the same screen ranks by coins; the header shows the user's 8938 coins and
        // rank 2, behind the 20000 set above.
        assertEquals("[角子排行榜, 8938, 2]", Arrays.asList(text(coins, R.id.tv_title_text), text(coins, R.id.tv_invitation),
                text(coins, R.id.tv_rank)).toString());
        assertEquals("[用户1202, 用户1201, 小刚, 小明, 小红]", column(coins, R.id.rv_rank, R.id.tv_name).toString());
        // The three users who were only registered keep the starting 8888.
        assertEquals("[20000, 8938, 8888, 8888, 8888]", column(coins, R.id.rv_rank, R.id.tv_score).toString());
    }

    @Test
    public void walletFiltersPagesAndExchangesCoins() throws Exception {
        JSONObject me = loggedInUser("13800001301");
        State.User u = user(me);
        // Twelve grants of 10 labelled 补发 are added before the sign-in, so the sign-in record is
        // the newest and is listed first.
        for (int i = 0; i < 12; i++) backend.state().score(u, 14, 10, 1, 0, "补发");
        api("api/center/SignIn", "user_id", me.getString("id"));
        JiaoZiActivity wallet = launch(JiaoZiActivity.class);
        // 9018 is 8888 plus twelve grants of 10 plus 10 for the sign-in.
        assertEquals("9018", text(wallet, R.id.tv_jiaozi_num));
        List<String> titles = column(wallet, R.id.rv_jiaozi, R.id.tv_text);
        // The first page holds ten of the fourteen records.
        assertEquals(10, titles.size());
        assertEquals("签到任务奖励", titles.get(0));

        wallet.findViewById(R.id.niceSpinnerXml).performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 15 of the type dialog is 平台添加; picking it reloads the list with only records of
        // that type, ten of the twelve grants on the first page.
        shadowOf(types).clickOnItem(15);
        settle();
        assertEquals("平台添加", text(wallet, R.id.niceSpinnerXml));
        assertEquals(Arrays.asList("补发", "补发", "补发", "补发", "补发", "补发", "补发", "补发", "补发", "补发"), column(wallet, R.id.rv_jiaozi, R.id.tv_text));

        SmartRefreshLayout srl = wallet.findViewById(R.id.srl_smart);
        // A refresh resets the filter to 全部 and reloads the first page, so the sign-in record
        // leads again.
        pull(srl, false);
        assertEquals("全部", text(wallet, R.id.niceSpinnerXml));
        assertEquals("签到任务奖励", column(wallet, R.id.rv_jiaozi, R.id.tv_text).get(0));
        // Loading more appends the remaining four records, the registration bonus being the oldest
        // and last at index 13.
        pull(srl, true);
        titles = column(wallet, R.id.rv_jiaozi, R.id.tv_text);
        assertEquals(14, titles.size());
        assertEquals("注册奖励", titles.get(13));

        wallet.findViewById(R.id.tv_exchange).performClick();
        ExchangeActivity exchange = launch(ExchangeActivity.class, nextStarted(wallet));
        EditText amount = exchange.findViewById(R.id.et_jiaozi_num);
        assertEquals("最少兑换100.0角子", amount.getHint().toString());
        // 50 is below the 100 minimum and 9999 is above the 9018 balance; the last toast is the
        // balance refusal and the score is unchanged afterwards.
        for (String a : new String[]{"50", "9999"}) {
            amount.setText(a);
            exchange.findViewById(R.id.tv_exchange_button).performClick();
        }
        assertEquals("抱歉，您的角子余额不足", lastToast());
        assertEquals(9018, u.score, 0.001);
        amount.setText("100");
        // A valid amount takes 100 coins and adds 1.0 CET, then the screen finishes; the next
        // asserts read the backend's record only after that.
        exchange.findViewById(R.id.tv_exchange_button).performClick();
        waitFor(exchange::isFinishing);
        assertEquals("兑换成功", lastToast());
        assertEquals(8918, u.score, 0.001);
        assertEquals(1.0, u.cet, 0.001);
        // Launched without the wallet's Intent, the screen still exchanges, taking another 100
        // down to 8818.
        ExchangeActivity balance = launch(ExchangeActivity.class);
        ((EditText) balance.findViewById(R.id.et_jiaozi_num)).setText("100");
        balance.findViewById(R.id.tv_exchange_button).performClick();
        waitFor(balance::isFinishing);
        assertEquals(8818, u.score, 0.001);
    }

    @Test
    public void taskListSignsInOnceAndClaimsThePrize() throws Exception {
        JSONObject me = loggedInUser("13800001401");
        State.User u = user(me);
        // Sign-ins on the two previous days give a streak of 2 before today's sign-in.
        u.signDays.add(backend.state().today().minusDays(1));
        u.signDays.add(backend.state().today().minusDays(2));
        TaskActivity tasks = launch(TaskActivity.class);
        assertEquals("[每日签到, 发布动态, 加入社区, 分享帖子, 观看视频, 邀请好友, 浏览广告]", column(tasks, R.id.rv_task, R.id.tv_text).toString());
        // The daily sign-in row starts SigninActivity with a false type extra.
        row(tasks, R.id.rv_task, 0).findViewById(R.id.rl_layout_bg).performClick();
        Intent intent = nextStarted(tasks);
        assertFalse(intent.getBooleanExtra("type", true));
        SigninActivity sign = launch(SigninActivity.class, intent);
        assertEquals("已连续签到2天", text(sign, R.id.tv_signin_days));
        // All three streak rules read 未完成 while the streak is 2, and tapping one only toasts.
        assertEquals("[未完成, 未完成, 未完成]", column(sign, R.id.rv_signin_rule, R.id.tv_text4).toString());
        row(sign, R.id.rv_signin_rule, 0).findViewById(R.id.tv_text4).performClick();
        assertEquals("您未完成", lastToast());

        sign.findViewById(R.id.tv_signin_button).performClick();
        // Signing in makes the streak 3, which completes the first rule and turns its label into a
        // claim for 30 coins.
        waitFor(() -> text(sign, R.id.tv_signin_days).equals("已连续签到3天"));
        assertEquals("签到成功", lastToast());
        assertEquals("今日已签到", text(sign, R.id.tv_signin_button));
        assertEquals("[领取30角子, 未完成, 未完成]", column(sign, R.id.rv_signin_rule, R.id.tv_text4).toString());
        row(sign, R.id.rv_signin_rule, 0).findViewById(R.id.tv_text4).performClick();
        // Claiming turns the label into 已领取; after that the sign-in button only toasts, and the
        // SignIn API reports the day as already signed.
        waitFor(() -> column(sign, R.id.rv_signin_rule, R.id.tv_text4).get(0).equals("已领取"));
        sign.findViewById(R.id.tv_signin_button).performClick();
        assertEquals("今日已签到", lastToast());
        assertEquals("今天已经签到过了", api("api/center/SignIn", "user_id", me.getString("id")).getString("msg"));
        // The balance gains 10 for the sign-in and 30 for the claim, each only once.
        assertEquals(8888 + 10 + 30, u.score, 0.001);

        TaskActivity again = launch(TaskActivity.class);
        // A fresh task list shows the daily sign-in task as done once out of once.
        assertEquals("完成（1/1）", column(again, R.id.rv_task, R.id.tv_complete).get(0));
    }

    @Test
    public void taskAdsCreditTheirRewardOnceAndLotteryOpens() throws Exception {
        JSONObject me = loggedInUser("13800001402");
        State.User u = user(me);
        TaskActivity tasks = launch(TaskActivity.class);
        // Row 4 is the video task; its Intent targets LooSloganActivity, which has already
        // finished when launch returns.
        row(tasks, R.id.rv_task, 4).findViewById(R.id.rl_layout_bg).performClick();
        Intent video = nextStarted(tasks);
        assertEquals(LooSloganActivity.class.getName(), video.getComponent().getClassName());
        // Four launches raise the backend's ad counter under key 6 to 4, yet the balance grows by
        // only 15 in all and the task reads 3/3.
        for (int i = 1; i <= 4; i++) {
            int n = i;
            assertTrue(launch(LooSloganActivity.class, video).isFinishing());
            waitFor(() -> u.adCounts.getOrDefault(6, 0) == n);
        }
        assertEquals(8888 + 15, u.score, 0.001);

        tasks = launch(TaskActivity.class);
        // Once the limit is reached the row reads 完成（3/3）, and clicking it only toasts 您已完成.
        assertEquals("完成（3/3）", column(tasks, R.id.rv_task, R.id.tv_complete).get(4));
        row(tasks, R.id.rv_task, 4).findViewById(R.id.rl_layout_bg).performClick();
        assertEquals("您已完成", lastToast());
        row(tasks, R.id.rv_task, 6).findViewById(R.id.rl_layout_bg).performClick();
        Intent ad = nextStarted(tasks);
        tasks.findViewById(R.id.iv_advert).performClick();
        // The advert image on the task screen starts the same activity as the ad-browsing row 6.
        assertEquals(ad.getComponent(), nextStarted(tasks).getComponent());
        // Each ad screen shows a view containing 广告 and raises the counter under key 5; two views
        // add 5 coins in total.
        for (int i = 1; i <= 2; i++) {
            int n = i;
            TXAdvertActivity screen = launch(TXAdvertActivity.class, ad);
            assertTrue(texts(screen.findViewById(R.id.fl_advert_container)).contains("广告"));
            waitFor(() -> u.adCounts.getOrDefault(5, 0) == n);
        }
        assertEquals(8888 + 15 + 5, u.score, 0.001);

        TurntableActivity lottery = launch(TurntableActivity.class);
        WebView web = lottery.findViewById(R.id.wv_web);
        // The lottery page's web view loads a page whose query carries the user id and a prize
        // count of 3.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://api.prize-host.example/prize/zhuanpan.html?userId=" + me.getString("id") + "&prizenum=3",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void helpListsInstructionsSendsFeedbackAndShowsTextPages() throws Exception {
        loggedInUser("13800001501");
        InstructionsActivity help = launch(InstructionsActivity.class);
        // The help list has three entries; opening row 1 passes its title and body on to
        // InstructionsItemActivity.
        assertEquals("[如何获得角子, 角子有什么用, 如何提现]", column(help, R.id.rv_instruction, R.id.tv_text).toString());
        row(help, R.id.rv_instruction, 1).findViewById(R.id.rl_layout).performClick();
        InstructionsItemActivity item = launch(InstructionsItemActivity.class, nextStarted(help));
        assertEquals("角子有什么用", text(item, R.id.tv_title_text));
        assertEquals("角子可以兑换CET，也可以发红包。", text(item, R.id.tv_content_text).trim());

        help.findViewById(R.id.ll_feedback_layout).performClick();
        FeedbackActivity feedback = launch(FeedbackActivity.class, nextStarted(help));
        assertLeaksOnlyLogged();
        // Feedback is checked in order, text first and then a picture, so each missing piece has
        // its own toast.
        feedback.findViewById(R.id.tv_upload).performClick();
        assertEquals("请填写反馈信息", lastToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("签到按钮太小");
        feedback.findViewById(R.id.tv_upload).performClick();
        assertEquals("请选择图片", lastToast());
        feedback.findViewById(R.id.iv_add_img).performClick();
        // A picture whose file is empty makes the upload fail with a toast, and no note is stored.
        LocalMedia empty = new LocalMedia();
        empty.setRealPath(File.createTempFile("empty", ".png").getPath());
        // receiveResult hands the chosen media back as the result for the Intent the add button
        // started.
        shadowOf(feedback).receiveResult(nextStarted(feedback), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(empty))));
        feedback.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> "上传失败，请您换张图片试试".equals(lastToast()));
        assertTrue(backend.state().notes.isEmpty());
        Thread.sleep(800); // the gallery ignores a second open within 800 ms
        feedback.findViewById(R.id.iv_add_img).performClick();
        File pic = File.createTempFile("feedback", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // These bytes are compared later with the bytes the backend stored for the upload.
        Files.write(pic.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        media.setRealPath(pic.getPath());
        shadowOf(feedback).receiveResult(nextStarted(feedback), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  ");
        feedback.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> "上传失败".equals(lastToast())); // the server refuses a blank text
        assertTrue(backend.state().notes.isEmpty());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("签到按钮太小");
        feedback.findViewById(R.id.tv_upload).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("上传成功！", lastToast());
        // The note keeps the text and the URL of the upload at index 1, whose bytes must equal the
        // file written above.
        State.Note note = backend.state().notes.get(0);
        assertEquals("签到按钮太小", note.text);
        assertEquals(backend.state().uploads.get(1).url, note.pic);
        assertArrayEquals(bytes, backend.state().uploads.get(1).bytes);

        // Each entry is a type, the expected title and the start of the body, separated by single
        // spaces, so no part may itself contain a space.
        String[] pages = {"0 邀请攻略 邀请攻略：", "3 任务说明 任务说明：", "4 关于我们 小隅是", "5 用户协议 用户协议：", "6 隐私协议 隐私协议：",
                "9 联系我们 联系我们：", "10 邀请排行榜说明 邀请排行榜按", "11 角子排行榜说明 角子排行榜按"};
        for (String page : pages) {
            String[] p = page.split(" ");
            int type = Integer.parseInt(p[0]);
            RichTextActivity rich = launch(RichTextActivity.class, new Intent(ctx, RichTextActivity.class).putExtra("type", type));
            assertEquals(p[1], text(rich, R.id.tv_title_text));
            // Type 9 puts its body in tv_RichText2; every other type here uses tv_RichText.
            assertTrue(page, text(rich, type == 9 ? R.id.tv_RichText2 : R.id.tv_RichText).startsWith(p[2]));
        }
    }
}
