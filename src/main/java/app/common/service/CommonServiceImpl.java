/*
 * Runs the common service lifecycle. init wires storage, service info, the SDK and the connection
 * from one config. onLogin stores the user and starts the connection, and logout clears the SDK
 * session and stops it. Every bridge is reached through the ComponentHub singleton, so a bridge
 * replaced there changes what these methods call.
 */
package app.common.service;

import android.app.Application;
import android.support.annotation.NonNull;

import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import app.serviceinfo.AppContextHolder;
import com.obronix.common.core.api.NvwaCommonService;
import com.obronix.common.core.api.NvwaConfigBuilder;
import com.obronix.common.network.api.NetworkCommonStorage;

import app.common.bridge.ComponentHub;
import app.common.device.DeviceIdUtil;
import app.common.device.LongConnectionKeys;

public class CommonServiceImpl implements NvwaCommonService {
    @Override
    public void init(@NonNull Application app,NvwaConfigBuilder configBuilder) {
        // Set first, because later steps such as DeviceIdUtil read the context from
        // AppContextHolder.
        AppContextHolder.setAppContext(app);
        LiveCommonStorage.setAppKey(configBuilder.getAppKey());
        LiveCommonStorage.setConnectionSession(configBuilder.getConnectionSession());
        NetworkCommonStorage.setAppKey(configBuilder.getAppKey());
        // Comes before the getUrl call below, which reads from the same service.
        ComponentHub.getInstance().getServiceInfoBridge().init(
                configBuilder.getAppKey(),
                configBuilder.getPublicUrl(),
                configBuilder.getTestUrl(),
                configBuilder.getPublicHost(),
                configBuilder.getTestHost(),
                configBuilder.getIsPublicEnv());
        ComponentHub.getInstance().getSdkBridge().init(app);

        // The editor's values take effect only at apply(). Getting the device id may run a full
        // lookup and cache write if none is stored.
        ComponentHub.getInstance().getSdkBridge().getSdkHandle()
                .setSourceId("13")
                .setDeviceId(DeviceIdUtil.getDeviceIdOrFallback())
                .setCv(configBuilder.getCv())
                .apply();

        // The host for the connection is the URL that service info returns under
        // LONG_CONNECTION_CONFIG.
        String config = ComponentHub.getInstance().getServiceInfoBridge().getUrl(LongConnectionKeys.LONG_CONNECTION_CONFIG_KEY);
        ComponentHub.getInstance().getConnectionBridge().initConnection(app,configBuilder.getAppKey(),configBuilder.getConnectionSession(),config);
    }




    @Override
    public void logout() {
        // Empty id and session replace the stored user in the SDK before the connection stops.
        ComponentHub.getInstance().getSdkBridge().updateSession("","");
        ComponentHub.getInstance().getConnectionBridge().stopConnection();
    }

    @Override
    public void onLogin(long userId, String userSession) {
        // The user is saved to shared storage before the SDK session is updated and the connection
        // started.
        LiveCommonStorage.setUserId(userId);
        LiveCommonStorage.setUserSession(userSession);
        ComponentHub.getInstance().getSdkBridge().updateSession(String.valueOf(userId),userSession);
        ComponentHub.getInstance().getConnectionBridge().startConnection(userId);
    }
}
