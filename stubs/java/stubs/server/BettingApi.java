// Stand-in for the lottery server (not part of the app): the betting API handlers.
package stubs.server;

class BettingApi {

    static void register(Api api) {
        // The betting home: the banner (ads, seconds per ad) and the lottery list of the data.
        api.add(20001, (ctx, params) -> Api.Reply.ok(ctx.data.get("bettingMain")));
    }
}
