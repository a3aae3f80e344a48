/*
 * Drives the community tab, the home feed with its tag pages, the video feed and the post, reply,
 * report, image, search and user screens under Robolectric. It checks both the views and the
 * records in the backend's State. Text posts come from the InvitationAdd API, while mediaPost
 * writes picture and video posts straight into State. Each test creates authors with otherUser
 * before logging the viewer in, launches a screen and clicks through it. After a click it waits
 * for the backend record that click should produce, then settles and reads the views. The list
 * helpers lay a RecyclerView out at a chosen height so its rows have view holders.
 */
package com.tormevo.xiaoyu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Community.Fragment.CommunityFragment;
import com.tormevo.xiaoyu.Community.Fragment.SquareMeFragment;
import com.tormevo.xiaoyu.Community.Fragment.SquareOtherFragment;
import com.tormevo.xiaoyu.Community.View.TextSwitchView;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.AticleCommentActivity;
import com.tormevo.xiaoyu.Home.Activity.ImgActivity;
import com.tormevo.xiaoyu.Home.Activity.ReportActivity;
import com.tormevo.xiaoyu.Home.Activity.SearchActivity;
import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Home.Fragment.HomeFragment;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.OrdinaryFragment;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.RecommendFragment;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.VideoFragment;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.util.ShareUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab, the home feed and the post screens, against the backend stand-in. */
public class FeedAndPostTest extends AppTest {

    /**
     * Lays the list out 20000 px tall so every row of these short lists is bound.
     */
    static RecyclerView list(View root, int id) {
        return lay(root.findViewById(id), 20000);
    }

    /**
     * The height decides how many rows get bound; the video tests pass 1800 so fewer rows are on
     * screen at once.
     */
    static RecyclerView lay(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    /** The row at that position of the list. */
    static View row(View root, int listId, int position) {
        return list(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A pull to refresh, or to load more, as the user drags the list. */
    static void pull(View root, int id, boolean more) {
        pull((SmartRefreshLayout) root.findViewById(id), more);
    }

    /** Text posts by the user in the community, as SendTextActivity sends them. */
    void textPosts(int user, String community, String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            // Posts go through the same API the app calls, so the backend numbers them in call
            // order; later tests open posts 1 and 2 by those ids.
            api("api/Invitation/InvitationAdd", "text", prefix + i, "user_id", "" + user, "type", "0", "community", community);
        }
    }

    /** A post of type 1 (pictures) or 2 (video) put straight into the backend's state. */
    State.Post mediaPost(int user, int type, String title, int community, String... files) {
        State st = backend.state();
        State.Post p = new State.Post();
        // The id comes from the backend's post counter.
        p.id = st.nextId("post");
        p.userId = user;
        p.type = type;
        p.title = title;
        p.communities.add(community);
        // File names become image URLs under the backend's base.
        for (String f : files) p.pics.add(st.base + "img/" + f);
        if (type == 2) {
            // A video post moves its first file out of pics and uses it as both the video and its
            // cover, so a type 2 post needs at least one file or remove(0) throws.
            p.video = p.videoPic = p.pics.remove(0);
        }
        // The backend's clock stamps the post; feeds list later posts first, as the video test's
        // order shows.
        p.created = st.now();
        st.posts.add(p);
        return p;
    }

    int otherUser(String mobile) {
        // Logs another user in and keeps only the id; tests call it before logging the viewer in.
        return loggedInUser(mobile).optInt("id");
    }

    @Test
    public void communityTabFollowsAndUnfollows() throws Exception {
        int uid = loggedInUser("13800000017").getInt("id");
        // The viewer follows community 2 (美食) before the app starts, so the followed list shows it
        // with one member.
        api("api/community/CommunityFollow", "user_id", "" + uid, "community", "2");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rl_layout_community).performClick();
        View tab = frag(main, CommunityFragment.class).getView();
        tab.findViewById(R.id.tv_salon_text).performClick();
        settle();
        // The chosen tab's text turns dark, the other grey, and the square pager becomes visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vp_square).getVisibility());
        assertEquals(Color.parseColor("#101010"), ((TextView) tab.findViewById(R.id.tv_salon_text)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) tab.findViewById(R.id.tv_follow_text)).getCurrentTextColor());
        View me = frag(main, SquareMeFragment.class).getView(), other = frag(main, SquareOtherFragment.class).getView();
        assertEquals("[美食, 1]", texts(list(me, R.id.rl_layout)).toString());
        // Row 2 of all communities is 旅行, with no members and a follow button; row 1 is the
        // already followed 美食.
        View travel = row(other, R.id.rl_layout, 2);
        assertEquals("[旅行, 0, + 关注]", texts(travel).toString());
        assertTrue(texts(row(other, R.id.rl_layout, 1)).contains("已关注"));

        // Following 旅行 updates both lists: its row reads 已关注, and the followed list puts 旅行 first
        // with one member each.
        travel.findViewById(R.id.tv_follow_text).performClick();
        waitFor(() -> backend.state().communityFollow(uid, 3) != null);
        settle();
        assertEquals("关注成功", lastToast());
        assertTrue(texts(row(other, R.id.rl_layout, 2)).contains("已关注"));
        assertEquals("[旅行, 1, 美食, 1]", texts(list(me, R.id.rl_layout)).toString());

        // The edit button turns each followed row's button into unfollow; with 旅行 now first, 美食 is
        // row 1.
        me.findViewById(R.id.tv_edit_button).performClick();
        View food = row(me, R.id.rl_layout, 1);
        assertEquals("美食", text(food, R.id.tv_name_text));
        food.findViewById(R.id.tv_follow_text).performClick();
        // Unfollowing drops the backend follow and toasts 编辑成功. Only 旅行 is left in the followed
        // list, and the full list offers 美食 again.
        waitFor(() -> backend.state().communityFollow(uid, 2) == null);
        settle();
        assertEquals("编辑成功", lastToast());
        assertEquals("[旅行, 1, 取消关注]", texts(list(me, R.id.rl_layout)).toString());
        assertTrue(texts(row(other, R.id.rl_layout, 1)).contains("+ 关注"));
    }

