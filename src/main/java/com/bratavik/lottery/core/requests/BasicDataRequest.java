/*
 * Requests BasicData with api code 10000 and empty params; the constructor is private, so
 * instances come only from create().
 */
package com.bratavik.lottery.core.requests;

import com.bratavik.lottery.core.models.BasicData;

import java.util.HashMap;

public class BasicDataRequest extends LotteryRequest<BasicData> {

    public static final int API_CODE = 10000;

    private BasicDataRequest() {
        super(API_CODE);
    }

    public static BasicDataRequest create() {
        return new BasicDataRequest();
    }

    @Override
    protected Object buildParams() {
        return new HashMap<String, Object>();
    }
}
