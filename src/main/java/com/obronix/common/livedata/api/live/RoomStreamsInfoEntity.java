/*
 * Holds room stream details on a BaseDataEntity: identifiers, times, location, status codes,
 * stream addresses and a list of StreamInfo entries. Every field is public and paired with a
 * getter and setter that read or write it directly, with no checks or conversion. The nested
 * StreamInfo class describes one stream by quality, format, url, width and height in the same way.
 */
package com.obronix.common.livedata.api.live;

import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

/**
 * 获取视频流地址返回值
 */
public class RoomStreamsInfoEntity<E> extends BaseDataEntity<E> {

    public String live_id;
    /**
     * The int fields landscape, pub_stat, status and uid default to 0 when never set, so 0 cannot
     * be told apart from a missing value.
     */
    public int    landscape;
    /**
     * Times are kept as raw strings; nothing here parses or compares them.
     */
    public String start_time;
    public int    pub_stat;
    public String stop_time;
    public String share_addr;
    public String live_type;
    public String location;
    public int    status;
    /**
     * Latitude and longitude are strings, so callers must parse them before doing any arithmetic.
     */
    public String latitude;
    public String stream_addr;
    public String stream_link_addr;
    /**
     * May be null until set; an empty list and a missing list are different states.
     */
    public List<StreamInfo> stream_infos;
    public String title;
    public String longitude;
    public int    uid;
    public String cover;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getPub_stat() {
        return pub_stat;
    }

    public void setPub_stat(int pub_stat) {
        this.pub_stat = pub_stat;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStream_addr() {
        return stream_addr;
    }

    public void setStream_addr(String stream_addr) {
        this.stream_addr = stream_addr;
    }

    public String getStream_link_addr() {
        return stream_link_addr;
    }

    public void setStream_link_addr(String stream_link_addr) {
        this.stream_link_addr = stream_link_addr;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<StreamInfo> getStream_infos() {
        return stream_infos;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that list are seen here.
     */
    public void setStream_infos(List<StreamInfo> stream_infos) {
        this.stream_infos = stream_infos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Static, so it needs no enclosing RoomStreamsInfoEntity instance to be created.
     */
    public static class StreamInfo {

        public int    quality;
        public String format;
        public String url;
        /**
         * Width and height are plain ints with no unit or range check; both stay 0 if not given.
         */
        public int    width;
        public int    height;

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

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

    }
}
