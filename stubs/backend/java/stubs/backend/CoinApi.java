/*
 * Registers the coin and money endpoints on a BackendServer. Each handler resolves its user from
 * user_id and checks amounts, balances and limits against the seeded State data. It then records
 * every change through State.score and State.money and answers either a bare list or an ok
 * envelope.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.State.MoneyLog;
import stubs.backend.State.ScoreLog;
import stubs.backend.State.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.money;
import static stubs.backend.BackendServer.num;
import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;

/**
 * Stands in for the backend's coin (角子) and money calls: the coin log and its types, coins to
 * CET, CET and CNY logs and withdrawals (recorded pending, status 2, and never paid out), the
 * buyback offer and its exchange tiers (locked coins to CNY), red packets, tasks and rewarded ads,
 * the daily sign-in and its streak prizes, invitations and rankings, and the CET market figures.
 * The sign-in calls api/center/SignIn and api/center/SignInList have no caller in the first commit:
 * they are offered for the sign-in screen (SignInPrize is the app's own).
 */
class CoinApi {
    static void register(BackendServer s) {
        s.on("api/center/UserScoreLog", CoinApi::scoreLog);
        s.on("api/center/Log", r -> r.st.data.get("score_log_types"));
        s.on("api/center/ScoreCash", CoinApi::scoreCash);
        s.on("api/center/CETLog", r -> moneyLog(r, "CET"));
        s.on("api/center/CNYLog", r -> moneyLog(r, "CNY"));
        s.on("api/center/CETCash", r -> cash(r, "CET"));
        s.on("api/center/CNYCash", r -> cash(r, "CNY"));
        s.on("api/back/Buyback", CoinApi::buyback);
        s.on("api/back/JoinBack", r -> decide(r, 1, "参与回购成功，快去兑换吧"));
        s.on("api/back/NotJoinBack", r -> decide(r, 2, "已放弃本次回购"));
        s.on("api/back/LineChart", CoinApi::lineChart);
        s.on("api/back/ExChange", CoinApi::tiers);
        s.on("api/back/ExChangeCny", CoinApi::exchangeCny);
        s.on("api/red/RedAdd", CoinApi::redAdd);
        s.on("api/red/RedLog", CoinApi::redLog);
        s.on("api/task/index", CoinApi::tasks);
        s.on("api/task/Advert", CoinApi::advert);
        s.on("api/center/SignIn", CoinApi::signIn);
        s.on("api/center/SignInList", CoinApi::signInList);
        s.on("api/center/SignInPrize", CoinApi::signInPrize);
        s.on("api/center/InvitedInfo", CoinApi::invitedInfo);
        s.on("api/center/InvitedList", CoinApi::invitedList);
        s.on("api/center/UserRanking", CoinApi::ranking);
        s.on("api/center/HuoBiInfo", r -> r.st.data.get("huobi"));
        s.on("api/center/CET", r -> r.st.data.get("cet"));
    }

