package com.obronix.common.login.we_chat.bean;

/**
 * WeChat's answer to sns/oauth2/access_token. errcode is empty when WeChat returned a token.
 */
public class AccessTokenBean {
    public String errcode;
    public String errmsg;
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
