// Stand-in for the lottery server (not part of the app): the recommend API handlers, computed from
// the seed's users (experts are users with isExpert), matches, recommends, follows, purchases, ads
// and entrances. A seed recommendation's publish time is daysAgo days before the server started
// (plus its id in milliseconds, so a later id is newer).
package stubs.server;

import com.bratavik.lottery.core.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

class RecommendApi {
    private static final Gson gson = new Gson();
    private static final long START = System.currentTimeMillis();
    private static final long DAY = 24 * 3600 * 1000L;
    // "playType:code:label" of the options a recommendation can pick, by sport.
    private static final String[] FOOTBALL = {"1:3:胜平负 主胜", "1:1:胜平负 平局", "1:0:胜平负 客胜",
            "2:3:让球 主胜", "2:1:让球 平局", "2:0:让球 客胜"};
    private static final String[] BASKETBALL = {"3:3:胜负 主胜", "3:0:胜负 客胜", "4:3:让分 主胜", "4:0:让分 客胜"};
    private static long clock;

    static void register(Api api) {
        api.add(60101, RecommendApi::recommends);
        api.add(60102, RecommendApi::matches);
        api.add(60103, (ctx, params) -> {
            JsonObject match = match(ctx, params);
            if (match == null) {
                return Api.Reply.fail("比赛不存在");
            }
            JsonArray options = new JsonArray();
            for (String option : options(str(match, "sportsType"))) {
                String[] parts = option.split(":");
                options.add(obj("playType", Integer.valueOf(parts[0]), "code", Integer.valueOf(parts[1]),
                        "name", parts[2]));
            }
            return Api.Reply.ok(obj("matchId", match.get("matchId"), "versusText", versus(match), "options", options));
        });
        api.add(60104, signedIn(true, RecommendApi::publish));
        api.add(60105, signedIn(true, (ctx, params) -> Api.Reply.ok(null)));
        // True when a followed expert published after the user's last ask; the ask is recorded.
        api.add(60106, (ctx, params) -> {
            boolean news = false;
            if (ctx.user != null) {
                long last = ctx.user.has("newsAskTime") ? ctx.user.get("newsAskTime").getAsLong() : 0;
                for (JsonObject rec : all(ctx, "recommends")) {
                    news |= time(rec) > last && follows(ctx, id(ctx.user), num(rec, "userId"));
                }
                ctx.user.addProperty("newsAskTime", now());
            }
            return Api.Reply.ok(obj("hasNewRecommend", news));
        });
        api.add(60107, signedIn(false, RecommendApi::pay));
        api.add(60108, RecommendApi::statistics);
        api.add(60202, (ctx, params) -> ranking(ctx, params, num(params, "type")));
        api.add(60203, (ctx, params) -> ranking(ctx, params, -1));
        api.add(60301, signedIn(false, (ctx, params) -> {
            JsonObject follow = obj("userId", id(ctx.user), "expertId", num(params, "userId"));
            ctx.data.getAsJsonArray("follows").remove(follow);
            if (flag(params, "follow")) {
                ctx.data.getAsJsonArray("follows").add(follow);
            }
            return Api.Reply.ok(null, flag(params, "follow") ? "关注成功" : "已取消关注");
        }));
        api.add(60302, signedIn(false, (ctx, params) -> {
            List<JsonObject> experts = new ArrayList<>();
            for (JsonObject user : all(ctx, "users")) {
                if (follows(ctx, id(ctx.user), id(user))) {
                    experts.add(obj("poster", poster(user), "introduction", user.get("introduction"),
                            "isConcern", true));
                }
            }
            return Api.Reply.ok(page(params, experts));
        }));
    }

    /**
     * The handler, for a signed-in user only (an expert only, when expert).
     */
    private static Api.Handler signedIn(boolean expert, Api.Handler handler) {
        return (ctx, params) -> ctx.user == null ? Api.Reply.fail("请先登录")
                : expert && !flag(ctx.user, "isExpert") ? Api.Reply.fail("您还不是专家，请先认证") : handler.handle(ctx, params);
    }

