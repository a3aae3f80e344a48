/*
 * Drives MainActivity and the screens it starts against the backend held by AppTest, checking both
 * the views and the backend's State after each action. Most tests log in a fresh user with its own
 * phone number, launch a screen and click through it. Where an outcome needs a backend round trip
 * they use waitFor on a condition. Started intents are queued rather than followed, so a test
 * takes the captured intent and launches the next screen itself. Gallery answers and community
 * choices are injected by the helpers at the top instead of going through those screens.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rex.editor.view.RichEditorNew;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.Main.Activity.SendImgActivity;
import com.tormevo.xiaoyu.Main.Activity.SendTextActivity;
import com.tormevo.xiaoyu.Main.Activity.SendTextOrImgActivity;
import com.tormevo.xiaoyu.Main.Activity.SendVideoActivity;
import com.tormevo.xiaoyu.Main.Activity.VideoActivity;
import com.tormevo.xiaoyu.Me.Activity.BalanceExchangeActivity;
import com.tormevo.xiaoyu.Msg.MsgListActivity;
import com.tormevo.xiaoyu.Msg.activity.NoticePicActivity;
import com.tormevo.xiaoyu.Msg.activity.RichTextActivity2;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.jpush.PushSetActivity;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab host, buyback, the four post screens, messages, notices and the push controls. */
public class TabHostPostingTest extends AppTest {

