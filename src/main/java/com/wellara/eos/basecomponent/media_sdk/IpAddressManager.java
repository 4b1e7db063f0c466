/*
 * Requests an IP address over HTTP and caches it in a static volatile field that every instance
 * shares; one shared instance is exposed. requestIp sends a GET to the URL that NvwaURLBuilder
 * resolves for the IP_REFLECT key, decodes the reply as IpAddressRespModel and hands it to an
 * IpAddressCallback holding this manager. getIp returns an empty string until updateIp stores a
 * value.
 */
package com.wellara.eos.basecomponent.media_sdk;

import com.quavatro.ingkee.network.http.param.ParamEntity;
import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaURLBuilder;

import com.obronix.common.network.annotation.RequestConfig;
import live.stats.IpAddressCallback;

public class IpAddressManager {

    public static final IpAddressManager instance = new IpAddressManager();
    /**
     * volatile makes a value written on the callback's thread visible to readers on other threads.
     */
    public static volatile String ip = "";

    // 供请求回调写入获取到的IP
    public static void updateIp(IpAddressManager manager, String ip) {
        manager.setIp(ip);
    }

    public static IpAddressManager getInstance() {
        return instance;
    }

    public void requestIp() {
        // subscribe() with no arguments only starts the request; the result reaches this manager
        // only through the callback.
        HttpWorkerWrapper.get(new GetIpParams(), new RspInkeDefault(IpAddressRespModel.class),
            new IpAddressCallback(this), (byte) 0).subscribe();

    }

    public String getIp() {
        return ip;
    }

    private void setIp(String ip) {
        this.ip = ip;
    }

    public static class IpAddressRespModel extends BaseModel {
        public String ip;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "IP_REFLECT")
    private static class GetIpParams extends ParamEntity {

        public GetIpParams() {
        }
    }

}
