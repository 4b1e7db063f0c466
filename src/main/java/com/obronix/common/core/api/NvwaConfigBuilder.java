/*
 * Fluent holder for initialization settings. Each setter stores one field and returns this so
 * calls can chain, and build() validates the required fields before returning the same object
 * rather than a copy.
 */
package com.obronix.common.core.api;

import android.text.TextUtils;

public class NvwaConfigBuilder {
    /**
     * 平台key
     */
    public String appKey;

    /**
     * Required field: build() rejects 0, which is the default for an unset int.
     */
    public int connectionSession;

    /**
     * 版本号参数
     */
    public String cv;

    /**
     * 正式环境域名
     */
    public String publicHost;

    /**
     * 测试环境域名
     */
    public String testHost;

    /**
     * 是否为对外环境
     */
    public int isPublicEnv;

    /**
     * Optional fields: both URLs default to an empty string, and build() does not check them,
     * unlike the hosts.
     */
    public String publicUrl = "";

    public String testUrl = "";

    /**
     * Throws IllegalArgumentException if appKey, cv, publicHost or testHost is null or empty, or
     * if connectionSession or isPublicEnv is 0. For example, a builder with every string set but
     * isPublicEnv left at its default of 0 fails, while negative ints pass.
     */
    public NvwaConfigBuilder build() throws IllegalArgumentException {
        if (TextUtils.isEmpty(appKey) || connectionSession == 0 || TextUtils.isEmpty(cv) || TextUtils.isEmpty(publicHost) || TextUtils.isEmpty(testHost) || isPublicEnv == 0) {
            throw new IllegalArgumentException("NvwaCommonService init arguments error !!!");
        }
        return this;
    }

    public NvwaConfigBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public NvwaConfigBuilder setConnectionSession(int connectionSession) {
        this.connectionSession = connectionSession;
        return this;
    }

    public NvwaConfigBuilder setCv(String cv) {
        this.cv = cv;
        return this;
    }

    public NvwaConfigBuilder setPublicHost(String publicHost) {
        this.publicHost = publicHost;
        return this;
    }

    public NvwaConfigBuilder setTestHost(String testHost) {
        this.testHost = testHost;
        return this;
    }

    public NvwaConfigBuilder setIsPublicEnv(int isPublicEnv) {
        this.isPublicEnv = isPublicEnv;
        return this;
    }

    public NvwaConfigBuilder setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
        return this;
    }

    public NvwaConfigBuilder setTestUrl(String testUrl) {
        this.testUrl = testUrl;
        return this;
    }



    public String getAppKey() {
        return appKey;
    }

    public int getConnectionSession() {
        return connectionSession;
    }

    public String getCv() {
        return cv;
    }

    public String getPublicHost() {
        return publicHost;
    }

    public String getTestHost() {
        return testHost;
    }

    public int getIsPublicEnv() {
        return isPublicEnv;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getTestUrl() {
        return testUrl;
    }
}
