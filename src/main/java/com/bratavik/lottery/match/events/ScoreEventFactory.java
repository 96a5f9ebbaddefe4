/*
 * Creates a NextColumnEvent, which has no fields; its type alone carries the request.
 */
package com.bratavik.lottery.match.events;

/**
 * Makes the event that asks the score list to move to its next column.
 */
public class ScoreEventFactory {

    public static NextColumnEvent create() {
        return new NextColumnEvent();
    }

    public static class NextColumnEvent {
    }
}
