/*
 * Handles the reply to an IP lookup. On a successful response with a non-empty ip, it stores that
 * address in the given IpAddressManager through the static updateIp. Any other outcome, including
 * the failure callback, changes nothing.
 */
package live.stats;

import com.wellara.eos.basecomponent.media_sdk.IpAddressManager;
import com.quavatro.ingkee.network.http.responser.RspInkeDefault;

import android.text.TextUtils;
import lib.network.http.NetCallback;

public class IpAddressCallback implements NetCallback<RspInkeDefault<IpAddressManager.IpAddressRespModel>> {
    public final IpAddressManager ipAddressManager;

    public IpAddressCallback(IpAddressManager ipAddressManager) {
        this.ipAddressManager = ipAddressManager;
    }

    @Override
    public void onSuccess(RspInkeDefault<IpAddressManager.IpAddressRespModel> ipAddressRespModelRspInkeDefault) {
        // A null response, a false isSuccess flag or a missing result entity are all ignored.
        if (ipAddressRespModelRspInkeDefault != null && ipAddressRespModelRspInkeDefault.isSuccess && ipAddressRespModelRspInkeDefault.getResultEntity() != null) {
            IpAddressManager.IpAddressRespModel result = ipAddressRespModelRspInkeDefault.getResultEntity();
            if (!TextUtils.isEmpty((CharSequence) result.ip)) {
                IpAddressManager.updateIp(this.ipAddressManager, result.ip);
            }
        }
    }

    @Override
    public void onFail(int status, String statusDesc) {

    }
}