    /**
     * 60101: list type 1 all, 2 published by userId (default the signed-in user), 3 bought by
     * userId, 4 by the experts the signed-in user follows, 5 all of matchId, 7 core ones; then the
     * filters, the sort and the page. Page 1 carries the sport's ads and entrances and the focus:
     * the first listed match that is not finished.
     */
    private static Api.Reply recommends(Api.Session ctx, JsonObject params) {
        String sport = str(params, "sportsType");
        int type = num(params, "type");
        int me = ctx.user == null ? 0 : id(ctx.user);
        int userId = params.has("userId") ? num(params, "userId") : me;
        int payType = num(params, "filterPayType");
        JsonArray ids = params.getAsJsonArray("tuiJianIds");
        JsonArray names = params.getAsJsonArray("matchNames");
        List<JsonObject> recs = new ArrayList<>();
        Set<String> leagues = new LinkedHashSet<>();
        for (JsonObject rec : newest(ctx)) {
            int price = num(rec, "price");
            if (sport != null && !sport.equals(str(rec, "sportsType"))
                    || type == 2 && num(rec, "userId") != userId
                    || type == 3 && !bought(ctx, userId, rec)
                    || type == 4 && !follows(ctx, me, num(rec, "userId"))
                    || type == 7 && !flag(rec, "isCore")
                    || params.has("matchId") && !params.get("matchId").equals(rec.get("matchId"))
                    || payType == 1 && price > 0 || payType == 2 && price == 0
                    || ids != null && !ids.contains(rec.get("recommendId"))) {
                continue;
            }
            JsonElement league = match(ctx, rec).get("matchName");
            leagues.add(league.getAsString());
            if (names == null || names.contains(league)) {
                recs.add(rec);
            }
        }
        int sortType = num(params, "sortType");
        recs.sort(Comparator.comparing(rec -> sortType == 2 ? -num(rec, "price")
                : sortType == 3 ? -stats(ctx, num(rec, "userId"), str(rec, "sportsType"), false).hitRate()
                : flag(rec, "isTop") ? 0 : 1));
        List<JsonObject> records = new ArrayList<>();
        recs.forEach(rec -> records.add(item(ctx, rec)));
        JsonObject body = page(params, records);
        body.add("matchNames", gson.toJsonTree(leagues));
        body.add("matchId", params.get("matchId"));
        if (num(params, "pageNo") <= 1) {
            body.add("ads", ofSport(ctx, "ads", sport));
            body.add("entrances", ofSport(ctx, "entrances", sport));
            recs.stream().map(rec -> match(ctx, rec)).filter(match -> num(match, "status") != 2).findFirst()
                    .ifPresent(match -> body.add("focus",
                            obj("matchId", match.get("matchId"), "versusText", versus(match))));
        }
        return Api.Reply.ok(body);
    }

    /**
     * One RecommendRecordsItem. The text stays hidden from a user who has not bought a paid one.
     */
    private static JsonObject item(Api.Session ctx, JsonObject rec) {
        JsonObject match = match(ctx, rec);
        JsonObject expert = find(ctx, "users", "userId", rec);
        Stats stats = stats(ctx, id(expert), str(rec, "sportsType"), false);
        int price = num(rec, "price");
        boolean own = ctx.user != null && id(ctx.user) == id(expert);
        boolean paid = own || ctx.user != null && bought(ctx, id(ctx.user), rec);
        boolean open = paid || price == 0 || flag(rec, "isFreeLimit");
        String red = stats.red > 1 ? stats.red + "连红" : null;
        JsonArray standings = new JsonArray();
        standings.add(obj("name", stats.lastTen));
        if (red != null) {
            standings.add(obj("name", red));
        }
        JsonObject info = obj("id", rec.get("recommendId"), "matchName", match.get("matchName"),
                "matchDateText", match.get("matchTime"), "versusText", versus(match),
                "analysisText", open ? rec.get("content") : null, "titleText", rec.get("title"),
                "matchNum", match.get("matchNo"), "referenceText", match.get("referenceText"), "detailUrl",
                Constants.WEB_URL + "recommend/detail.html?id=" + rec.get("recommendId"));
        return obj("matchId", rec.get("matchId"), "poster", poster(expert), "groupTitle", match.get("groupTitle"),
                "lastTenStatusText", stats.lastTen, "profitText", "盈利率" + stats.profitRate() + "%",
                "recommendText", open ? text(rec) : null, "serialRedText", red, "viewText", open ? "查看" : price + "元查看",
                "recommendInfo", info,
                "publishDateText", new SimpleDateFormat("MM-dd HH:mm").format(new Date(time(rec))),
                "payMoney", price, "isWon", rec.get("isWon"), "isPaid", paid, "isFreeLimit", flag(rec, "isFreeLimit"),
                "isTop", flag(rec, "isTop"), "allowTop", own, "voiceSecond", rec.get("voiceSecond"),
                "standings", standings, "profitInfo", obj("data", stats.profitRate(), "name", "盈利率"),
                "payDiamond", price, "isCore", flag(rec, "isCore"));
    }

