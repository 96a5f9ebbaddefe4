/*
 * Holds one match's offered options as a ListUtils of PlayOption, each pairing the play type it
 * belongs to with its code. Callers read both getters to identify one choice.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ListUtils;

/**
 * What a publish offers for one match: its play types with their option codes.
 */
public class RecommendMatchContentInfo {
    private int matchId;
    private String versusText;
    private ListUtils<PlayOption> options;

    public ListUtils<PlayOption> getOptions() {
        return options;
    }

    /**
     * One choice a recommendation can make: play type, option code and its label.
     */
    public static class PlayOption {
        private int playType;
        private int code;
        private String name;

        public int getPlayType() {
            return playType;
        }

        public int getCode() {
            return code;
        }
    }
}
