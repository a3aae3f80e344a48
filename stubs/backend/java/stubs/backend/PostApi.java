package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.State.Comment;
import stubs.backend.State.Event;
import stubs.backend.State.Post;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;

/**
 * Stands in for the backend's post calls (api/Invitation/...): feeds, search, posting, details,
 * comments and replies, likes (InvitationCollect), favourites (InvitationPraise), follows of
 * authors, reports, one's own posts by review state; and the message counts and lists (api/index/...).
 * New posts pass review at once (examine 1) so that the feeds show them; examine 2 (in review) and
 * 0 (refused, with remark) are only reached by changing State.Post.examine.
 */
class PostApi {
    static void register(BackendServer s) {
        s.on("api/Invitation/InvitationRandList", PostApi::randList);
        s.on("api/Invitation/InvitationList", PostApi::list);
        s.on("api/Invitation/InvitationSearch", PostApi::search);
        s.on("api/invitation/KeyWords", r -> r.st.data.get("hot_words"));
        s.on("api/Invitation/InvitationAdd", PostApi::add);
        s.on("api/Invitation/InvitationMsg", PostApi::msg);
        s.on("api/Invitation/InvitationDel", PostApi::del);
        s.on("api/Invitation/InvitationNum", PostApi::num);
        s.on("api/Invitation/InvitationComment", PostApi::comments);
        s.on("api/Invitation/InvitationCommentAdd", PostApi::commentAdd);
        s.on("api/Invitation/InvitationCommentPraise", PostApi::commentPraise);
        s.on("api/Invitation/InvitationCollect", r -> toggle(r, true));
        s.on("api/Invitation/InvitationPraise", r -> toggle(r, false));
        s.on("api/Invitation/InvitationFollow", PostApi::follow);
        s.on("api/Invitation/Tips", r -> r.st.data.get("tips"));
        s.on("api/Invitation/InvitationTips", PostApi::report);
        s.on("api/index/CountList", PostApi::countList);
        s.on("api/index/PraiseList", r -> events(r, "praise"));
        s.on("api/index/CommentList", r -> events(r, "comment"));
    }

    static JsonArray feed(Req r, List<Post> posts, User viewer) {
        JsonArray a = new JsonArray();
        for (Post p : page(posts, r)) a.add(r.st.post(p, viewer));
        return a;
    }

    static Post post(Req r) {
        Post p = r.st.post(r.i("invitation_id"));
        if (p == null) throw new Fail("帖子不存在或已删除");
        return p;
    }

    /** tuijian=1: every post; community=ID: that community's posts (the video community also gets every video post). */
    static Object randList(Req r) {
        User viewer = r.st.user(r.i("user_id"));
        if (r.s("community").isEmpty()) return feed(r, r.st.visiblePosts(p -> true), viewer);
        State.Community c = r.st.community(r.i("community"));
        if (c == null) throw new Fail("社区不存在");
        return feed(r, r.st.visiblePosts(p -> p.communities.contains(c.id) || c.video == 1 && p.type == 2), viewer);
    }

    /** The posts of user_id with the given review state; u_user_id (when sent) is the viewer. */
    static Object list(Req r) {
        User author = r.user();
        User viewer = r.params.containsKey("u_user_id") ? r.st.user(r.i("u_user_id")) : author;
        int examine = r.s("examine").isEmpty() ? 1 : r.i("examine");
        List<Post> mine = r.st.posts.stream().filter(p -> p.userId == author.id && !p.del && p.examine == examine)
                .sorted(Comparator.comparingInt(p -> -p.id)).collect(Collectors.toList());
        return feed(r, mine, viewer);
    }

    /** search: words in the title, text or rich text; follow=1: posts of followed users and communities. */
    static Object search(Req r) {
        User viewer = r.st.user(r.i("user_id"));
        Predicate<Post> match;
        if (r.s("follow").equals("1")) {
            if (viewer == null) throw new Fail("用户不存在");
            match = p -> r.st.follows(viewer.id, p.userId) || p.communities.stream().anyMatch(c -> r.st.communityFollow(viewer.id, c) != null);
        } else {
            String q = r.s("search");
            match = p -> !q.isEmpty() && (p.title.contains(q) || p.text.contains(q) || p.content.contains(q));
        }
        return feed(r, r.st.visiblePosts(match), viewer);
    }

