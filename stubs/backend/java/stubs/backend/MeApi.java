package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.State.Notice;
import stubs.backend.State.Post;
import stubs.backend.State.User;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;

/**
 * Stands in for the backend's settings and "me" calls: the text pages and settings read by field
 * (api/center/Set, CNYSet, CETSet, ScoreSet), notices and their read state, instructions, feedback,
 * one's favourites, follows and fans, and the app-version check.
 */
class MeApi {
    static void register(BackendServer s) {
        s.on("api/center/Set", r -> field(r, "settings"));
        s.on("api/center/CNYSet", r -> field(r, "cny_set"));
        s.on("api/center/CETSet", r -> field(r, "cet_set"));
        s.on("api/center/ScoreSet", r -> field(r, "score_set"));
        s.on("api/center/Notice", MeApi::popupNotice);
        s.on("api/center/NoticeRead", MeApi::noticeRead);
        s.on("api/index/Notice", MeApi::notices);
        s.on("api/center/Instructions", r -> r.st.data.get("instructions"));
        s.on("api/center/Question", MeApi::question);
        s.on("api/center/UserCollect", MeApi::collections);
        s.on("api/center/UserFollow", MeApi::follows);
        s.on("index.php/api/v1/common/get_app_version", r -> o("code", 200, "msg", "成功", "datas", r.st.data.get("app_version")));
    }

    /** {content: {field: value}}; an unknown field answers "". */
    static Object field(Req r, String group) {
        JsonElement v = r.st.data.getAsJsonObject(group).get(r.s("field"));
        return ok(o(r.s("field"), v == null ? "" : v));
    }

    static JsonObject notice(Notice n, User u) {
        return o("id", n.id, "type", n.type, "name", n.name, "content", n.content, "pic", n.pic, "url", n.url, "pic_type", n.pic_type,
                "community", n.community, "invitation", n.invitation, "pic_content", n.pic_content, "status", n.readBy.contains(u.id) ? "1" : "0",
                "people", n.readBy.size(), "create_time", n.create_time, "create_time_text", n.create_time);
    }

    /** The first notice the user has not read, or null. */
    static Object popupNotice(Req r) {
        User u = r.user();
        Notice n = r.st.notices.stream().filter(x -> !x.readBy.contains(u.id)).findFirst().orElse(null);
        return ok(n == null ? null : notice(n, u));
    }

    static Object noticeRead(Req r) {
        User u = r.user();
        Notice n = r.st.notices.stream().filter(x -> x.id == r.i("notice")).findFirst().orElse(null);
        if (n == null) throw new Fail("公告不存在");
        n.readBy.add(u.id);
        return ok("已读", null);
    }

    static Object notices(Req r) {
        User u = r.user();
        JsonArray a = new JsonArray();
        for (Notice n : page(r.st.notices, r)) a.add(notice(n, u));
        return a;
    }

    static Object question(Req r) {
        User u = r.user();
        if (r.s("describe").isEmpty()) throw new Fail("请输入反馈内容");
        State.Note n = new State.Note();
        n.id = r.st.nextId("note");
        n.kind = "feedback";
        n.userId = u.id;
        n.text = r.s("describe");
        n.pic = r.s("pic").isEmpty() ? "" : r.st.fileUrl(r.s("pic"));
        n.created = r.st.now();
        r.st.notes.add(n);
        return ok("提交成功", null);
    }

    /** The posts the user favourited (InvitationPraise), newest post first. */
    static Object collections(Req r) {
        User u = r.user();
        List<Post> list = r.st.posts.stream().filter(p -> !p.del && p.favs.contains(u.id))
                .sorted(Comparator.comparingInt(p -> -p.id)).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (Post p : page(list, r)) {
            a.add(o("id", p.id, "user_id", u.id, "invitation_id", p.id, "info", o("id", p.id, "title", p.title, "type", String.valueOf(p.type),
                    "text", p.text, "pics", p.pics, "video_pic", p.videoPic)));
        }
        return a;
    }

    /** type 1: whom the user follows; type 2: the user's fans. status "1" when they follow each other. */
    static Object follows(Req r) {
        User u = r.user();
        boolean fans = r.s("type").equals("2");
        List<State.Follow> list = r.st.follows.stream().filter(f -> fans ? f.to == u.id : f.from == u.id)
                .sorted(Comparator.comparingInt(f -> -f.id)).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (State.Follow f : page(list, r)) {
            User other = r.st.user(fans ? f.from : f.to);
            boolean mutual = r.st.follows(u.id, other.id) && r.st.follows(other.id, u.id);
            a.add(o("id", f.id, "user_id", f.from, "collect_user_id", f.to, "status", mutual ? "1" : "0",
                    "userInfo", o("id", other.id, "nickname", other.nickname, "avatar", other.avatar)));
        }
        return a;
    }
}
