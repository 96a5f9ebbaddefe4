// Stand-in for the lottery server (not part of the app): the registry of API handlers by code.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each group of APIs registers its handlers here from its own class (see {@link BasicApi}).
 */
public class Api {

    public interface Handler {
        Reply handle(Session ctx, JsonObject params);
    }

    /**
     * What a handler sees: the server's data (changed in place) and the user of the request's
     * token, or null.
     */
    public static class Session {
        public final JsonObject data;
        public final JsonObject user;

        Session(JsonObject data, JsonObject user) {
            this.data = data;
            this.user = user;
        }
    }

    /**
     * The response envelope, written as JSON {success, message, body}.
     */
    public static class Reply {
        final boolean success;
        final String message;
        final JsonElement body;

        private Reply(boolean success, String message, JsonElement body) {
            this.success = success;
            this.message = message;
            this.body = body;
        }

        public static Reply ok(JsonElement body) {
            return new Reply(true, null, body);
        }

        public static Reply ok(JsonElement body, String message) {
            return new Reply(true, message, body);
        }

        public static Reply fail(String message) {
            return new Reply(false, message, null);
        }
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();

    public void add(int code, Handler handler) {
        handlers.put(code, handler);
    }

    Handler get(int code) {
        return handlers.get(code);
    }

    /**
     * The first object in items whose field equals value, or null.
     */
    public static JsonObject find(JsonArray items, String field, JsonElement value) {
        for (JsonElement item : items) {
            if (value != null && value.equals(item.getAsJsonObject().get(field))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
