/*
 * Holds the id and versus text of the match a page puts in focus.
 */
package com.bratavik.lottery.recommend.models;

/**
 * The match a recommendation page puts in focus.
 */
public class FocusMatchInfo {
    private int matchId;
    private String versusText;
}
