/*
 * Sends one POST over HttpURLConnection per subscription, on the io scheduler, and delivers the
 * parsed reply on the Android main thread. Each call reads the current user from UserManager for
 * the token and builds params from the subclass. It then posts the JSON and parses the reply into
 * LotteryResponse, with T found reflectively from the subclass's declaration. Subclasses supply
 * only an api code and buildParams.
 */
package com.bratavik.lottery.core.requests;

import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.models.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A call to the lottery server: posts {code, token, params} as JSON to the api url and reads
 * {success, message, body}, with body of type T.
 */
public abstract class LotteryRequest<T> {

    /**
     * serializeNulls keeps null values, such as a missing token or null param fields, in the JSON
     * instead of dropping their keys.
     */
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .create();

    private final int apiCode;

    protected LotteryRequest(int apiCode) {
        this.apiCode = apiCode;
    }

    protected abstract Object buildParams();

    /**
     * Emits the server's response, whether or not it succeeded; errors only when the server
     * cannot be reached.
     */
    public Observable<LotteryResponse<T>> asSimpleObservable() {
        // fromCallable defers the call until subscription, so every subscribe sends a new request
        // and nothing is sent without one.
        return Observable.fromCallable(this::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the body of a successful response; a failed one errors with the server's message.
     */
    public Observable<T> asBodyObservable() {
        // A failed response becomes a RuntimeException carrying the server's message, e.g. the
        // text GroupedListFragment shows in a toast.
        return asSimpleObservable().flatMap(response -> response.isSuccess()
                ? Observable.just(response.getBody())
                : Observable.<T>error(new RuntimeException(response.getMessage())));
    }

    private LotteryResponse<T> execute() throws IOException {
        User user = UserManager.getInstance().getUser();
        JsonObject request = new JsonObject();
        request.addProperty("code", apiCode);
        // A logged-out user sends token as JSON null, a key that stays in the body because of
        // serializeNulls.
        request.addProperty("token", user == null ? null : user.getToken());
        request.add("params", GSON.toJsonTree(buildParams()));

        // The base address can be replaced through the lottery.server.url system property; api is
        // appended directly, so that value must end with a slash.
        URL url = new URL(System.getProperty("lottery.server.url", "http://127.0.0.1:8765/") + "api");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 becomes an IOException, which fromCallable hands to the
            // subscriber as an error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // TypeToken.getParameterized builds LotteryResponse<T> at runtime, so Gson fills
                // body with T's real type rather than plain maps.
                return GSON.fromJson(reader, TypeToken.getParameterized(LotteryResponse.class, getBodyType()).getType());
            }
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * T as the request class declares it, e.g. PagedResults&lt;RecommendRankingInfo&gt;.
     */
    private Type getBodyType() {
        // Walks up from the runtime class to the first superclass declared as LotteryRequest<X> or
        // BasePagingLotteryRequest<X, ...> and takes X; for BasicDataRequest that is BasicData.
        // With no match the result is Object, and Gson then builds body from plain objects such as
        // maps.
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                if (parameterized.getRawType() == LotteryRequest.class
                        || parameterized.getRawType() == BasePagingLotteryRequest.class) {
                    return parameterized.getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