    @Test
    public void communityPageListsPostsNoticesAndFollows() throws Exception {
        int author = otherUser("13800000118");
        // Twelve food posts exceed one page of ten; the single travel post must not appear on the
        // food page.
        textPosts(author, "2", "美食帖", 12);
        textPosts(author, "3", "旅行帖", 1);
        int uid = loggedInUser("13800000018").getInt("id");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rl_layout_community).performClick();
        frag(main, CommunityFragment.class).getView().findViewById(R.id.tv_salon_text).performClick();
        settle();
        // Row 1 of all communities is 美食; tapping its image starts CommunityActivity.
        row(frag(main, SquareOtherFragment.class).getView(), R.id.rl_layout, 1).findViewById(R.id.iv_img).performClick();
        Intent open = nextStarted(main);
        assertEquals(CommunityActivity.class.getName(), open.getComponent().getClassName());
        CommunityActivity page = launch(CommunityActivity.class, open);
        View root = page.getWindow().getDecorView();
        assertEquals("美食", text(root, R.id.tv_community_text));
        // The header reads no members, since the viewer has not followed yet, and twelve posts.
        assertEquals("0社友 | 12帖子", text(root, R.id.tv_content));
        assertEquals("+ 关注", text(root, R.id.tv_follow));
        RecyclerView posts = list(root, R.id.rv_article_layout);
        assertEquals(10, posts.getAdapter().getItemCount());
        // Posts are newest first, so 美食帖12, made last, leads.
        assertEquals("美食帖12", text(row(root, R.id.rv_article_layout, 0), R.id.tv_content_text));
        TextSwitchView notices = root.findViewById(R.id.tsv_text);
        assertEquals("本周话题：家乡的味道", ((TextView) notices.getCurrentView()).getText().toString());
        // After 3.1 s on the main looper the notice switcher has moved to the second notice;
        // clicking it starts a page with the notice's title and HTML body.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("请勿发布广告", ((TextView) notices.getCurrentView()).getText().toString());
        notices.performClick();
        Intent notice = nextStarted(page);
        assertEquals("公告", notice.getStringExtra("title"));
        assertEquals("<p>违规内容将被删除。</p>", notice.getStringExtra("content"));

