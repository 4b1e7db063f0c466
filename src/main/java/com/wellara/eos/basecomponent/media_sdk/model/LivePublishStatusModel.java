/*
 * Holds one report of live-stream publishing metrics: frame rates, delay, bitrate, connection
 * state, resolution, exposure, stream and server identity, encoder and mode, plus custom text and
 * a bitrate-config JSON string. Every field is public and has a plain getter and setter with no
 * validation or conversion. Writing a field directly and calling its setter therefore have the
 * same effect.
 */
package com.wellara.eos.basecomponent.media_sdk.model;

import com.obronix.common.login.entities.BaseModel;

public class LivePublishStatusModel extends BaseModel {

	/**
     * 每秒帧率
     */
    public String fps = "";
    /**
     * 延迟时间
     */
    public String delaytime = "";
    /**
     * 上报时间戳
     */
    public int timestamp;
    /**
     * 码率
     */
    public int bitrate;
    /**
     * 连接状态
     */
    public int connect;
    /**
     * 分辨率
     */
    public String resolution;
    /**
     * 采集帧率
     */
    public String capturefps = "";
    /**
     * 级别
     */
    public int exposure_value;
    /**
     * 拍摄点
     */
    public String exposure_point;
    /**
     * 网络类型
     */
    public int optimal_status;
    /**
     * 流id
     */
    public String streamid;
    /**
     * 推流服务器IP
     */
    public String server_ip;
    /**
     * 推流编码模式
     */
    public int encoder;
    /**
     * 推流模式
     */
    public String stream_type;
    /**
     * 推流域名
     */
    public String domain;
    /**
     * 自定义参数
     */
    public String custom;

    /**
     * 推流请求的码率配置json
     */
    public String multimediaSendBitrateJson = "";

    /**
     * fps, delaytime, capturefps and multimediaSendBitrateJson start as empty strings, so their
     * getters return non-null until a setter is given null. The other String fields start as null.
     */
    public String getFps() {
        return fps;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public String getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(String delaytime) {
        this.delaytime = delaytime;
    }

    /**
     * timestamp is an int, so only values up to 2147483647 fit; a caller holding a long must
     * narrow it before calling setTimestamp.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * bitrate is numeric, while fps and delaytime are Strings; those arrive as text and are not
     * parsed here.
     */
    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * connect is a plain int with no range check, and no constants for its values are defined in
     * this class; it reads 0 until set.
     */
    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getCapturefps() {
        return capturefps;
    }

    public void setCapturefps(String capturefps) {
        this.capturefps = capturefps;
    }

    /**
     * exposure_value is an int while exposure_point is a String. The underscored field names carry
     * over unchanged into the accessor names.
     */
    public int getExposure_value() {
        return exposure_value;
    }

    public void setExposure_value(int exposure_value) {
        this.exposure_value = exposure_value;
    }

    public String getExposure_point() {
        return exposure_point;
    }

    public void setExposure_point(String exposure_point) {
        this.exposure_point = exposure_point;
    }

    /**
     * optimal_status is an int with no range check and reads 0 until set.
     */
    public int getOptimal_status() {
        return optimal_status;
    }

    public void setOptimal_status(int optimal_status) {
        this.optimal_status = optimal_status;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    /**
     * encoder is an int while stream_type is a String, so the two mode values are compared
     * differently by callers.
     */
    public int getEncoder() {
        return encoder;
    }

    public void setEncoder(int encoder) {
        this.encoder = encoder;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * The JSON is kept as raw text and is neither parsed nor checked in this class.
     */
    public String getMultimediaSendBitrateJson() {
        return multimediaSendBitrateJson;
    }

    public void setMultimediaSendBitrateJson(String multimediaSendBitrateJson) {
        this.multimediaSendBitrateJson = multimediaSendBitrateJson;
    }

}
