package com.quavatro.ingkee.tracker.model;

/**
 * Kind of a tracked event; getName gives the text sent with the event.
 */
public enum LogType {
    Click, Visit, Action, Basic, Quality;

    public static String getName(LogType type) {
        return type.name().toLowerCase();
    }
}
