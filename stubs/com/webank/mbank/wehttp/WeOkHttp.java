package com.webank.mbank.wehttp;

/**
 * Stand-in for the WeBank face SDK's HTTP client: keeps the configuration and makes the requests
 * (see WeReq for how they are answered).
 */
public class WeOkHttp {

    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public WeReq post(String url) {
        return new WeReq(url);
    }

    public static class Config {
        public long connectTimeout;
        public long readTimeout;
        public long writeTimeout;
        public WeLog.Level level = WeLog.Level.NONE;

        public Config timeout(long connect, long read, long write) {
            this.connectTimeout = connect;
            this.readTimeout = read;
            this.writeTimeout = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            this.level = level;
            return this;
        }
    }
}
