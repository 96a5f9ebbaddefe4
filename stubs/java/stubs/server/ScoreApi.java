// Stand-in for the lottery server (not part of the app): the score API handlers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Handler 30001 maps the type param through SPORTS_TYPES and returns the seeded matches whose
 * sportsType and status equal the requested type and column.
 */
class ScoreApi {
    /**
     * The sportsType of each ScoreLotteryType id (1 Jczq, 2 Bjdc, 3 Jclq).
     */
    private static final String[] SPORTS_TYPES = {null, "jczq", "bjdc", "jclq"};

    static void register(Api api) {
        // The score list: the matches of the lottery type whose status is the column's.
        api.add(30001, (ctx, params) -> {
            String sportsType = SPORTS_TYPES[params.get("type").getAsInt()];
            int status = params.get("column").getAsInt();
            JsonArray matches = new JsonArray();
            for (JsonElement item : ctx.data.getAsJsonArray("matches")) {
                JsonObject match = item.getAsJsonObject();
                if (sportsType.equals(match.get("sportsType").getAsString()) && match.get("status").getAsInt() == status) {
                    matches.add(match);
                }
            }
            return Api.Reply.ok(matches);
        });
    }
}