    /**
     * 60102: the sport's matches that are not finished, by time, optionally of some leagues only,
     * with the names of all their leagues.
     */
    private static Api.Reply matches(Api.Session ctx, JsonObject params) {
        JsonArray names = params.getAsJsonArray("matchNames");
        Set<String> leagues = new LinkedHashSet<>();
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> matches = all(ctx, "matches");
        matches.sort(Comparator.comparing(match -> str(match, "matchTime")));
        for (JsonObject match : matches) {
            if (num(match, "status") == 2 || !match.get("sportsType").equals(params.get("sportsType"))) {
                continue;
            }
            leagues.add(str(match, "matchName"));
            if (names != null && !names.contains(match.get("matchName"))) {
                continue;
            }
            JsonObject item = obj("matchDateText", match.get("matchTime"));
            for (String field : new String[]{"matchId", "groupTitle", "matchName", "matchNo", "homeName", "homeLogo",
                    "guestName", "guestLogo", "referenceText"}) {
                item.add(field, match.get(field));
            }
            JsonArray odds = match.getAsJsonArray("odds");
            for (int i = 0; i < odds.size(); i++) {
                item.add("odds" + (i + 1), odds.get(i));
            }
            items.add(item);
        }
        JsonObject body = page(params, items);
        body.add("matchNames", gson.toJsonTree(leagues));
        return Api.Reply.ok(body);
    }

    /**
     * 60104: an expert publishes on a match not yet finished; a pay password sent must be the
     * user's own password, RSA-encrypted with the app's public key.
     */
    private static Api.Reply publish(Api.Session ctx, JsonObject params) {
        JsonObject match = match(ctx, params);
        if (match == null || num(match, "status") == 2) {
            return Api.Reply.fail("该比赛不能推荐");
        }
        if (params.has("payPassword") && !str(ctx.user, "password").equals(decrypt(ctx, str(params, "payPassword")))) {
            return Api.Reply.fail("支付密码错误");
        }
        int recommendId = 0;
        for (JsonObject rec : all(ctx, "recommends")) {
            recommendId = Math.max(recommendId, num(rec, "recommendId") + 1);
        }
        JsonObject rec = obj("recommendId", recommendId, "userId", id(ctx.user), "sportsType", match.get("sportsType"),
                "title", params.get("titleText"), "content", params.get("analysisContent"),
                "price", flag(params, "isFee") ? num(params, "fee") : 0, "publishTime", now());
        for (String field : new String[]{"matchId", "playType", "code", "voiceUrl", "voiceSecond", "isFreeLimit",
                "isTop", "isCore"}) {
            rec.add(field, params.get(field));
        }
        ctx.data.getAsJsonArray("recommends").add(rec);
        return Api.Reply.ok(obj("recommendId", recommendId));
    }

    /**
     * 60107, billing: the text of a free, own or bought recommendation; else the price is taken
     * from the balance when it covers it.
     */
    private static Api.Reply pay(Api.Session ctx, JsonObject params) {
        JsonObject rec = find(ctx, "recommends", "recommendId", params);
        int price = num(rec == null ? params : rec, "price");
        if (rec == null || price > 0 && !flag(rec, "isFreeLimit") && num(rec, "userId") != id(ctx.user)
                && !bought(ctx, id(ctx.user), rec)) {
            int balance = num(ctx.user, "balance");
            if (balance < price) {
                return Api.Reply.fail("余额不足，请先充值");
            }
            ctx.user.addProperty("balance", balance - price);
            if (rec != null) {
                ctx.data.getAsJsonArray("purchases").add(obj("userId", id(ctx.user),
                        "recommendId", rec.get("recommendId")));
            }
        }
        return Api.Reply.ok(rec == null ? null : new JsonPrimitive(text(rec)));
    }

