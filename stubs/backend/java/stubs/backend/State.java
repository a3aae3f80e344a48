package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.GSON;
import static stubs.backend.BackendServer.num;
import static stubs.backend.BackendServer.o;

/**
 * The in-memory state of the backend stand-in (stands in for the app backend's database): users,
 * posts, comments, follows, coins and their logs, uploads ... The first data (communities, banners,
 * tasks, text pages, tiers ...) comes from /backend-data.json on the class path; "{base}" in it
 * becomes this server's base URL. Tests may read or change any public field.
 */
public class State {
    public static class User {
        public int id, pid, labelId, agreement, auth = 3;
        public String mobile, pass, nickname = "0", avatar = "0", zfbMobile = "0", erc20 = "", qrcode, openid, registrationId;
        public String examName = "", examCard = "", examRemark = "", examPics = "";
        public double score, lockScore, cet, cny;
        public int experience, adDay, backStatus, praiseRead, commentRead;
        public long created;
        public Set<LocalDate> signDays = new HashSet<>(), activeDays = new HashSet<>();
        public Set<Integer> signClaims = new HashSet<>();
        public Map<Integer, Integer> tierUsed = new HashMap<>();
        public Map<Integer, Integer> adCounts = new HashMap<>();
    }

    public static class Post {
        public int id, userId, type, examine = 1, status = 1, topping, tuijian, share;
        public boolean del;
        public String text = "", title = "", video = "", videoPic = "", content = "", remark = "";
        public List<String> pics = new ArrayList<>();
        public List<Integer> communities = new ArrayList<>();
        public Set<Integer> likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
        public long created;
    }

    public static class Comment {
        public int id, postId, userId, pid;
        public String text;
        public long created;
        public Set<Integer> praises = new LinkedHashSet<>();
    }

    /** A follow of a user (to = user id) or of a community (to = community id). */
    public static class Follow {
        public int id, from, to;
        public long created;
    }

    /** A message to a user: kind "praise" (a like of a post or comment) or "comment" (a comment or reply). */
    public static class Event {
        public int id, from, to, postId, pid;
        public String kind, text = "";
        public long created;
    }

    public static class ScoreLog {
        public int id, userId, type, lock, status = 1, inviteUserId;
        public String remark = "", invite = "";
        public double score;
        public long created;
    }

    /** A CET or CNY log line; type 0 income, 1 withdrawal (status 2 pending), 2 plus, 3 minus. */
    public static class MoneyLog {
        public int id, userId, type, status = 1;
        public String coin, remark = "";
        public double amount;
        public long created;
    }

    public static class Red {
        public int id, userId, num, status;
        public double score, back;
        public long created;
    }

    public static class Upload {
        public int id;
        public String type, name, url;
        public byte[] bytes;
    }

    /** Reports (InvitationTips) and feedback (Question). */
    public static class Note {
        public int id, userId, postId;
        public String kind, tips = "", text = "", pic = "";
        public long created;
    }

    // first data, typed where the code reads fields (names as in backend-data.json)
    public static class Community { public int id, tuijian, video; public String name, avatar, back, title; public JsonArray notices; }
    public static class Notice { public int id, type, pic_type; public String name, content, pic, url, community, invitation, pic_content, create_time; public Set<Integer> readBy = new HashSet<>(); }
    public static class Task { public int id, type, num, score, log_type; public String name, pic, text, show_text; }
    public static class Tier { public int price, score, num; public String text; }
    public static class Level { public int num, min, end; public String name; }
    public static class Label { public int id; public String label, label_color; }
    public static class SignPrize { public int id, days, score; public String name; }

    public final String base;
    public final JsonObject data;
    public Clock clock = Clock.systemDefaultZone();
    public final Random random = new Random();
    public final List<User> users = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>(), communityFollows = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final List<ScoreLog> scoreLogs = new ArrayList<>();
    public final List<MoneyLog> moneyLogs = new ArrayList<>();
    public final List<Red> reds = new ArrayList<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final List<Note> notes = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Community> communities;
    public final List<Notice> notices;
    public final List<Task> tasks;
    public final List<Tier> tiers;
    public final List<Level> levels;
    public final List<Label> labels;
    public final List<SignPrize> signPrizes;
    private final Map<String, Integer> seqs = new HashMap<>();

    public State(String base) {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IllegalStateException("/backend-data.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        communities = list("communities", Community[].class);
        notices = list("notices", Notice[].class);
        tasks = list("tasks", Task[].class);
        tiers = list("exchange_tiers", Tier[].class);
        levels = list("levels", Level[].class);
        labels = list("labels", Label[].class);
        signPrizes = list("sign_prizes", SignPrize[].class);
    }

    private <T> List<T> list(String key, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(GSON.fromJson(data.get(key), type)));
    }

    public int nextId(String kind) {
        return seqs.merge(kind, 1, Integer::sum);
    }