    /**
     * Generic so callers get a typed view without a cast; the type is inferred from the
     * assignment, so a wrong type only shows up as ClassCastException there.
     */
    private static <V extends View> V v(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int icon(Activity a, int id) {
        // Reads, through Robolectric's shadow, the resource id the ImageView's drawable was made
        // from, so tab icons can be compared with R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The next started screen of that class (skipping others, e.g. the permission request). */
    private static Intent started(Activity a, Class<?> cls) {
        // Drains the queue in order and discards intents of other classes and implicit ones
        // without a component, so a later call cannot see what was skipped here.
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    private State.User user(JSONObject content) {
        // Finds the backend user by the id in a register or login response's content; optInt gives
        // 0 when the id is missing.
        return backend.state().user(content.optInt("id"));
    }

    private static void clickRow(RecyclerView rv, int row, int id) {
        // A fixed 720x2000 layout gives rows up to the requested position real views;
        // findViewByPosition returns null for a row that was not laid out, and the click then
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        View item = rv.getLayoutManager().findViewByPosition(row);
        item.findViewById(id).performClick();
        settle();
    }

    /** Hands picked files back as the gallery's answer to the request the screen made. */
    private static void pick(Activity a, String... suffixes) throws Exception {
        // Each suffix becomes a temp file whose bytes start with "data of pick", which
        // postSeveralImages later finds in the uploaded bytes; path and real path are both set to
        // that file.
        Intent request = galleryRequest(a).intent;
        List<LocalMedia> list = new ArrayList<>();
        for (String s : suffixes) {
            File f = File.createTempFile("pick", s);
            Files.write(f.toPath(), ("data of " + f.getName()).getBytes());
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            list.add(m);
        }
        // The result is answered to the very request intent, so the activity's onActivityResult
        // gets its own request code.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        settle();
    }

    /** Communities chosen as SeleterCommunityActivity type 2 hands them back (MsgCode.SELETER). */
    private void chooseCommunities(String names, String ids) throws Exception {
        // The screen must already be running with its receiver registered, because the broadcast
        // only reaches registered receivers; names and ids go in as given, e.g. "旅行" with "3".
        JSONObject msg = new JSONObject().put("seleter", names).put("seleter_id", ids);
        ctx.sendBroadcast(new Intent("通知").putExtra("key", new JSONObject().put("code", 1001).put("msg", msg).toString()));
        settle();
    }

    private State.Post lastPost() {
        List<State.Post> posts = backend.state().posts;
        // Returns the newest post, or null when the backend holds none.
        return posts.isEmpty() ? null : posts.get(posts.size() - 1);
    }

    @Test
    public void agreementNoticesOneByOneThenGuide() throws Exception {
        // The raw register answer is stored as the login, so MainActivity starts as this user; the
        // third argument is an invite code, none here.
        String answer = registerUser("13900000001", "abc123", null);
        ShareUtil.setLogin(ctx, answer);
        JSONObject me = new JSONObject(answer).getJSONObject("content");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> v(main, R.id.rl_agreement_layout).getVisibility() == View.VISIBLE);
        v(main, R.id.tv_agreement_button_yes).performClick();
        assertEquals("您需要勾选协议", lastToast());
        // Settling after the refusal lets any pending work finish before the backend is checked
        // for an unchanged agreement of 0.
        settle();
        assertEquals(0, user(me).agreement);
        // Ticking the box is what lets the second press of yes go through and set agreement to 1.
        v(main, R.id.iv_seleter).performClick();
        v(main, R.id.tv_agreement_button_yes).performClick();
        waitFor(() -> v(main, R.id.rl_notice_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, user(me).agreement);
        assertTrue(((TextView) v(main, R.id.tv_notice_text)).getText().toString().contains("欢迎加入"));
        v(main, R.id.tv_notice_button).performClick();
        waitFor(() -> v(main, R.id.rl_notice_layout2).getVisibility() == View.VISIBLE);
        // The first notice is marked read only after its button is pressed; the second only once
        // the picture overlay is closed.
        assertTrue(backend.state().notices.get(0).readBy.contains(me.optInt("id")));
        assertTrue(v(main, R.id.iv_notice_img).isShown());
        v(main, R.id.iv_notice_img).performClick();
        // The picture opens community 2 while the overlay stays up; it is gone only after the
        // close image is tapped.
        assertEquals("2", started(main, CommunityActivity.class).getStringExtra("community_id"));
        v(main, R.id.iv_image_clone).performClick();
        waitFor(() -> v(main, R.id.rl_guide).getVisibility() == View.VISIBLE);
        assertTrue(backend.state().notices.get(1).readBy.contains(me.optInt("id")));
        assertEquals(View.GONE, v(main, R.id.rl_notice_layout2).getVisibility());
    }

    @Test
    public void tabsSwipePlusMenuAndBack() {
        loggedInUser("13900000002");
        MainActivity main = launch(MainActivity.class);
        ViewPager vp = v(main, R.id.vp_layout);
        v(main, R.id.rl_layout_msg).performClick();
        // Pager order is main 0, community 1, messages 2, me 3; each check pairs the page with its
        // icon turning to the yes mipmap and the old one back to no.
        assertEquals(2, vp.getCurrentItem());
        assertEquals(R.mipmap.icon_msg_yes, icon(main, R.id.iv_item_msg));
        assertEquals(R.mipmap.icon_main_no, icon(main, R.id.iv_item_main));
        v(main, R.id.rl_layout_community).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(R.mipmap.icon_community_yes, icon(main, R.id.iv_item_community));
        // Moving the pager directly, without a tab click, must still swap the icons.
        vp.setCurrentItem(3);
        assertEquals(R.mipmap.icon_me_yes, icon(main, R.id.iv_item_me));
        assertEquals(R.mipmap.icon_community_no, icon(main, R.id.iv_item_community));
        v(main, R.id.rl_layout_main).performClick();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(R.mipmap.icon_main_yes, icon(main, R.id.iv_item_main));
        int[] buttons = {R.id.iv_item_add_text, R.id.iv_item_add_img, R.id.iv_item_add_imgortext, R.id.iv_item_add_video};
        Class<?>[] screens = {SendTextActivity.class, SendImgActivity.class, SendTextOrImgActivity.class, SendVideoActivity.class};
        // The plus menu closes after every choice, so it is opened again in each of the four
        // rounds; buttons[i] belongs to screens[i].
        for (int i = 0; i < 4; i++) {
            v(main, R.id.iv_item_add).performClick();
            assertEquals(View.VISIBLE, v(main, R.id.rl_layout_add_bg).getVisibility());
            v(main, buttons[i]).performClick();
            started(main, screens[i]);
            assertEquals(View.GONE, v(main, R.id.rl_layout_add_bg).getVisibility());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows a toast; the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(!main.isFinishing());
        // The second back within 2 s finishes and ends the process; the exit is caught (where the JDK lets it be).
        SecurityManager none = System.getSecurityManager();
        try {
            // Allows every permission but turns System.exit into a SecurityException carrying the
            // status, so the exit surfaces here instead of ending the test JVM.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission p) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // JDKs that refuse to install a SecurityManager throw UnsupportedOperationException;
            // the test then ends after the first back.
            return;
        }
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second back returned without calling exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The earlier manager is put back whether or not the exit was caught.
            System.setSecurityManager(none);
        }
        // The activity is already finishing after the caught exit, so finish was called before
        // exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void buybackJoinAndDecline() {
        // The static flag is set before MainActivity is launched, so that launch reads false.
        ConstantUtil.isFristNotJoining = false;
        JSONObject inviter = loggedInUser("13900000003");
        // Registering with the inviter's QRcode is what gives the inviter locked score, checked
        // next to be positive.
        registerUser("13900000004", "abc123", inviter.optString("QRcode"));
        // Cast to int so it matches the whole number shown in the offer text.
        int locked = (int) user(inviter).lockScore;
        assertTrue(locked > 0);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> v(main, R.id.rl_repurchase).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) v(main, R.id.tv_repurchase_jiaozi)).getText().toString().contains("本次回购额度" + locked + "角子"));
        v(main, R.id.tv_repurchase_button_yes).performClick();
        started(main, BalanceExchangeActivity.class);
        // Accepting opens BalanceExchangeActivity and sets backStatus 1; the decline path below
        // sets 2.
        waitFor(() -> user(inviter).backStatus == 1);
        assertEquals(View.GONE, v(main, R.id.rl_repurchase).getVisibility());

        // A new inviter repeats the setup because the first one has already answered the offer.
        JSONObject other = loggedInUser("13900000005");
        registerUser("13900000006", "abc123", other.optString("QRcode"));
        MainActivity main2 = launch(MainActivity.class);
        waitFor(() -> v(main2, R.id.rl_repurchase).getVisibility() == View.VISIBLE);
        // Do-not-remind followed by yes is the decline path; the remaining amount shown must equal
        // locked, so each inviter is expected to gain the same locked score from one invitee.
        v(main2, R.id.tv_do_not_remind_again).performClick();
        v(main2, R.id.tv_pop_yes).performClick();
        waitFor(() -> user(other).backStatus == 2);
        assertEquals("剩余回购额度" + locked + "角子", ((TextView) v(main2, R.id.tv_pop_content)).getText().toString());
        v(main2, R.id.tv_pop_got_it).performClick();
        assertEquals(View.GONE, v(main2, R.id.rl_repurchase).getVisibility());
        // Once answered, no offer comes again.
        MainActivity main3 = launch(MainActivity.class);
        assertEquals(View.GONE, v(main3, R.id.rl_repurchase).getVisibility());
    }

