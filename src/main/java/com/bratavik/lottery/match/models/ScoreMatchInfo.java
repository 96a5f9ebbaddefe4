/*
 * Read-only match data: names and time are strings, and scores are Integer so a missing score
 * stays null rather than 0.
 */
package com.bratavik.lottery.match.models;

/**
 * One match of the score list. The scores are null before the match starts.
 */
public class ScoreMatchInfo {
    private String matchName;
    private String matchTime;
    private String homeName;
    private String guestName;
    /**
     * Callers must null-check before unboxing, or a match that has not started throws
     * NullPointerException.
     */
    private Integer homeScore;
    private Integer guestScore;

    public String getMatchName() {
        return matchName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getGuestName() {
        return guestName;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public Integer getGuestScore() {
        return guestScore;
    }
}