        // Loading more brings the list to 13 rows, ending with 美食帖1, and a refresh goes back to
        // the first page of ten.
        pull(root, R.id.srl_smart, true);
        waitFor(() -> posts.getAdapter().getItemCount() == 13);
        assertEquals("美食帖1", text(row(root, R.id.rv_article_layout, 12), R.id.tv_content_text));
        pull(root, R.id.srl_smart, false);
        waitFor(() -> posts.getAdapter().getItemCount() == 10);

        // Following from the page creates the backend follow and relabels the button 已关注.
        root.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> backend.state().communityFollow(uid, 2) != null);
        settle();
        assertEquals("已关注", text(root, R.id.tv_follow));
        assertEquals("关注成功", lastToast());
    }

    @Test
    public void homeFeedTagsPostsBannersIconsAndUpdateCheck() throws Exception {
        int author = otherUser("13800000119");
        textPosts(author, "2", "美食帖", 11);
        textPosts(author, "5", "萌宠帖", 1);
        JsonArray banners = backend.state().data.getAsJsonArray("banners");
        // Banner 1's type is set to 2, and tapping that banner later opens the image viewer with
        // its picture.
        banners.get(1).getAsJsonObject().addProperty("type", 2);
        int uid = loggedInUser("13800000019").getInt("id");
        // The viewer follows community 5 (萌宠) before the main screen is built.
        api("api/community/CommunityFollow", "user_id", "" + uid, "community", "5");
        // Keeping the controller lets the test pause and resume the screen for the update check at
        // the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = c.get();
        View home = frag(main, HomeFragment.class).getView();
        assertEquals("[推荐, 视频, 美食, 旅行, 摄影, 萌宠]", texts(list(home, R.id.rv_tag)).toString());
        // No update dialog shows while the served app version is unchanged.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View feed = frag(main, RecommendFragment.class).getView();
        RecyclerView rv = list(feed, R.id.rv_main_article);
        // Row 0 of the feed is the header with the banner and icons, so posts start at row 1: 萌宠帖1
        // was made last, then 美食帖11 and 美食帖10.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("萌宠帖1", text(row(feed, R.id.rv_main_article, 1), R.id.tv_content_text));
        assertEquals("美食帖10", text(row(feed, R.id.rv_main_article, 3), R.id.tv_content_text));
        // Loading more grows the adapter to 15 rows, and a refresh cuts it back to 12.
        pull(feed, R.id.srl_smart, true);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        pull(feed, R.id.srl_smart, false);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        View header = row(feed, R.id.rv_main_article, 0);
        RecyclerView icons = list(header, R.id.rv_function);
        assertEquals(8, icons.getAdapter().getItemCount());
        List<String> opened = new ArrayList<>();
        while (nextStarted(main) != null) ;
        for (int i = 0; i < 8; i++) {
            row(header, R.id.rv_function, i).findViewById(R.id.ll_layout).performClick();
            Intent next = nextStarted(main);
            // An icon that starts nothing is recorded by its toast; the seventh icon toasts 敬请期待.
            opened.add(next == null ? lastToast() : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals("[TurntableActivity, InvitationRewardActivity, InvitationRankingActivity, InvitationRankingActivity, "
                + "InstructionsActivity, TaskActivity, 敬请期待, RichTextActivity]", opened.toString());
        // The banner widget's first child is its ViewPager; page 1 is the banner whose type was
        // set to 2.
        ViewPager pages = (ViewPager) ((ViewGroup) header.findViewById(R.id.bn_main_banner)).getChildAt(0);
        pages.setCurrentItem(1);
        list(header, R.id.rv_function);
        pages.getChildAt(1).performClick();
        Intent img = nextStarted(main);
        assertEquals(Arrays.asList(backend.baseUrl() + "img/banner_2.png"), img.getStringArrayListExtra("url"));
        launch(ImgActivity.class, img);

        // Tag 2 is 美食; its page lists only that community's posts, ten per page, newest first.
        row(home, R.id.rv_tag, 2).findViewById(R.id.tv_text).performClick();
        settle();
        View food = frag(main, OrdinaryFragment.class).getView();
        waitFor(() -> list(food, R.id.rv_list).getAdapter().getItemCount() == 10);
        assertEquals("美食帖11", text(row(food, R.id.rv_list, 0), R.id.tv_content_text));

        // Raising the served version to 2 and resuming the screen makes the next update check show
        // the 发现新版本 dialog.
        backend.state().data.getAsJsonObject("app_version").addProperty("version", "2");
        c.pause().resume();
        settle();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void videoTagPagesPlaysLikesAndShares() throws Exception {
        int author = otherUser("13800000120");
        // Two video posts in different communities; the second, made later, comes first in the
        // video feed.
        State.Post first = mediaPost(author, 2, "第一个视频", 2, "v1.mp4");
        State.Post second = mediaPost(author, 2, "第二个视频", 3, "v2.mp4");
        int uid = loggedInUser("13800000020").getInt("id");
        MainActivity main = launch(MainActivity.class);
        View home = frag(main, HomeFragment.class).getView();
        row(home, R.id.rv_tag, 1).findViewById(R.id.tv_text).performClick();
        settle();
        View video = frag(main, VideoFragment.class).getView();
        RecyclerView rv = list(video, R.id.rv_video_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // At 1800 px tall the first item is the current one: its play icon is hidden and its
        // VideoView is started.
        lay(rv, 1800);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第二个视频", text(item, R.id.tv_title_text));
        assertEquals(View.GONE, item.findViewById(R.id.iv_play).getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) item.findViewById(R.id.vp_video_player)).getCurrentVideoState());

        // Smooth scrolling to item 1 and idling two seconds makes it current, so it plays;
        // scrolling back to item 0 leaves that item with its play icon shown.
        rv.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        lay(rv, 1800);
        View next = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第一个视频", text(next, R.id.tv_title_text));
        assertEquals(View.GONE, next.findViewById(R.id.iv_play).getVisibility());
        rv.scrollToPosition(0);
        lay(rv, 1800);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).getVisibility());
        rv.scrollToPosition(1);
        lay(rv, 1800);

        next = rv.findViewHolderForAdapterPosition(1).itemView;
        // Liking and following from the video item write to the backend; after a new layout the
        // like count reads 1 and the follow button is hidden.
        next.findViewById(R.id.iv_like_img).performClick();
        waitFor(() -> first.likes.contains(uid));
        next.findViewById(R.id.iv_follow_button).performClick();
        waitFor(() -> backend.state().follows(uid, author));
        settle();
        lay(rv, 1800);
        next = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("点赞1", text(next, R.id.iv_like_text));
        assertEquals(View.GONE, next.findViewById(R.id.iv_follow_button).getVisibility());
        // The QQ share button only toasts, and the like went to the first video only.
        next.findViewById(R.id.iv_share_img).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_program_qq).performClick();
        assertEquals("敬请期待", lastToast());
        assertFalse(second.likes.contains(uid));
        // Switching to the 推荐 tag stops playback, so item 1 shows its play icon again.
        row(home, R.id.rv_tag, 0).findViewById(R.id.tv_text).performClick();
        settle();
        assertEquals(View.VISIBLE, lay(rv, 1800).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).getVisibility());
    }

    /** Opens a post's details as the feeds do (invitation_id as a String). */
    ArticleDetailsActivity details(int postId) {
        // The id is passed as a String extra, the same type the feeds put in.
        return launch(ArticleDetailsActivity.class, new Intent(ctx, ArticleDetailsActivity.class).putExtra("invitation_id", "" + postId));
    }

    @Test
    public void postDetailsCommentLikeFavouriteFollowShare() throws Exception {
        JSONObject authorJson = loggedInUser("13800000121");
        int author = authorJson.getInt("id");
        // Keeps the author's login answer so the test can switch to the author later with
        // ShareUtil.setLogin.
        String authorLogin = loginAnswer("13800000121", "abc123");
        State.Post post = mediaPost(author, 1, "两张图", 2, "p1.png", "p2.png");
        int uid = loggedInUser("13800000021").getInt("id");
        State.Post single = mediaPost(author, 1, "一张图", 2, "p3.png");
        openAndCloseBeforeAnswers(ArticleDetailsActivity.class, new Intent(ctx, ArticleDetailsActivity.class).putExtra("invitation_id", "" + single.id));
        ArticleDetailsActivity page = details(post.id);
        View root = page.getWindow().getDecorView();
        assertEquals("用户0121", text(root, R.id.tv_nickname));
        assertEquals("两张图", text(root, R.id.tv_text));
        assertEquals(2, list(root, R.id.rv_img_list).getAdapter().getItemCount());
        assertEquals("+关注", text(root, R.id.tv_follow));

        // The send button stays hidden until the comment box has text.
        assertEquals(View.GONE, root.findViewById(R.id.rv_send).getVisibility());
        ((EditText) root.findViewById(R.id.et_send)).setText("真好看");
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_send).getVisibility());
        // Sending stores one comment, clears the box and shows the comment as the first row.
        root.findViewById(R.id.rv_send).performClick();
        waitFor(() -> backend.state().comments.size() == 1);
        settle();
        assertEquals("评论成功", lastToast());
        assertEquals("", text(root, R.id.et_send));
        assertEquals("真好看", text(row(root, R.id.rv_comment_list, 0), R.id.tv_comment_text));

        // Liking sets the count to 1. A second details screen reads 1 from the backend, and its
        // click shows 0 at once, before the backend drops the like.
        root.findViewById(R.id.iv_like).performClick();
        waitFor(() -> post.likes.contains(uid));
        settle();
        assertEquals("点赞成功", lastToast());
        assertEquals("1", text(root, R.id.tv_like_num));
        View again = details(post.id).getWindow().getDecorView();
        assertEquals("1", text(again, R.id.tv_like_num));
        again.findViewById(R.id.iv_like).performClick();
        assertEquals("0", text(again, R.id.tv_like_num));
        waitFor(() -> post.likes.isEmpty());
        // Favouriting swaps the button's image to the collected icon.
        root.findViewById(R.id.iv_collection_button).performClick();
        waitFor(() -> post.favs.contains(uid));
        settle();
        assertEquals("收藏成功", lastToast());
        assertEquals(R.mipmap.icon_collect_yes, shadowOf(((android.widget.ImageView) root.findViewById(R.id.iv_collection_button)).getDrawable()).getCreatedFromResId());
        root.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> backend.state().follows(uid, author));
        settle();
        assertEquals("已关注", text(root, R.id.tv_follow));
        // Sharing to WeChat without the client toasts, yet the share count still rises to 1.
        root.findViewById(R.id.iv_share_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_program_wechat).performClick();
        assertEquals("您还未安装微信客户端", lastToast());
        assertEquals("1", text(root, R.id.tv_share_num));

        // the author sees no follow button on their own post; a deleted post is refused
        ShareUtil.setLogin(ctx, authorLogin);
        assertEquals(View.GONE, details(post.id).findViewById(R.id.tv_follow).getVisibility());
        api("api/Invitation/InvitationDel", "user_id", "" + author, "invitation_id", "" + post.id);
        details(post.id);
        assertEquals("帖子不存在或已删除", lastToast());
    }

    @Test
    public void repliesUnderACommentAndCommentPraise() throws Exception {
        int author = otherUser("13800000122");
        textPosts(author, "2", "美食帖", 1);
        int uid = loggedInUser("13800000022").getInt("id");
        // Comment 1 is on post 1, and the reply with pid 1 sits under it.
        api("api/Invitation/InvitationCommentAdd", "user_id", "" + author, "invitation_id", "1", "comment", "第一条评论");
        api("api/Invitation/InvitationCommentAdd", "user_id", "" + author, "invitation_id", "1", "comment", "第一条回复", "pid", "1");
        ArticleDetailsActivity page = details(1);
        View comment = row(page.getWindow().getDecorView(), R.id.rv_comment_list, 0);
        // Praising the comment adds the viewer to its praises.
        comment.findViewById(R.id.iv_good_button).performClick();
        waitFor(() -> backend.state().comments.get(0).praises.contains(uid));
        settle();
        assertEquals("点赞成功", lastToast());
        // Tapping the comment body starts the reply screen with the comment id as a String.
        comment.findViewById(R.id.ll_layout1).performClick();
        Intent open = nextStarted(page);
        assertEquals("1", open.getStringExtra("id"));
        AticleCommentActivity replies = launch(AticleCommentActivity.class, open);
        View root = replies.getWindow().getDecorView();
        assertEquals("第一条评论", text(root, R.id.tv_content));
        assertEquals("[第一条回复]", "[" + text(row(root, R.id.rv_comment_layout, 0), R.id.tv_comment_text) + "]");
        EditText et = root.findViewById(R.id.et_send);
        et.setText("我的回复");
        // The keyboard's send action posts the reply under comment 1, so it gets pid 1 and becomes
        // the second reply row.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> backend.state().comments.size() == 3);
        settle();
        assertEquals("评论成功", lastToast());
        assertEquals(2, list(root, R.id.rv_comment_layout).getAdapter().getItemCount());
        assertEquals("我的回复", text(row(root, R.id.rv_comment_layout, 1), R.id.tv_comment_text));
        assertEquals(1, backend.state().comments.get(2).pid);
        // an empty reply is refused by the backend and nothing is added
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals(3, backend.state().comments.size());
    }

    @Test
    public void reportNeedsAReasonAndIsRecorded() throws Exception {
        int author = otherUser("13800000123");
        textPosts(author, "2", "美食帖", 1);
        int uid = loggedInUser("13800000023").getInt("id");
        ArticleDetailsActivity page = details(1);
        page.findViewById(R.id.ll_report_layout).performClick();
        Intent open = nextStarted(page);
        assertEquals("1", open.getStringExtra("invitation_id"));
        ReportActivity report = launch(ReportActivity.class, open);
        View root = report.getWindow().getDecorView();
        // Five reasons are listed; sending with none selected only toasts and stores nothing.
        assertEquals("[垃圾广告, 色情低俗, 政治敏感, 抄袭侵权, 其它]", texts(list(root, R.id.rv_layout)).toString());
        root.findViewById(R.id.tv_report_button).performClick();
        settle();
        assertEquals("请选择一个举报事项", lastToast());
        assertTrue(backend.state().notes.isEmpty());
        // Selecting rows 0 and 2 records reasons 1 and 3: the stored tips are one-based positions
        // joined by commas.
        row(root, R.id.rv_layout, 0).findViewById(R.id.iv_seleter).performClick();
        row(root, R.id.rv_layout, 2).findViewById(R.id.iv_seleter).performClick();
        root.findViewById(R.id.tv_report_button).performClick();
        waitFor(() -> !backend.state().notes.isEmpty());
        settle();
        State.Note note = backend.state().notes.get(0);
        assertEquals("1,3", note.tips);
        assertEquals(uid, note.userId);
        assertEquals("举报成功", lastToast());
        // A successful report toasts and finishes the screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void imagesPageFromTheIndexAndSave() throws Exception {
        int author = otherUser("13800000124");
        State.Post post = mediaPost(author, 1, "三张图", 2, "a.png", "b.png", "c.png");
        loggedInUser("13800000024");
        ArticleDetailsActivity page = details(post.id);
        // Tapping the second picture passes index 1, so the viewer opens on that page of three.
        row(page.getWindow().getDecorView(), R.id.rv_img_list, 1).findViewById(R.id.iv_img).performClick();
        Intent open = nextStarted(page);
        assertEquals(1, open.getIntExtra("index", 0));
        ImgActivity img = launch(ImgActivity.class, open);
        ViewPager pager = img.findViewById(R.id.vp_img_layout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // Download saves the picture shown under the app's external pictures folder, and its toast
        // ends with the saved file's path.
        img.findViewById(R.id.iv_download).performClick();
        File dir = img.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        waitFor(() -> lastToast() != null && lastToast().startsWith("图片已保存到"));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(lastToast().endsWith(saved[0].getPath()));
        assertTrue(saved[0].length() > 0);
        // Recreating the viewer, as on a configuration change, keeps all three pages.
        ActivityController<ImgActivity> turned = Robolectric.buildActivity(ImgActivity.class, open).setup().recreate();
        assertEquals(3, ((ViewPager) turned.get().findViewById(R.id.vp_img_layout)).getAdapter().getCount());
    }

    @Test
    public void searchHotWordsHistoryAndResults() throws Exception {
        int author = otherUser("13800000125");
        textPosts(author, "2", "美食帖", 2);
        textPosts(author, "3", "旅行帖", 1);
        loggedInUser("13800000025");
        MainActivity main = launch(MainActivity.class);
        frag(main, HomeFragment.class).getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = launch(SearchActivity.class, nextStarted(main));
        View root = search.getWindow().getDecorView();
        // The hot words appear as tags; searching with an empty box only toasts.
        assertEquals("[美食, 旅行, 摄影, 萌宠, 读书]", texts(root.findViewById(R.id.fl_tag)).toString());
        EditText et = root.findViewById(R.id.et_search);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入关键字", lastToast());

        et.setText("美食");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 美食 finds its two posts, newest first; tapping the second tag fills the box
        // with 旅行 and searches again.
        waitFor(() -> list(root, R.id.rv_search_data).getAdapter().getItemCount() == 2);
        assertEquals("美食帖2", text(row(root, R.id.rv_search_data, 0), R.id.tv_content_text));
        ((ViewGroup) root.findViewById(R.id.fl_tag)).getChildAt(1).performClick();
        waitFor(() -> list(root, R.id.rv_search_data).getAdapter().getItemCount() == 1);
        assertEquals("旅行", text(root, R.id.et_search));
        // The back key returns to the history, which lists the newest search first; tapping row 1
        // runs 美食 again.
        search.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("[旅行, 美食]", texts(list(root, R.id.rv_search_history)).toString());
        row(root, R.id.rv_search_history, 1).findViewById(R.id.rl_layout).performClick();
        waitFor(() -> list(root, R.id.rv_search_data).getAdapter().getItemCount() == 2);
        assertEquals("美食", text(root, R.id.et_search));
    }

    @Test
    public void userPageShowsProfilePostsAndOwnLinks() throws Exception {
        int author = otherUser("13800000126");
        textPosts(author, "2", "美食帖", 2);
        int uid = loggedInUser("13800000026").getInt("id");
        // The viewer follows the author, so the author's page shows one fan.
        api("api/Invitation/InvitationFollow", "user_id", "" + uid, "collect_user_id", "" + author);
        ArticleDetailsActivity page = details(2);
        page.findViewById(R.id.iv_head).performClick();
        Intent open = nextStarted(page);
        UserStyleActivity other = launch(UserStyleActivity.class, open);
        View root = other.getWindow().getDecorView();
        assertEquals("用户0126", text(root, R.id.tv_nickname));
        assertEquals("1", text(root, R.id.tv_fans));
        assertEquals("2", text(root, R.id.tv_article));
        assertEquals(2, list(root, R.id.rv_userstyle).getAdapter().getItemCount());
        // On another user's page the fan count starts no screen.
        root.findViewById(R.id.tv_fans).performClick();
        assertNull(nextStarted(other));

        // With the viewer's own id and type 2, the page shows the edit label, hides the ranking
        // block and starts a screen from each entry clicked below.
        UserStyleActivity mine = launch(UserStyleActivity.class, new Intent(ctx, UserStyleActivity.class)
                .putExtra("s_userid", "" + uid).putExtra("type", 2));
        View me = mine.getWindow().getDecorView();
        assertEquals("1", text(me, R.id.tv_follow));
        assertEquals("编辑", text(me, R.id.tv_ed_test));
        assertEquals(View.GONE, me.findViewById(R.id.lin_ranking_me).getVisibility());
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.lin_class, R.id.tv_article, R.id.tv_fans, R.id.tv_follow, R.id.tv_collection}) {
            me.findViewById(id).performClick();
            Intent next = nextStarted(mine);
            // Records each started activity's short name with its extras, so a trailing null means
            // no extras were passed.
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + next.getExtras());
        }
        assertTrue(opened.toString(), opened.get(0).startsWith("SetUserDataActivity"));
        // The fans and follows screens are both MeFsgzActivity, told apart by type 1 and 2.
        assertTrue(opened.toString(), opened.get(2).startsWith("MeFsgzActivity") && opened.get(2).contains("type=1"));
        assertTrue(opened.toString(), opened.get(3).contains("type=2"));
        assertEquals("CollectionActivitynull", opened.get(4));
        assertEquals("MeTieZhiActivitynull", opened.get(1));
    }
}
