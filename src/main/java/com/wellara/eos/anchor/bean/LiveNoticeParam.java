/*
 * Request parameters for creating a live notice, sent to the EOS_LIVING_CREATE_PRE URL from
 * NvwaURLBuilder. The public fields carry the title, images, living time and goods ids.
 */
package com.wellara.eos.anchor.bean;

import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;

import com.obronix.common.network.annotation.RequestConfig;

import java.util.List;

@RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVING_CREATE_PRE")
public class LiveNoticeParam extends NvwaParamEntity {
    public String living_time;
    public List<Integer> goods_id;
    public String pre_image;
    public String title;
    public String cover;
}
