package com.wellara.eos.dalrovel.share;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * The poster image the server makes for a share (posted to the WeChat timeline).
 */
public class WxSharePosterEntity implements ProguardKeep {
    public String poster_url;
}
