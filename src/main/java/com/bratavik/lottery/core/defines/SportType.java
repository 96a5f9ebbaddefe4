/*
 * Tells football from basketball, e.g. as RecommendLotteryType's sport.
 */
package com.bratavik.lottery.core.defines;

public enum SportType {
    Football,
    Basketball
}