    /** type 0 text, 1 title + pics (upload ids "1,2"), 2 title + video (upload id), 3 title + content (HTML). */
    static Object add(Req r) {
        State st = r.st;
        User u = r.user();
        Post p = new Post();
        p.type = r.i("type");
        for (int c : ids(r.s("community"))) {
            State.Community com = st.community(c);
            if (com == null) throw new Fail("社区不存在");
            if (!p.communities.contains(com.id)) p.communities.add(com.id);
        }
        if (p.communities.isEmpty()) throw new Fail("请选择社区");
        p.text = r.s("text");
        p.title = r.s("title");
        p.content = r.params.getOrDefault("content", "");
        switch (p.type) {
            case 0:
                if (p.text.isEmpty()) throw new Fail("请输入内容");
                break;
            case 1:
                for (int id : ids(r.s("pics"))) p.pics.add(file(st, id));
                if (p.pics.isEmpty()) throw new Fail("请上传图片");
                break;
            case 2:
                if (r.s("video").isEmpty()) throw new Fail("请上传视频");
                p.video = file(st, r.i("video"));
                p.videoPic = p.video;
                break;
            case 3:
                if (p.content.isBlank()) throw new Fail("请输入内容");
                break;
            default:
                throw new Fail("帖子类型错误");
        }
        p.id = st.nextId("post");
        p.userId = u.id;
        p.created = st.now();
        st.posts.add(p);
        st.taskDone(u, 1);
        return ok("发布成功", o("id", p.id));
    }

    static String file(State st, int uploadId) {
        State.Upload f = st.upload(String.valueOf(uploadId));
        if (f == null) throw new Fail("文件不存在，请重新上传");
        return f.url;
    }

    /** Details: collect / praise / follow are "0" or "1" for the viewer, collect_num the like count. */
    static Object msg(Req r) {
        Post p = post(r);
        User viewer = r.st.user(r.i("user_id"));
        int v = viewer == null ? 0 : viewer.id;
        JsonObject o = r.st.post(p, viewer);
        o.addProperty("collect_num", p.likes.size());
        o.addProperty("collect", p.likes.contains(v) ? "1" : "0");
        o.addProperty("praise", p.favs.contains(v) ? "1" : "0");
        o.addProperty("follow", r.st.follows(v, p.userId) ? "1" : "0");
        return ok(o);
    }

    static Object del(Req r) {
        post(r).del = true;
        return ok("删除成功", null);
    }

    /** [in review, passed, refused] counts of the user's posts. */
    static Object num(Req r) {
        User u = r.user();
        JsonArray a = new JsonArray();
        for (int e : new int[]{2, 1, 0}) a.add(r.st.posts.stream().filter(p -> p.userId == u.id && !p.del && p.examine == e).count());
        return a;
    }

    /** Top-level comments of a post, or with pid the replies under comment pid (none for a deleted post). */
    static Object comments(Req r) {
        Post p = r.st.post(r.i("invitation_id"));
        if (p == null) return new JsonArray();
        User viewer = r.st.user(r.i("user_id"));
        int pid = r.i("pid");
        List<Comment> list = r.st.comments.stream().filter(c -> c.postId == p.id && c.pid == pid)
                .sorted(Comparator.comparingInt(c -> pid == 0 ? -c.id : c.id)).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (Comment c : page(list, r)) a.add(r.st.comment(c, viewer));
        return a;
    }

    static void event(State st, String kind, int from, int to, int postId, int pid, String text) {
        if (from == to) return;
        Event e = new Event();
        e.id = st.nextId("event");
        e.kind = kind;
        e.from = from;
        e.to = to;
        e.postId = postId;
        e.pid = pid;
        e.text = text;
        e.created = st.now();
        st.events.add(e);
    }

    static Object commentAdd(Req r) {
        User u = r.user();
        Post p = post(r);
        if (r.s("comment").isEmpty()) throw new Fail("请输入评论内容");
        Comment parent = null;
        if (r.i("pid") != 0) {
            parent = r.st.comments.stream().filter(c -> c.id == r.i("pid") && c.postId == p.id).findFirst().orElse(null);
            if (parent == null) throw new Fail("评论不存在");
        }
        Comment c = new Comment();
        c.id = r.st.nextId("comment");
        c.postId = p.id;
        c.userId = u.id;
        c.pid = parent == null ? 0 : parent.id;
        c.text = r.s("comment");
        c.created = r.st.now();
        r.st.comments.add(c);
        event(r.st, "comment", u.id, parent == null ? p.userId : parent.userId, p.id, c.pid, c.text);
        return ok("评论成功", o("id", c.id));
    }