    @Test
    public void postTextToChosenCommunities() {
        JSONObject me = loggedInUser("13900000007");
        SendTextActivity send = launch(SendTextActivity.class);
        v(send, R.id.tv_add_community).performClick();
        Intent pickIntent = started(send, SeleterCommunityActivity.class);
        assertEquals(2, pickIntent.getIntExtra("type", 0));
        // The picker is launched by hand with the captured intent, so its type extra of 2 reaches
        // it.
        SeleterCommunityActivity pickScreen = launch(SeleterCommunityActivity.class, pickIntent);
        RecyclerView rv = v(pickScreen, R.id.rv_community_layout);
        // More than two rows are needed so that positions 1 and 2 exist; ticking them selects
        // communities 2 and 3, shown as the two tags below.
        waitFor(() -> rv.getAdapter().getItemCount() > 2);
        clickRow(rv, 1, R.id.iv_img);
        clickRow(rv, 2, R.id.iv_img);
        v(pickScreen, R.id.tv_skip).performClick();
        settle();
        assertTrue(pickScreen.isFinishing());
        assertEquals(Arrays.asList("#美食", "#旅行"), texts(v(send, R.id.fl_tag)));
        // An empty title is refused with a toast.
        v(send, R.id.tv_send_button).performClick();
        assertEquals("请添加文字", lastToast());
        ((EditText) v(send, R.id.et_title)).setText("今天去吃了家乡的米粉");
        v(send, R.id.tv_send_button).performClick();
        // Checked before waiting, so the button is disabled while the request is still in flight.
        assertFalse(v(send, R.id.tv_send_button).isEnabled());
        waitFor(send::isFinishing);
        State.Post p = lastPost();
        // 0 is the text post; the image, rich text and video tests below expect 1, 3 and 2.
        assertEquals(0, p.type);
        assertEquals("今天去吃了家乡的米粉", p.text);
        assertEquals(Arrays.asList(2, 3), p.communities);
        String id = me.optString("id");
        // The post must show in the user's own list and in the random feed filtered to community
        // 3, one of the two chosen.
        assertTrue(api("api/Invitation/InvitationList", "user_id", id).toString().contains("今天去吃了家乡的米粉"));
        assertTrue(api("api/Invitation/InvitationRandList", "user_id", id, "community", "3").toString().contains("今天去吃了家乡的米粉"));
    }

