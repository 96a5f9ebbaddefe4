// Stand-in for the lottery server (not part of the app): a small HTTP server on 127.0.0.1 that
// answers POST /api {code, token, params} with {success, message, body}, computed from in-memory
// data loaded from seed.json and changed by the requests.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Loads seed.json into one JsonObject that every handler reads and changes, registers the handler
 * groups, and serves /api on the loopback address once start has run, which port and stop need.
 * Requests and credit share the instance lock; the token picks the session user, and unknown codes
 * or runtime exceptions become fail replies still sent with status 200.
 */
public class StubServer {
    private static final Gson gson = new Gson();

    private final Api api = new Api();
    private final JsonObject data;
    private HttpServer server;

    public StubServer() {
        data = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        BasicApi.register(api);
        RecommendApi.register(api);
        BettingApi.register(api);
        ScoreApi.register(api);
    }

    /**
     * Serves on the given port of 127.0.0.1; 0 picks a free one.
     */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Test-only billing: adds amount to the user's balance.
     */
    public synchronized void credit(int userId, int amount) {
        JsonObject user = Api.find(data.getAsJsonArray("users"), "userId", new JsonPrimitive(userId));
        user.addProperty("balance", user.get("balance").getAsInt() + amount);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        int code = request.get("code").getAsInt();
        JsonObject user = Api.find(data.getAsJsonArray("users"), "token", request.get("token"));
        JsonElement params = request.get("params");
        Api.Handler handler = api.get(code);
        Api.Reply reply;
        try {
            reply = handler == null ? Api.Reply.fail("unknown api " + code) : handler.handle(new Api.Session(data, user),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.Reply.fail(e.toString());
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(8765);
        System.out.println("Lottery server stand-in on http://127.0.0.1:8765/");
    }
}
