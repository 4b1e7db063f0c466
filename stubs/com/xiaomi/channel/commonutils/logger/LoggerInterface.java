package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for the MiPush SDK logger interface that the app implements.
 */
public interface LoggerInterface {

    void log(String content);

    void setTag(String tag);

    void log(String content, Throwable t);
}
