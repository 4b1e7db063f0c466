package com.obronix.common.serviceinfo.model;

import java.util.ArrayList;

/**
 * The server list and the md5 the server gives its current version.
 */
public class ServiceInfoData {
    public String md5;
    public ArrayList<ServerUrlModel> servers;
}