    @Test
    public void postSeveralImages() throws Exception {
        loggedInUser("13900000008");
        SendImgActivity send = launch(SendImgActivity.class);
        assertLeaksOnlyLogged(); // under Robolectric, Glide's loads of the picked files leak a descriptor
        ((EditText) v(send, R.id.et_title)).setText("路上的风景");
        // The broadcast fills in the community choice without the picker screen.
        chooseCommunities("旅行", "3");
        v(send, R.id.tv_send_button).performClick();
        // Without a picked image, sending is refused.
        assertEquals("请选择图片", lastToast());
        v(send, R.id.iv_img_button).performClick();
        pick(send, ".png", ".jpg", ".png");
        // The counter shows picked images out of 9, here 3.
        assertEquals("(3/9)", ((TextView) v(send, R.id.tv_img_num)).getText().toString());
        v(send, R.id.tv_send_button).performClick();
        waitFor(send::isFinishing);
        State.Post p = lastPost();
        assertEquals(1, p.type);
        assertEquals("路上的风景", p.title);
        assertEquals(3, p.pics.size());
        assertEquals(3, backend.state().uploads.size());
        // Three files give three uploads, and the post's pics keep upload order, compared index by
        // index.
        for (int i = 0; i < 3; i++) assertEquals(backend.state().uploads.get(i).url, p.pics.get(i));
        // The bytes that reached the server are the temp file's contents written by pick.
        assertTrue(new String(backend.state().uploads.get(1).bytes).startsWith("data of pick"));
    }

