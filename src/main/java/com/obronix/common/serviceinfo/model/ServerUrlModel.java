package com.obronix.common.serviceinfo.model;

/**
 * One server address: the urlKey the code names and its URL.
 */
public class ServerUrlModel {
    public String key;
    public String url;
}
