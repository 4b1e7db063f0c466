package com.webank.mbank.wehttp;

/**
 * Stand-in for the WeBank face SDK's HTTP log settings: only the level names the app passes.
 */
public class WeLog {
    public enum Level {
        NONE, BODY
    }
}