    @Test
    public void postRichTextWithInlineImage() throws Exception {
        loggedInUser("13900000009");
        SendTextOrImgActivity send = launch(SendTextOrImgActivity.class);
        RichEditorNew editor = v(send, R.id.richEditor);
        ((EditText) v(send, R.id.et_title)).setText("家乡的味道");
        chooseCommunities("美食", "2");
        editor.setHtml("<p>米粉</p>");
        v(send, R.id.tv_send_button).performClick();
        // A body this short fails the 50-character minimum.
        assertEquals("最少输入50个字", lastToast());
        // Its 64 characters clear the 50-character minimum.
        String text = "家乡的米粉要用骨头汤慢慢熬上一整夜，再配上酸豆角、炸花生和一勺辣椒油，吃一碗就能想起小时候放学路上的那家小店，老板总是多给一勺汤。";
        editor.setHtml("<p>" + text + "</p>");
        v(send, R.id.iv_img_layout).performClick();
        pick(send, ".png");
        // Sending waits until the editor's HTML holds an img tag for the picked file.
        waitFor(() -> editor.getHtml().contains("<img"));
        // Only the base URL changes, so the first send must fail at the network, show the failure
        // toast and close its progress dialog, and the second send then succeeds with the same
        // content.
        UrlUtil.Url = "http://127.0.0.1:1/"; // no server there, so the request fails
        v(send, R.id.tv_send_button).performClick();
        waitFor(() -> "上传失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UrlUtil.Url = backend.baseUrl();
        v(send, R.id.tv_send_button).performClick();
        waitFor(send::isFinishing);
        State.Post p = lastPost();
        assertEquals(3, p.type);
        assertEquals("家乡的味道", p.title);
        // The stored content keeps the paragraph first and the img src points at the upload's URL.
        assertTrue(p.content.startsWith("<p>" + text + "</p>"));
        assertTrue(p.content.contains("<img src=\"" + backend.state().uploads.get(0).url + "\""));
    }

    @Test
    public void postVideoAndPlayIt() throws Exception {
        loggedInUser("13900000010");
        SendVideoActivity send = launch(SendVideoActivity.class);
        assertLeaksOnlyLogged();
        ((EditText) v(send, R.id.et_title)).setText("小店的早晨");
        chooseCommunities("视频", "1");
        v(send, R.id.tv_send_button).performClick();
        assertEquals("请上传视频", lastToast());
        v(send, R.id.iv_video_button).performClick();
        pick(send, ".mp4");
        v(send, R.id.rl_video_layout).performClick();
        // Tapping the preview plays the local file, so videoData is the temp file's path ending in
        // .mp4.
        String local = started(send, VideoActivity.class).getStringExtra("videoData");
        assertTrue(local.endsWith(".mp4") && new File(local).exists());
        v(send, R.id.tv_send_button).performClick();
        waitFor(send::isFinishing);
        State.Post p = lastPost();
        assertEquals(2, p.type);
        // The upload is of type videos and its URL becomes the post's video.
        assertEquals("videos", backend.state().uploads.get(0).type);
        assertEquals(backend.state().uploads.get(0).url, p.video);
        // As the feeds start the player for a post's video.
        Intent play = new Intent(ctx, VideoActivity.class).putExtra("type", 2).putExtra("isUrl", true).putExtra("videoData", p.video);
        VideoActivity video = launch(VideoActivity.class, play);
        GSYBaseVideoPlayer player = v(video, R.id.videoPlayer);
        // Both fields are private to GSYBaseVideoPlayer, so they are read by reflection; the state
        // is compared with the raw value 2.
        assertEquals(p.video, field(player, "mUrl"));
        assertEquals(2, field(player, "mCurrentState"));
    }

    private static Object field(Object o, String name) throws Exception {
        // Looks the field up on GSYBaseVideoPlayer itself, since getDeclaredField sees only fields
        // declared on that class; an unknown name throws NoSuchFieldException.
        Field f = GSYBaseVideoPlayer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void likeAndCommentMessages() throws Exception {
        JSONObject me = loggedInUser("13900000011");
        // The post is made straight through the API; a second user named via UserEdit then
        // collects it and comments, which gives one like and one comment message.
        String post = api("api/Invitation/InvitationAdd", "user_id", me.optString("id"), "type", "0", "community", "2", "text", "米粉")
                .getJSONObject("content").optString("id");
        JSONObject other = new JSONObject(registerUser("13900000012", "abc123", null)).getJSONObject("content");
        api("api/center/UserEdit", "user_id", other.optString("id"), "nickname", "小王");
        api("api/Invitation/InvitationCollect", "user_id", other.optString("id"), "invitation_id", post);
        api("api/Invitation/InvitationCommentAdd", "user_id", other.optString("id"), "invitation_id", post, "comment", "看着好香");
        // Kept as a controller so the same activity can later be taken through pause, stop,
        // restart and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        v(main, R.id.rl_layout_msg).performClick();
        waitFor(() -> v(main, R.id.tv_msg_good_num).getVisibility() == View.VISIBLE
                && v(main, R.id.tv_msg_comment_num).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) v(main, R.id.tv_msg_good_num)).getText().toString());
        assertEquals("1", ((TextView) v(main, R.id.tv_msg_comment_num)).getText().toString());
        int[] rows = {R.id.rl_good_layout, R.id.rl_comment_layout};
        String[] shown = {"点赞了 ", "看着好香"};
        // The rows open list types 1 and 2; each list holds one item showing the other user's
        // nickname and either the like text or the comment.
        for (int i = 0; i < 2; i++) {
            v(main, rows[i]).performClick();
            Intent list = started(main, MsgListActivity.class);
            assertEquals(i + 1, list.getIntExtra("type", 0));
            MsgListActivity screen = launch(MsgListActivity.class, list);
            RecyclerView rv = v(screen, R.id.rv_msg_list);
            waitFor(() -> rv.getAdapter().getItemCount() == 1);
            // Clicking the item opens the post's details with its invitation_id.
            clickRow(rv, 0, R.id.ll_layout);
            List<String> t = texts(rv);
            assertTrue(t.toString(), t.contains("小王") && t.contains(shown[i]));
            assertEquals(post, started(screen, ArticleDetailsActivity.class).getStringExtra("invitation_id"));
        }
        // Read now: back on the tab the badges are gone.
        c.pause().stop().restart().start().resume();
        waitFor(() -> v(main, R.id.tv_msg_good_num).getVisibility() == View.GONE
                && v(main, R.id.tv_msg_comment_num).getVisibility() == View.GONE);
    }