    public long now() {
        return clock.millis();
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static String time(long millis, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** "刚刚", "5分钟前", "3小时前", then the date. */
    public String ago(long millis) {
        long s = (now() - millis) / 1000;
        return s < 60 ? "刚刚" : s < 3600 ? s / 60 + "分钟前" : s < 86400 ? s / 3600 + "小时前" : time(millis, "yyyy-MM-dd");
    }

    public double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? 0 : Double.parseDouble(e.getAsString());
    }

    // ---- look-ups -------------------------------------------------------------------------

    public User user(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    public User userByMobile(String mobile) {
        return users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    public Post post(int id) {
        return posts.stream().filter(p -> p.id == id && !p.del).findFirst().orElse(null);
    }

    public Community community(int id) {
        return communities.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public Upload upload(String idOrUrl) {
        return uploads.stream().filter(f -> String.valueOf(f.id).equals(idOrUrl) || f.url.equals(idOrUrl)).findFirst().orElse(null);
    }

    /** An upload id becomes the file's URL; anything else is kept as given. */
    public String fileUrl(String idOrUrl) {
        Upload f = upload(idOrUrl.trim());
        return f == null ? idOrUrl.trim() : f.url;
    }

    public boolean follows(int from, int to) {
        return follows.stream().anyMatch(f -> f.from == from && f.to == to);
    }

    public Follow communityFollow(int user, int community) {
        return communityFollows.stream().filter(f -> f.from == user && f.to == community).findFirst().orElse(null);
    }

    public List<Post> visiblePosts(Predicate<Post> p) {
        return posts.stream().filter(x -> !x.del && x.examine == 1 && p.test(x))
                .sorted(Comparator.comparingInt((Post x) -> -x.topping).thenComparingInt(x -> -x.id)).collect(Collectors.toList());
    }

    public long commentCount(Post p) {
        return comments.stream().filter(c -> c.postId == p.id).count();
    }

    public List<User> invitees(User u, int level) {
        return users.stream().filter(x -> level == 1 ? x.pid == u.id : x.pid != 0 && user(x.pid) != null && user(x.pid).pid == u.id)
                .collect(Collectors.toList());
    }

    public Level level(int experience) {
        Level best = levels.get(0);
        for (Level l : levels) if (experience >= l.min) best = l;
        return best;
    }

    public Label label(int id) {
        return labels.stream().filter(l -> l.id == id).findFirst().orElse(null);
    }

    // ---- coins ----------------------------------------------------------------------------

    /** Adds (status 1) or takes (status 0) coins, or locked coins when lock is 1, and logs it. */
    public ScoreLog score(User u, int type, double amount, int status, int lock, String remark) {
        double signed = status == 1 ? amount : -amount;
        if (lock == 1) u.lockScore += signed; else u.score += signed;
        ScoreLog l = new ScoreLog();
        l.id = nextId("scoreLog");
        l.userId = u.id;
        l.type = type;
        l.score = amount;
        l.status = status;
        l.lock = lock;
        l.remark = remark;
        l.created = now();
        scoreLogs.add(l);
        return l;
    }

    public MoneyLog money(User u, String coin, int type, int status, double amount, String remark) {
        boolean plus = type == 0 || type == 2;
        if (coin.equals("CET")) u.cet += plus ? amount : -amount; else u.cny += plus ? amount : -amount;
        MoneyLog l = new MoneyLog();
        l.id = nextId("moneyLog");
        l.userId = u.id;
        l.coin = coin;
        l.type = type;
        l.status = status;
        l.amount = amount;
        l.remark = remark;
        l.created = now();
        moneyLogs.add(l);
        return l;
    }

    /** Today's progress of a task type (share tasks have no backend call, so they stay at 0). */
    public int taskProgress(User u, int type) {
        long dayStart = today().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        switch (type) {
            case 0: return u.signDays.contains(today()) ? 1 : 0;
            case 1: return (int) posts.stream().filter(p -> p.userId == u.id && p.created >= dayStart).count();
            case 2: return (int) communityFollows.stream().filter(f -> f.from == u.id && f.created >= dayStart).count();
            case 3: case 4: return 0;
            case 5: case 6: return u.adDay == today().toEpochDay() ? u.adCounts.getOrDefault(type, 0) : 0;
            default: return (int) users.stream().filter(x -> x.pid == u.id && x.created >= dayStart).count();
        }
    }

    /** After an action: each task of that type whose goal was just reached pays its coins and experience. */
    public void taskDone(User u, int type) {
        int progress = taskProgress(u, type);
        for (Task t : tasks) {
            if (t.type == type && progress == t.num) {
                score(u, t.log_type, t.score, 1, 0, t.name);
                u.experience += t.score;
            }
        }
    }

    /** Red packets nobody opened within a day expire and their coins go back. */
    public void expireReds() {
        for (Red r : reds) {
            if (r.status == 0 && now() - r.created > 86400000L) {
                r.status = 2;
                r.back = r.score;
                score(user(r.userId), 19, r.score, 1, 0, "红包过期退回");
            }
        }
    }

    // ---- JSON views -----------------------------------------------------------------------

    public JsonObject labelInfo(User u) {
        Label l = label(u.labelId);
        JsonObject d = data.getAsJsonObject("default_label");
        return l == null ? d.deepCopy() : o("label", l.label, "label_color", l.label_color);
    }

    public int rank(User u, Comparator<User> order) {
        List<User> sorted = users.stream().sorted(order.thenComparingInt(x -> x.id)).collect(Collectors.toList());
        return sorted.indexOf(u) + 1;
    }

    public Comparator<User> byInvites() {
        return Comparator.comparingInt((User x) -> -invitees(x, 1).size());
    }

    public Comparator<User> byScore() {
        return Comparator.comparingDouble((User x) -> -x.score);
    }

    /** The user as api/center/UserInfo and the logins answer it. */
    public JsonObject userInfo(User u) {
        Level lv = level(u.experience);
        Label lb = label(u.labelId);
        JsonObject cny = data.getAsJsonObject("cny_set");
        double scoreCny = u.score * dbl(cny, "score_exchange_rate"), cetCny = u.cet * dbl(data.getAsJsonObject("cet"), "exchange_rate");
        JsonArray labelList = new JsonArray();
        for (Label l : labels) labelList.add(o("id", l.id, "label", l.label, "label_color", l.label_color));
        return o("id", u.id, "pid", u.pid, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar, "zfb_mobile", u.zfbMobile,
                "label", lb == null ? "0" : lb.label, "label_color", labelInfo(u).get("label_color"), "label_color_info", labelInfo(u),
                "label_info", labelList, "agreement", u.agreement, "lock_score", (int) Math.round(u.lockScore), "score", num(u.score),
                "score_cny", BackendServer.money(scoreCny), "CNY", BackendServer.money(u.cny), "CET", BackendServer.money(u.cet),
                "CET_CNY", BackendServer.money(cetCny), "total_cny", BackendServer.money(u.cny + cetCny + scoreCny), "auth", u.auth,
                "red", lv.num >= data.get("red_level").getAsInt() ? 1 : 0, "QRcode", u.qrcode, "QRcode_url", base + "img/qr_" + u.qrcode + ".png",
                "ERC20", u.erc20, "level", o("name", lv.name, "num", lv.num, "end", String.valueOf(lv.end)),
                "experience", String.valueOf(u.experience), "invite_ranking", rank(u, byInvites()),
                "invite_ranking_count", invitees(u, 1).size(), "score_ranking", rank(u, byScore()), "score_ranking_count", num(u.score),
                "fans", follows.stream().filter(f -> f.to == u.id).count(), "follow", follows.stream().filter(f -> f.from == u.id).count(),
                "invitation", posts.stream().filter(p -> p.userId == u.id && !p.del).count(),
                "collect", posts.stream().filter(p -> !p.del && p.favs.contains(u.id)).count(),
                "day_prize_num", data.get("day_prize_num").getAsInt(), "create_time", time(u.created, "yyyy-MM-dd HH:mm:ss"));
    }

    /** The author object nested in posts. */
    public JsonObject author(User a) {
        return o("id", a.id, "nickname", a.nickname, "avatar", a.avatar, "score", num(a.score), "experience", String.valueOf(a.experience),
                "label_color", labelInfo(a).get("label_color"), "level", level(a.experience).num, "label_color_info", labelInfo(a));
    }

    /** A post as the feeds read it; viewer may be null. */
    public JsonObject post(Post p, User viewer) {
        int v = viewer == null ? 0 : viewer.id;
        return o("id", p.id, "user_id", p.userId, "topping", p.topping,
                "community", p.communities.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "type", p.type, "text", p.text, "title", p.title, "pics", p.pics, "video", p.video, "video_pic", p.videoPic,
                "content", p.content, "examine", p.examine, "status", p.status, "tuijian", p.tuijian, "del", p.del ? 1 : 0,
                "remark", p.remark, "praiseNum", p.favs.size(), "shareNum", p.share, "share", p.share, "collect", p.likes.size(),
                "collect_status", p.likes.contains(v) ? 1 : 0, "comment", commentCount(p), "follow", follows(v, p.userId) ? 1 : 0,
                "create_time", time(p.created, "yyyy-MM-dd HH:mm:ss"), "create_time_text", ago(p.created), "userInfo", author(user(p.userId)));
    }

    public JsonObject comment(Comment c, User viewer) {
        User a = user(c.userId);
        Comment parent = comments.stream().filter(x -> x.id == c.pid).findFirst().orElse(null);
        return o("id", c.id, "pid", c.pid, "user_id", c.userId, "invitation_id", c.postId, "comment", c.text,
                "create_time", time(c.created, "yyyy-MM-dd HH:mm"), "create_time_text", ago(c.created), "status", 1,
                "userInfo", o("id", a.id, "nickname", a.nickname, "avatar", a.avatar), "pid_comment", parent == null ? "" : parent.text,
                "comment_count", comments.stream().filter(x -> x.pid == c.id).count(), "praise", c.praises.size(),
                "praise_status", viewer != null && c.praises.contains(viewer.id) ? "1" : "0", "tuijian", 0,
                "hot", c.praises.size() >= data.get("hot_comment_praises").getAsInt() ? 1 : 0);
    }
}