    static Object commentPraise(Req r) {
        User u = r.user();
        Comment c = r.st.comments.stream().filter(x -> x.id == r.i("invitation_comment_id")).findFirst().orElse(null);
        if (c == null) throw new Fail("评论不存在");
        if (c.praises.remove(u.id)) return ok("取消点赞", null);
        c.praises.add(u.id);
        event(r.st, "praise", u.id, c.userId, c.postId, c.id, c.text);
        return ok("点赞成功", null);
    }

    /** like = InvitationCollect (the like toggle), otherwise InvitationPraise (the favourite toggle). */
    static Object toggle(Req r, boolean like) {
        User u = r.user();
        Post p = post(r);
        Set<Integer> set = like ? p.likes : p.favs;
        if (set.remove(u.id)) return ok(like ? "取消点赞" : "取消收藏", null);
        set.add(u.id);
        if (like) event(r.st, "praise", u.id, p.userId, p.id, 0, "");
        return ok(like ? "点赞成功" : "收藏成功", null);
    }

    static Object follow(Req r) {
        User u = r.user();
        User to = r.userOf("collect_user_id");
        if (u == to) throw new Fail("不能关注自己");
        if (r.st.follows.removeIf(f -> f.from == u.id && f.to == to.id)) return ok("取消关注", null);
        State.Follow f = new State.Follow();
        f.id = r.st.nextId("follow");
        f.from = u.id;
        f.to = to.id;
        f.created = r.st.now();
        r.st.follows.add(f);
        return ok("关注成功", null);
    }

    /** tips: reason ids ("1,3") or "0" with a text of one's own. */
    static Object report(Req r) {
        User u = r.user();
        Post p = post(r);
        if ((r.s("tips").isEmpty() || r.s("tips").equals("0")) && r.s("text").isEmpty()) throw new Fail("请选择一个举报事项");
        State.Note n = new State.Note();
        n.id = r.st.nextId("note");
        n.kind = "report";
        n.userId = u.id;
        n.postId = p.id;
        n.tips = r.s("tips");
        n.text = r.s("text");
        n.created = r.st.now();
        r.st.notes.add(n);
        return ok("举报成功", null);
    }

    /** Unread likes (praise) and unread comments (collect, which the app shows on its comment badge). */
    static Object countList(Req r) {
        User u = r.user();
        return ok(o("praise", r.st.events.stream().filter(e -> e.to == u.id && e.kind.equals("praise") && e.id > u.praiseRead).count(),
                "collect", r.st.events.stream().filter(e -> e.to == u.id && e.kind.equals("comment") && e.id > u.commentRead).count()));
    }

    /** Likes or comments received, newest first; reading page 1 marks them read. */
    static Object events(Req r, String kind) {
        User u = r.user();
        List<Event> list = r.st.events.stream().filter(e -> e.to == u.id && e.kind.equals(kind))
                .sorted(Comparator.comparingInt(e -> -e.id)).collect(Collectors.toList());
        if (r.page() == 1 && !list.isEmpty()) {
            if (kind.equals("praise")) u.praiseRead = list.get(0).id; else u.commentRead = list.get(0).id;
        }
        JsonArray a = new JsonArray();
        for (Event e : page(list, r)) {
            User from = r.st.user(e.from);
            Post p = r.st.posts.stream().filter(x -> x.id == e.postId).findFirst().orElse(null);
            a.add(o("id", e.id, "pid", e.pid, "user_id", e.from, "Invitation", o("id", e.postId, "title", p == null ? "" : p.title),
                    "comment", e.text, "create_time", State.time(e.created, "yyyy-MM-dd HH:mm"), "status", 1,
                    "userInfo", o("id", from.id, "nickname", from.nickname, "avatar", from.avatar),
                    "userInfo2", o("id", u.id, "nickname", u.nickname), "create_time_text", r.st.ago(e.created)));
        }
        return a;
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        try {
            for (String s : csv.split(",")) if (!s.isBlank()) out.add(Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
        return out;
    }
}
