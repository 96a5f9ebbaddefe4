/*
 * Read-only holder for one match offered for publishing, with no setters or constructor. It holds
 * the group title, league name, match number, date text, both teams with their logos, the
 * reference text and three odds strings. Only matchId is a primitive, so it reads 0 when never
 * set, while any of the strings may be null.
 */
package com.bratavik.lottery.recommend.models;

/**
 * A match that recommendations can be published for. referenceText and odds hold HTML.
 */
public class MatchInfo {
    private int matchId;
    private String groupTitle;
    private String matchName;
    private String matchNo;
    private String matchDateText;
    private String homeName;
    private String homeLogo;
    private String guestName;
    private String guestLogo;
    private String referenceText;
    private String odds1;
    private String odds2;
    private String odds3;

    public int getMatchId() {
        return matchId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getMatchDateText() {
        return matchDateText;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getReferenceText() {
        return referenceText;
    }

    public String getOdds1() {
        return odds1;
    }

    public String getOdds2() {
        return odds2;
    }

    public String getOdds3() {
        return odds3;
    }
}
