package com.obronix.common.login.we_chat.bean;

import java.util.List;

/**
 * WeChat's answer to sns/userinfo, plus the token fields WxAccount copies in from the token step.
 */
public class WxUserInfo {
    public String errcode;
    public String errmsg;
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public List<String> privilege;
    public String unionid;
    public String access_token;
    public long expires_in;
    public String refresh_token;
}
