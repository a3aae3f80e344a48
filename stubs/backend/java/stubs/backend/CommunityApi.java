package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.State.Community;
import stubs.backend.State.Follow;
import stubs.backend.State.User;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;

/**
 * Stands in for the backend's community calls (api/community/...): the list (tuijian=1 gives the
 * home tag strip), follows, one's communities, a community's header and notices; and the home
 * header's banners and function icons (api/index/Banner, Icon).
 */
class CommunityApi {
    static void register(BackendServer s) {
        s.on("api/community/CommunityList", CommunityApi::list);
        s.on("api/community/CommunityFollow", CommunityApi::follow);
        s.on("api/Community/UserCommunityList", CommunityApi::mine);
        s.on("api/community/CommunityMsg", CommunityApi::msg);
        s.on("api/community/CommunityNoticeList", CommunityApi::notices);
        s.on("api/index/Banner", r -> r.st.data.get("banners"));
        s.on("api/index/Icon", r -> r.st.data.get("icons"));
    }

    static long followers(State st, Community c) {
        return st.communityFollows.stream().filter(f -> f.to == c.id).count();
    }

    static JsonObject item(State st, Community c, User viewer) {
        return o("id", c.id, "name", c.name, "avatar", c.avatar, "follow", followers(st, c),
                "follow_status", viewer != null && st.communityFollow(viewer.id, c.id) != null ? 1 : 0);
    }

    /** tuijian=1 (the home tag strip): the recommended ones and those the user follows (unpaged); otherwise all, page by page. */
    static Object list(Req r) {
        User viewer = r.st.user(r.i("user_id"));
        List<Community> list = r.s("tuijian").equals("1")
                ? r.st.communities.stream().filter(c -> c.tuijian == 1 || viewer != null && r.st.communityFollow(viewer.id, c.id) != null).collect(Collectors.toList()) : page(r.st.communities, r);
        JsonArray a = new JsonArray();
        for (Community c : list) a.add(item(r.st, c, viewer));
        return a;
    }

    /** One id toggles the follow; a comma list (the sign-up picker) follows each one. */
    static Object follow(Req r) {
        User u = r.user();
        List<Integer> ids = PostApi.ids(r.s("community"));
        if (ids.isEmpty()) throw new Fail("请选择社区");
        for (int id : ids) if (r.st.community(id) == null) throw new Fail("社区不存在");
        if (ids.size() == 1 && r.st.communityFollow(u.id, ids.get(0)) != null) {
            r.st.communityFollows.remove(r.st.communityFollow(u.id, ids.get(0)));
            return ok("取消关注成功", null);
        }
        for (int id : ids) {
            if (r.st.communityFollow(u.id, id) != null) continue;
            Follow f = new Follow();
            f.id = r.st.nextId("communityFollow");
            f.from = u.id;
            f.to = id;
            f.created = r.st.now();
            r.st.communityFollows.add(f);
            r.st.taskDone(u, 2);
        }
        return ok("关注成功", null);
    }

    static Object mine(Req r) {
        User u = r.user();
        List<Follow> list = r.st.communityFollows.stream().filter(f -> f.from == u.id)
                .sorted(Comparator.comparingInt(f -> -f.id)).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (Follow f : page(list, r)) {
            Community c = r.st.community(f.to);
            a.add(o("id", f.id, "user_id", u.id, "community", c.id, "community_info", o("id", c.id, "name", c.name, "avatar", c.avatar),
                    "follow", followers(r.st, c), "create_time", State.time(f.created, "yyyy-MM-dd HH:mm:ss"),
                    "create_time_text", r.st.ago(f.created)));
        }
        return a;
    }

    static Community community(Req r) {
        Community c = r.st.community(r.i("community"));
        if (c == null) throw new Fail("社区不存在");
        return c;
    }

    static Object msg(Req r) {
        Community c = community(r);
        JsonObject o = item(r.st, c, r.st.user(r.i("user_id")));
        o.addProperty("back", c.back);
        o.addProperty("title", c.title);
        o.addProperty("invitation", r.st.visiblePosts(p -> p.communities.contains(c.id)).size());
        return ok(o);
    }

    static Object notices(Req r) {
        JsonArray all = community(r).notices, a = new JsonArray();
        for (int i = (r.page() - 1) * BackendServer.PAGE; i < all.size() && a.size() < BackendServer.PAGE; i++) a.add(all.get(i));
        return a;
    }
}