    static LocalDate date(String s) {
        try {
            return s.isEmpty() ? null : LocalDate.parse(s, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a time falls between the dates from and to (either may be empty). */
    static boolean within(long millis, String from, String to) {
        LocalDate d = State.day(millis), a = date(from), b = date(to);
        return (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b));
    }

    static double amount(Req r, String key) {
        double d = r.d(key);
        if (!(d > 0)) throw new Fail("请输入正确的数额");
        return d;
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** type: -1 (or empty) all, else one type or a comma list; start / end are dates (yyyy-M-d). */
    static Object scoreLog(Req r) {
        User u = r.user();
        List<Integer> types = r.i("type") == -1 ? List.of() : PostApi.ids(r.s("type"));
        List<ScoreLog> list = r.st.scoreLogs.stream().filter(l -> l.userId == u.id && (types.isEmpty() || types.contains(l.type))
                && within(l.created, r.s("start"), r.s("end"))).sorted(Comparator.comparingInt(l -> -l.id)).collect(Collectors.toList());
        JsonArray names = r.st.data.getAsJsonArray("score_log_types"), a = new JsonArray();
        for (ScoreLog l : page(list, r)) {
            User who = l.inviteUserId != 0 ? r.st.user(l.inviteUserId) : u;
            a.add(o("id", l.id, "user_id", l.userId, "type", l.type, "lock", l.lock, "remark", l.remark, "sign", "",
                    "invite_user_id", l.inviteUserId, "invite", l.invite, "score", num(l.score), "num", num(l.score),
                    "status", String.valueOf(l.status), "create_time", State.time(l.created, "yyyy-MM-dd HH:mm:ss"),
                    "date", State.time(l.created, "yyyy-MM-dd HH:mm"), "month", State.time(l.created, "yyyy-MM"),
                    "log_text", l.type < names.size() ? names.get(l.type).getAsString() : l.remark,
                    "userinfo", o("id", who.id, "nickname", who.nickname, "avatar", who.avatar, "level", o("num", r.st.level(who.experience).num))));
        }
        return ok(a);
    }

    /** Coins to CET at cet_set.score_exchange_rate, from cet_set.exchange coins up. */
    static Object scoreCash(Req r) {
        User u = r.user();
        JsonObject set = r.st.data.getAsJsonObject("cet_set");
        double amount = amount(r, "score"), min = r.st.dbl(set, "exchange");
        if (amount < min) throw new Fail("最少兑换" + num(min) + "角子");
        if (amount > u.score) throw new Fail("抱歉，您的角子余额不足");
        r.st.score(u, 11, amount, 0, 0, "兑换CET");
        r.st.money(u, "CET", 0, 1, amount * r.st.dbl(set, "score_exchange_rate"), "角子兑换");
        return ok("兑换成功", null);
    }

    static Object moneyLog(Req r, String coin) {
        User u = r.user();
        List<MoneyLog> list = r.st.moneyLogs.stream().filter(l -> l.userId == u.id && l.coin.equals(coin)
                && within(l.created, r.s("sdate"), r.s("edate"))).sorted(Comparator.comparingInt(l -> -l.id)).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (MoneyLog l : r.params.containsKey("page") ? page(list, r) : list) {
            a.add(o("id", l.id, "remark", l.remark, "date", State.time(l.created, "yyyy-MM-dd HH:mm"), coin.toLowerCase(), money(l.amount),
                    "type", String.valueOf(l.type), "status", String.valueOf(l.status)));
        }
        return a;
    }

    /** A withdrawal: needs verification (and for CET a bound ERC20 address); recorded as pending. */
    static Object cash(Req r, String coin) {
        User u = r.user();
        if (u.auth != 1) throw new Fail("请先完成实名认证");
        double amount = amount(r, coin), balance = coin.equals("CET") ? u.cet : u.cny;
        if (coin.equals("CET") && u.erc20.isEmpty()) throw new Fail("请先绑定ERC20钱包地址");
        double min = coin.equals("CNY") ? r.st.dbl(r.st.data.getAsJsonObject("cny_set"), "exchange_score") : 0;
        if (amount < min) throw new Fail("最少提现" + num(min) + "元");
        if (amount > balance) throw new Fail("余额不足");
        r.st.money(u, coin, 1, 2, amount, coin.equals("CET") ? u.erc20 : u.zfbMobile);
        return ok("提现申请已提交，请等待审核", null);
    }

    /** An offer while the user has locked coins and has not answered it; its id is the user's id. */
    static Object buyback(Req r) {
        User u = r.user();
        if (u.lockScore <= 0 || u.backStatus != 0) return ok(null);
        double rate = r.st.dbl(r.st.data.getAsJsonObject("cny_set"), "score_exchange_rate");
        return ok(o("id", u.id, "actual_num", (int) Math.round(u.lockScore), "cny", money(u.lockScore * rate)));
    }

    static Object decide(Req r, int status, String msg) {
        User u = r.user();
        if (r.i("back") != u.id || u.lockScore <= 0 || u.backStatus != 0) throw new Fail("本次回购已结束");
        u.backStatus = status;
        return ok(msg, null);
    }

    static Object lineChart(Req r) {
        JsonArray counts = new JsonArray(), days = new JsonArray();
        for (JsonElement e : r.st.data.getAsJsonArray("rate_history")) {
            counts.add(e.getAsJsonObject().get("rate").getAsString());
            days.add(e.getAsJsonObject().get("date").getAsString());
        }
        return ok(o("count_arr", counts, "xAxis", days));
    }

    /** num: the exchanges left on a tier for this user, 0 when the locked coins don't cover it. */
    static Object tiers(Req r) {
        User u = r.user();
        JsonArray a = new JsonArray();
        for (int i = 0; i < r.st.tiers.size(); i++) {
            State.Tier t = r.st.tiers.get(i);
            int left = Math.max(0, t.num - u.tierUsed.getOrDefault(i, 0));
            a.add(o("price", t.price, "score", t.score, "text", t.text, "num", u.lockScore >= t.score ? left : 0));
        }
        return a;
    }

    /** Tier type (0..3): its locked coins become its price in CNY. */
    static Object exchangeCny(Req r) {
        User u = r.user();
        int i = r.i("type");
        if (i < 0 || i >= r.st.tiers.size()) throw new Fail("请选择兑换金额");
        State.Tier t = r.st.tiers.get(i);
        if (u.tierUsed.getOrDefault(i, 0) >= t.num) throw new Fail("该档位兑换次数已用完");
        if (u.lockScore < t.score) throw new Fail("回购额度不足");
        u.tierUsed.merge(i, 1, Integer::sum);
        r.st.score(u, 11, t.score, 0, 1, "回购兑换");
        r.st.money(u, "CNY", 0, 1, t.price, "回购兑换");
        return ok("兑换成功", null);
    }

    static Object redAdd(Req r) {
        User u = r.user();
        if (r.st.level(u.experience).num < r.st.data.get("red_level").getAsInt()) throw new Fail("您还不能发送红包");
        double score = amount(r, "score");
        int num = r.i("num");
        if (num < 1) throw new Fail("请输入红包个数");
        if (score < num) throw new Fail("每个红包至少1角子");
        if (score > u.score) throw new Fail("角子余额不足");
        State.Red red = new State.Red();
        red.id = r.st.nextId("red");
        red.userId = u.id;
        red.score = score;
        red.num = num;
        red.created = r.st.now();
        r.st.reds.add(red);
        r.st.score(u, 18, score, 0, 0, "发送红包");
        return ok("红包创建成功", o("id", red.id, "user_id", u.id));
    }

    static Object redLog(Req r) {
        User u = r.user();
        r.st.expireReds();
        JsonArray a = new JsonArray();
        r.st.reds.stream().filter(x -> x.userId == u.id).sorted(Comparator.comparingInt(x -> -x.id)).forEach(x -> {
            boolean open = x.status == 0;
            a.add(o("id", x.id, "user_id", x.userId, "status", x.status, "score", money(x.score), "create_time_text", r.st.ago(x.created),
                    "receive_score", money(x.score - x.back - (open ? x.score : 0)), "receive_num", 0, "wait_score", money(open ? x.score : 0),
                    "wait_num", open ? x.num : 0, "back_score", money(x.back)));
        });
        return ok(a);
    }

    /** success: today's progress; status 1 once reached. */
    static Object tasks(Req r) {
        User u = r.user();
        JsonArray a = new JsonArray();
        for (State.Task t : r.st.tasks) {
            int done = r.st.taskProgress(u, t.type);
            a.add(o("id", t.id, "name", t.name, "type", String.valueOf(t.type), "num", t.num, "score", t.score, "pic", t.pic,
                    "text", t.text, "show_text", t.show_text, "success", done, "status", done >= t.num ? 1 : 0));
        }
        return a;
    }

    /** A watched ad counts for its own task: type 5 (the ad screen sends type=5) or 6 (the rewarded video, no type). */
    static Object advert(Req r) {
        User u = r.user();
        int type = r.i("type") == 5 ? 5 : 6;
        long day = r.st.today().toEpochDay();
        if (u.adDay != day) u.adCounts.clear();
        u.adDay = (int) day;
        u.adCounts.merge(type, 1, Integer::sum);
        r.st.taskDone(u, type);
        return ok("观看完成", null);
    }

    static int streak(State st, User u) {
        LocalDate d = u.signDays.contains(st.today()) ? st.today() : st.today().minusDays(1);
        int n = 0;
        for (; u.signDays.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    /** Once a day; pays the sign-in task (type 0). A broken streak starts its prizes over. */
    static Object signIn(Req r) {
        User u = r.user();
        if (u.signDays.contains(r.st.today())) throw new Fail("今天已经签到过了");
        if (!u.signDays.contains(r.st.today().minusDays(1))) u.signClaims.clear();
        u.signDays.add(r.st.today());
        double before = u.score;
        r.st.taskDone(u, 0);
        return ok("签到成功", o("score", num(u.score - before), "continuity", streak(r.st, u)));
    }

    /** sign: signed today (0/1); list: the streak prizes, sign "1" = claimed, continuity_sign "1" = reached. */
    static Object signInList(Req r) {
        User u = r.user();
        int streak = streak(r.st, u);
        JsonArray a = new JsonArray();
        for (State.SignPrize p : r.st.signPrizes) {
            a.add(o("id", p.id, "name", p.name, "days", p.days, "score", p.score, "sign", u.signClaims.contains(p.id) ? "1" : "0",
                    "continuity_sign", streak >= p.days ? "1" : "0"));
        }
        return ok(o("sign", u.signDays.contains(r.st.today()) ? 1 : 0, "continuity", streak, "list", a));
    }

    static Object signInPrize(Req r) {
        User u = r.user();
        State.SignPrize p = r.st.signPrizes.stream().filter(x -> x.id == r.i("sign")).findFirst().orElse(null);
        if (p == null) throw new Fail("奖励不存在");
        if (u.signClaims.contains(p.id)) throw new Fail("您已领取");
        if (streak(r.st, u) < p.days) throw new Fail("您未完成");
        u.signClaims.add(p.id);
        r.st.score(u, 2, p.score, 1, 0, p.name);
        u.experience += p.score;
        return ok("领取成功", null);
    }

    static Object invitedInfo(Req r) {
        User u = r.user();
        double prize = r.st.scoreLogs.stream().filter(l -> l.userId == u.id && (l.type == 8 || l.type == 9)).mapToDouble(l -> l.score).sum();
        int first = r.st.invitees(u, 1).size(), second = r.st.invitees(u, 2).size();
        return ok(o("avatar", u.avatar, "nickname", u.nickname, "total", first + second, "prize", num(prize), "first", first, "second", second));
    }

    static Object invitedList(Req r) {
        User u = r.user();
        List<User> list = r.st.invitees(u, r.i("type") == 2 ? 2 : 1);
        list.sort(Comparator.comparingInt(x -> -x.id));
        JsonArray a = new JsonArray();
        for (User x : page(list, r)) {
            a.add(o("id", x.id, "pid", x.pid, "nickname", x.nickname, "avatar", x.avatar, "mobile", mask(x.mobile),
                    "create_time_text", State.time(x.created, "yyyy-MM-dd HH:mm")));
        }
        return ok(o("child", a, "num", o("first", r.st.invitees(u, 1).size(), "second", r.st.invitees(u, 2).size())));
    }

    /** type invite (by direct invitees) or score (by coins); the first 50. */
    static Object ranking(Req r) {
        r.user();
        boolean byScore = r.s("type").equals("score");
        JsonArray a = new JsonArray();
        r.st.users.stream().sorted((byScore ? r.st.byScore() : r.st.byInvites()).thenComparingInt(x -> x.id)).limit(50).forEach(x ->
                a.add(o("id", x.id, "pid", x.pid, "nickname", x.nickname, "avatar", x.avatar, "mobile", mask(x.mobile),
                        "score", num(x.score), "new_invite", r.st.invitees(x, 1).size())));
        return ok(a);
    }
}
