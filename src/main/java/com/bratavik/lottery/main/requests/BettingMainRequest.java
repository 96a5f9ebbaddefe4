/*
 * A LotteryRequest with no parameters, identified by API_CODE. Instances come only from create,
 * because the constructor is private. Each build returns a fresh empty parameter map.
 */
package com.bratavik.lottery.main.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.models.BettingMainInfo;

import java.util.HashMap;

/**
 * Fetches the betting home: banner and lottery list.
 */
public class BettingMainRequest extends LotteryRequest<BettingMainInfo> {
    public static final int API_CODE = 20001;

    public static BettingMainRequest create() {
        return new BettingMainRequest();
    }

    private BettingMainRequest() {
        super(API_CODE);
    }

    @Override
    protected Object buildParams() {
        return new HashMap<String, Object>();
    }
}
