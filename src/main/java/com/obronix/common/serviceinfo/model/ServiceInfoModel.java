package com.obronix.common.serviceinfo.model;

/**
 * The service-info answer; its data holds the server list.
 */
public class ServiceInfoModel {
    public ServiceInfoData data;
}