    /**
     * 60108: an expert's figures over the finished recommendations; the month line counts this
     * month's ones and is empty when there are none.
     */
    private static Api.Reply statistics(Api.Session ctx, JsonObject params) {
        Stats stats = stats(ctx, num(params, "userId"), str(params, "sportsType"), false);
        Stats month = stats(ctx, num(params, "userId"), str(params, "sportsType"), true);
        JsonArray winInfo = new JsonArray();
        winInfo.add(obj("nameText", "命中率", "dataText", stats.hitRate() + "%", "data", stats.hitRate()));
        winInfo.add(obj("nameText", "近期战绩", "dataText", stats.lastTen, "data", stats.hitRate()));
        winInfo.add(obj("nameText", "盈利率", "dataText", stats.profitRate() + "%", "data", stats.profitRate()));
        winInfo.add(obj("nameText", "连红", "dataText", stats.red + "连红", "data", stats.red));
        return Api.Reply.ok(obj("winInfo", winInfo, "moonInfo", month.count == 0 ? "" : "本月推荐<font color=\"#E53935\">"
                + month.count + "</font>场，已中<font color=\"#E53935\">" + month.won + "</font>场"));
    }

    /**
     * 60202 boards (type) and the wind board (-1): the experts with a figure for the sport, best first.
     */
    private static Api.Reply ranking(Api.Session ctx, JsonObject params, int type) {
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject user : all(ctx, "users")) {
            Object[] board = flag(user, "isExpert")
                    ? stats(ctx, id(user), str(params, "sportsType"), type == 5 || type == 6).board(type) : null;
            if (board != null) {
                rows.add(new Object[]{board[0], obj("poster", poster(user), "dataText", board[1],
                        "isConcern", ctx.user != null && follows(ctx, id(ctx.user), id(user)))});
            }
        }
        rows.sort(Comparator.comparing(row -> -(Double) row[0]));
        List<JsonObject> records = new ArrayList<>();
        rows.forEach(row -> records.add((JsonObject) row[1]));
        return Api.Reply.ok(page(params, records));
    }

    /**
     * An expert's figures over their recommendations (newest first); only finished ones count
     * for hits, profit (odds - 1 per hit, -1 per miss), the current red streak and the last ten.
     */
    private static class Stats {
        int count, done, won, red, core, coreWon;
        double profit;
        String lastTen;

        Stats(Api.Session ctx, List<JsonObject> recs) {
            int tenWon = 0;
            boolean streak = true;
            for (JsonObject rec : recs) {
                count++;
                if (rec.get("isWon") == null || rec.get("isWon").isJsonNull()) {
                    continue;
                }
                boolean win = rec.get("isWon").getAsBoolean();
                tenWon += win && done < 10 ? 1 : 0;
                done++;
                won += win ? 1 : 0;
                streak &= win;
                red += streak ? 1 : 0;
                JsonArray odds = match(ctx, rec).getAsJsonArray("odds");
                int code = num(rec, "code");
                profit += win ? odds.get(code == 3 ? 0 : code == 1 ? 1 : odds.size() - 1).getAsDouble() - 1 : -1;
                core += flag(rec, "isCore") ? 1 : 0;
                coreWon += win && flag(rec, "isCore") ? 1 : 0;
            }
            lastTen = "近" + Math.min(done, 10) + "中" + tenWon;
        }

        int hitRate() {
            return done == 0 ? 0 : Math.round(won * 100f / done);
        }

        int profitRate() {
            return done == 0 ? 0 : (int) Math.round(profit * 100 / done);
        }

        /**
         * {figure, text} of the board, or null when the expert has nothing for it.
         */
        Object[] board(int type) {
            switch (type) {
                case 0:
                    return count == 0 ? null : new Object[]{(double) count, count + "场"};
                case 1:
                case 5:
                    return done == 0 ? null : new Object[]{profit / done, profitRate() + "%"};
                case 2:
                case 6:
                    return done == 0 ? null : new Object[]{won / (double) done, hitRate() + "%"};
                case 3:
                    return red == 0 ? null : new Object[]{(double) red, red + "连红"};
                case 7:
                    return core == 0 ? null
                            : new Object[]{coreWon / (double) core, Math.round(coreWon * 100f / core) + "%"};
                default:
                    return won == 0 ? null : new Object[]{(double) won, "命中" + won + "场"};
            }
        }
    }

    /**
     * The expert's figures for the sport (all sports for null), optionally over this month only.
     */
    private static Stats stats(Api.Session ctx, int userId, String sport, boolean thisMonth) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject rec : newest(ctx)) {
            calendar.setTimeInMillis(time(rec));
            if (num(rec, "userId") == userId && (sport == null || sport.equals(str(rec, "sportsType")))
                    && (!thisMonth || calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) == month)) {
                recs.add(rec);
            }
        }
        return new Stats(ctx, recs);
    }

    private static List<JsonObject> newest(Api.Session ctx) {
        List<JsonObject> recs = all(ctx, "recommends");
        recs.sort(Comparator.comparing(rec -> -time(rec)));
        return recs;
    }

    private static JsonArray ofSport(Api.Session ctx, String key, String sport) {
        JsonArray items = new JsonArray();
        all(ctx, key).stream().filter(item -> str(item, "sportsType").equals(sport)).forEach(items::add);
        return items;
    }

    private static JsonObject page(JsonObject params, List<JsonObject> items) {
        int size = params.has("pageSize") ? num(params, "pageSize") : 20;
        int from = Math.max(num(params, "pageNo") - 1, 0) * size;
        List<JsonObject> records = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        return obj("records", gson.toJsonTree(records), "hasMore", from + size < items.size());
    }

    private static String decrypt(Api.Session ctx, String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(str(ctx.data, "privateKey")))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The recommendation's text: the picked option's label, then its analysis or its voice length.
     */
    private static String text(JsonObject rec) {
        String key = num(rec, "playType") + ":" + num(rec, "code") + ":";
        String text = "";
        for (String option : options(str(rec, "sportsType"))) {
            text = option.startsWith(key) ? option.substring(key.length()) : text;
        }
        return str(rec, "voiceUrl") != null ? text + " 语音" + num(rec, "voiceSecond") + "秒"
                : str(rec, "content") == null ? text : text + "，" + str(rec, "content");
    }

    private static String[] options(String sport) {
        return "jclq".equals(sport) ? BASKETBALL : FOOTBALL;
    }

    private static String versus(JsonObject match) {
        return str(match, "homeName") + " VS " + str(match, "guestName");
    }

    private static JsonObject poster(JsonObject user) {
        return obj("userId", user.get("userId"), "nickName", user.get("nickName"), "avatarUrl", user.get("avatarUrl"));
    }

    private static JsonObject match(Api.Session ctx, JsonObject rec) {
        return find(ctx, "matches", "matchId", rec);
    }

    private static boolean follows(Api.Session ctx, int userId, int expertId) {
        return ctx.data.getAsJsonArray("follows").contains(obj("userId", userId, "expertId", expertId));
    }

    private static boolean bought(Api.Session ctx, int userId, JsonObject rec) {
        return ctx.data.getAsJsonArray("purchases")
                .contains(obj("userId", userId, "recommendId", rec.get("recommendId")));
    }

    private static long time(JsonObject rec) {
        return rec.has("publishTime") ? rec.get("publishTime").getAsLong()
                : START - num(rec, "daysAgo") * DAY + num(rec, "recommendId");
    }

    /**
     * Strictly increasing, so a publish always comes after the previous ask.
     */
    private static synchronized long now() {
        return clock = Math.max(clock + 1, System.currentTimeMillis());
    }

    private static JsonObject find(Api.Session ctx, String key, String field, JsonObject from) {
        return Api.find(ctx.data.getAsJsonArray(key), field, from.get(field));
    }

    private static List<JsonObject> all(Api.Session ctx, String key) {
        List<JsonObject> items = new ArrayList<>();
        ctx.data.getAsJsonArray(key).forEach(item -> items.add(item.getAsJsonObject()));
        return items;
    }

    // A JSON object of name/value pairs; other values than JsonElements are converted.
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1]
                    : gson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private static int id(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int num(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean flag(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
