package com.wellara.eos.dalrovel.share;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * What the server gives for a WeChat share: share_type 1 is a mini program (username, path), 2 a
 * web page (webpageurl); title, desc and the thumbnail url (thumbdata) go with either. open_id is
 * the WeChat user a web page is sent as.
 */
public class WxShareEntity implements ProguardKeep {
    public int share_type;
    public String title;
    public String desc;
    public String thumbdata;
    public String webpageurl;
    public String username;
    public String path;
    public String open_id;
}
