/*
 * Collects the settings for publishing a recommendation on one match through chained setters, then
 * buildParams turns them into the request map for API code 60104. Primitive fields are always
 * sent, as 0 or false when never set, while boxed and string fields are sent only when set or
 * non-empty. tjType decides which content goes out, the voice fields or the written analysis, and
 * the pay password is encrypted before it enters the map.
 */
package com.bratavik.lottery.recommend.requests;

import android.text.TextUtils;

import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendPublishInfo;

import java.util.HashMap;

public class RecommendMatchPublishRequest extends LotteryRequest<RecommendPublishInfo> {
    public static final int API_CODE = 60104;
    private RecommendLotteryType recommendLotteryType;
    private int matchId;
    private int code;
    private int playType;
    private boolean isFee;
    private boolean isFreeLimit;
    private boolean isTop;
    /**
     * Boxed so that null means unset and the key is left out of the request.
     */
    private Integer fee;
    private Integer feeMode;
    private Integer voiceSecond;
    private String voiceUrl;
    private Integer tjType;
    private String payPassword;
    private String analysisContent;
    private boolean isCore;
    private boolean isGeneralize;
    private String titleText;

    private RecommendMatchPublishRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public static RecommendMatchPublishRequest create(RecommendLotteryType lotteryType) {
        return new RecommendMatchPublishRequest(lotteryType);
    }

    public RecommendMatchPublishRequest setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RecommendMatchPublishRequest setGeneralize(boolean isGeneralize) {
        this.isGeneralize = isGeneralize;
        return this;
    }

    public RecommendMatchPublishRequest setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public RecommendMatchPublishRequest setCode(int code) {
        this.code = code;
        return this;
    }

    public RecommendMatchPublishRequest setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public RecommendMatchPublishRequest setCore(boolean core) {
        isCore = core;
        return this;
    }

    public RecommendMatchPublishRequest setFeeMode(Integer feeMode) {
        this.feeMode = feeMode;
        return this;
    }

    public RecommendMatchPublishRequest setAnalysisContent(String analysisContent) {
        this.analysisContent = analysisContent;
        return this;
    }

    public RecommendMatchPublishRequest setIsFee(boolean isFee) {
        this.isFee = isFee;
        return this;
    }

    public RecommendMatchPublishRequest setFreeLimit(boolean freeLimit) {
        this.isFreeLimit = freeLimit;
        return this;
    }

    public RecommendMatchPublishRequest setTop(boolean top) {
        this.isTop = top;
        return this;
    }

    public RecommendMatchPublishRequest setPayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    public RecommendMatchPublishRequest setVoiceSecond(Integer voiceSecond) {
        this.voiceSecond = voiceSecond;
        return this;
    }

    public RecommendMatchPublishRequest setTjType(Integer tjType) {
        this.tjType = tjType;
        return this;
    }

    public RecommendMatchPublishRequest setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
        return this;
    }

    public RecommendMatchPublishRequest setFee(Integer fee) {
        this.fee = fee;
        return this;
    }

    @Override
    protected Object buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // sportsType is always sent, so create must receive a non-null lottery type.
        params.put("sportsType", recommendLotteryType.getServerSportType());
        params.put("matchId", matchId);
        params.put("code", code);
        params.put("playType", playType);
        params.put("isFee", isFee);
        params.put("isFreeLimit", isFreeLimit);
        params.put("isTop", isTop);
        if (!TextUtils.isEmpty(titleText)) {
            params.put("titleText", titleText);
        }
        if (feeMode != null) {
            params.put("feeMode", feeMode);
        }
        if (tjType != null) {
            params.put("tjType", tjType);
        }
        // tjType 1 sends the voice fields and drops analysisContent; any other value, or null,
        // sends analysisContent and drops the voice fields. Example: tjType 2 with both voiceUrl
        // and analysisContent set sends only analysisContent.
        if (tjType != null && tjType == 1) {
            if (voiceSecond != null) {
                params.put("voiceSecond", voiceSecond);
            }
            if (!TextUtils.isEmpty(voiceUrl)) {
                params.put("voiceUrl", voiceUrl);
            }
        } else {
            if (!TextUtils.isEmpty(analysisContent)) {
                params.put("analysisContent", analysisContent);
            }
        }
        if (fee != null) {
            params.put("fee", fee);
        }
        if (!TextUtils.isEmpty(payPassword)) {
            // Only the output of Secrecy's asymmetricEncrypt is put in the map, never the password
            // as entered.
            params.put("payPassword", Secrecy.getInstance().asymmetricEncrypt(payPassword));
        }
        // isGeneralize and isCore are always sent, false unless their setters were called.
        params.put("isGeneralize", isGeneralize);
        params.put("isCore", isCore);
        return params;
    }
}
