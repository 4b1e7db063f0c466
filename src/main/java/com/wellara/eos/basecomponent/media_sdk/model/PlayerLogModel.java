/*
 * Holds one player statistics record for a pulled stream: connection result, buffering times and
 * sizes, delay difference, a smoothness-optimisation flag, stream and server identity, video size
 * and bitrate, timing values, custom data, play status and traffic used. Every field is public
 * with a getter and setter that copy the value unchanged, so direct field access and the accessors
 * are interchangeable. pz_buff and pz_diff each have two accessor pairs.
 */
package com.wellara.eos.basecomponent.media_sdk.model;

import com.obronix.common.login.entities.BaseModel;

public class PlayerLogModel extends BaseModel {

    /**
     * 是否连接成功
     */
    public int conn;
    /**
     * 总缓冲时间
     */
    public int buf_t;
    /**
     * 开始到进入统计的缓冲时间
     */
    public int buf_d;
    /**
     * 播放器统计最大缓冲&清缓冲大小
     */
    public int pz_buff;
    /**
     * 播放器统计与实时延时差值
     */
    public int pz_diff;
    /**
     * 播放过程是否有流畅度优化
     */
    public boolean optimize;
    /**
     * 拉流流Id
     */
    public String id;
    /**
     * 拉流域名
     */
    public String domain;
    /**
     * 拉流服务器IP
     */
    public String ip;
    /**
     * 拉流Code服务器IP
     */
    public String server;
    /**
     * 流类型
     */
    public String stream_type;
    /**
     * 视频宽
     */
    public int width;
    /**
     * 视频高
     */
    public int height;
    /**
     * 视频码率
     */
    public int bitrate;
    /**
     * Carries no description. Like every String field here, it starts as null and passes through
     * getParameter and setParameter unchanged.
     */
    public String parameter;
    /**
     * 初始化开始时间戳
     */
    public long start;
    /**
     * 进入时间戳
     */
    public String enter;
    /**
     * 结束时间戳
     */
    public long finish;
    /**
     * 自定义参数
     */
    public String custom;
    /**
     * 直播播放的状态
     */
    public int status;
    /**
     * 播放器消耗的流量
     */
    public long player_buff;

    /**
     * conn and status are plain ints with no range check; unset, they read 0.
     */
    public int getConn() {
        return conn;
    }

    public void setConn(int conn) {
        this.conn = conn;
    }

    public int getBuf_t() {
        return buf_t;
    }

    public void setBuf_t(int buf_t) {
        this.buf_t = buf_t;
    }

    public int getBuf_d() {
        return buf_d;
    }

    public void setBuf_d(int buf_d) {
        this.buf_d = buf_d;
    }

    /**
     * getPzBuff/setPzBuff and getPz_buff/setPz_buff below all use the same pz_buff field, so a
     * write through one pair is read by the other. getPzDiff and getPz_diff share pz_diff the same
     * way.
     */
    public int getPzBuff() {
        return pz_buff;
    }

    public void setPzBuff(int pz_buff) {
        this.pz_buff = pz_buff;
    }

    public int getPzDiff() {
        return pz_diff;
    }

    public void setPzDiff(int pz_diff) {
        this.pz_diff = pz_diff;
    }

    /**
     * The boolean getter uses the is prefix; unset, it reads false.
     */
    public boolean isOptimize() {
        return optimize;
    }

    public void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    /**
     * width and height are separate ints with no check that they are positive.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * start and finish are long values, so finish - start needs no parsing. enter is a String and
     * must be parsed before it can join such arithmetic.
     */
    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public String getEnter() {
        return enter;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * player_buff is a long, so it can hold values past 2147483647 that the int fields cannot.
     */
    public long getPlayer_buff() {
        return player_buff;
    }

    public void setPlayer_buff(long player_buff) {
        this.player_buff = player_buff;
    }

    /**
     * Second accessor pair for pz_buff, identical in effect to getPzBuff and setPzBuff.
     */
    public int getPz_buff() {
        return pz_buff;
    }

    public void setPz_buff(int pz_buff) {
        this.pz_buff = pz_buff;
    }

    /**
     * Second accessor pair for pz_diff, identical in effect to getPzDiff and setPzDiff.
     */
    public int getPz_diff() {
        return pz_diff;
    }

    public void setPz_diff(int pz_diff) {
        this.pz_diff = pz_diff;
    }
}