    @Test
    public void pictureAndRichTextNotices() {
        loggedInUser("13900000013");
        // Added before launch so the message list shows it as a third row; url, community,
        // invitation and content are empty, leaving only the picture and the rich content.
        State.Notice rich = new State.Notice();
        rich.id = 3;
        rich.type = 1;
        rich.pic_type = 2;
        rich.name = "社区公约";
        rich.pic = backend.baseUrl() + "img/rules.png";
        rich.url = rich.community = rich.invitation = rich.content = "";
        rich.pic_content = "<p>请友善发言</p>";
        rich.create_time = "2024-01-03 10:00";
        backend.state().notices.add(rich);
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv_msg_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Row 1 is a picture notice whose image opens community 2; row 2 is the added one, whose
        // image opens the rich text screen.
        clickRow(rv, 1, R.id.ll_layout);
        NoticePicActivity food = launch(NoticePicActivity.class, started(main, NoticePicActivity.class));
        assertEquals("美食社区上线", ((TextView) v(food, R.id.tv_title_text)).getText().toString());
        v(food, R.id.iv_img).performClick();
        assertEquals("2", started(food, CommunityActivity.class).getStringExtra("community_id"));
        clickRow(rv, 2, R.id.ll_layout);
        NoticePicActivity rules = launch(NoticePicActivity.class, started(main, NoticePicActivity.class));
        v(rules, R.id.iv_img).performClick();
        RichTextActivity2 text = launch(RichTextActivity2.class, started(rules, RichTextActivity2.class));
        assertEquals("社区公约", ((TextView) v(text, R.id.tv_title_text)).getText().toString());
        // The rich text arrives after the screen opens, so the test waits for the HTML's words to
        // appear.
        waitFor(() -> ((TextView) v(text, R.id.tv_rich)).getText().toString().contains("请友善发言"));
        // From the tab host's picture notice only title and pic come: a tap there leads nowhere.
        NoticePicActivity bare = launch(NoticePicActivity.class, new Intent(ctx, NoticePicActivity.class)
                .putExtra("title", "社区公约").putExtra("pic", rich.pic));
        while (nextStarted(bare) != null) ;
        // The queue was emptied just before, so a null here shows the tap started nothing.
        v(bare, R.id.iv_img).performClick();
        assertNull(nextStarted(bare));
    }

    @Test
    public void pushControls() {
        loggedInUser("13900000014");
        MainActivity main = launch(MainActivity.class);
        // The panel is a strip between the pages and the tabs, covering neither.
        int[] pages = new int[2], strip = new int[2], tabs = new int[2];
        // In window coordinates the pager's bottom must not pass the strip's top, and the strip's
        // bottom must not pass the tabs' top.
        v(main, R.id.vp_layout).getLocationInWindow(pages);
        v(main, R.id.setting).getLocationInWindow(strip);
        v(main, R.id.layout1).getLocationInWindow(tabs);
        assertTrue(v(main, R.id.setting).isShown() && v(main, R.id.setting).getHeight() > 0);
        assertTrue(pages[1] + v(main, R.id.vp_layout).getHeight() <= strip[1]);
        assertTrue(strip[1] + v(main, R.id.setting).getHeight() <= tabs[1]);
        TextView regId = v(main, R.id.tv_regId);
        // init is clicked before asking for the registration id, which must be non-empty and shown
        // after "RegId:".
        v(main, R.id.init).performClick();
        v(main, R.id.getRegistrationId).performClick();
        String rid = cn.jpush.android.api.JPushInterface.getRegistrationID(ctx);
        assertTrue(!rid.isEmpty());
        assertEquals("RegId:" + rid, regId.getText().toString());
        // Stop and resume on the tab host are checked against the push library's own state; on the
        // settings screen they are checked by its status text.
        v(main, R.id.stopPush).performClick();
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(ctx));
        v(main, R.id.resumePush).performClick();
        assertTrue(!cn.jpush.android.api.JPushInterface.isPushStopped(ctx));
        v(main, R.id.setting).performClick();
        PushSetActivity set = launch(PushSetActivity.class, started(main, PushSetActivity.class));
        v(set, R.id.bt_stop_push).performClick();
        assertEquals("推送已停止", ((TextView) v(set, R.id.tv_push_state)).getText().toString());
        v(set, R.id.bt_resume_push).performClick();
        assertEquals("推送已开启", ((TextView) v(set, R.id.tv_push_state)).getText().toString());
    }
}
