// Stand-in for the lottery server (not part of the app): basic data (10000) and sign-in (10001).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

class BasicApi {
    private static final String[] USER_FIELDS = {"userId", "userName", "nickName", "avatarUrl", "isExpert", "token"};

    static void register(Api api) {
        api.add(10000, (ctx, params) -> Api.Reply.ok(ctx.data.get("basicData")));

        // A sign-in gives the user a new token; later requests carrying it are that user's.
        api.add(10001, (ctx, params) -> {
            JsonObject user = Api.find(ctx.data.getAsJsonArray("users"), "userName", params.get("userName"));
            if (user == null || !user.get("password").equals(params.get("password"))) {
                return Api.Reply.fail("用户名或密码错误");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject body = new JsonObject();
            for (String field : USER_FIELDS) {
                body.add(field, user.get(field));
            }
            return Api.Reply.ok(body);
        });
    }
}
