/*
 * Reply envelope with only getters, so Gson fills the fields reflectively; a missing success reads
 * as false.
 */
package com.bratavik.lottery.core.requests;

/**
 * 服务器应答：success 为 false 时 message 说明原因
 */
public class LotteryResponse<T> {

    private boolean success;
    private String message;
    private T body;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
