/*
 * Passes each connection call on to NewConnectionService, which it takes from ServiceRegistry.
 */
package app.common.bridge;

import android.app.Application;

import com.obronix.common.newconnection.api.NewConnectionService;

import service.registry.ServiceRegistry;

/**
 * Every call looks up NewConnectionService from ServiceRegistry again instead of keeping a
 * reference.
 */
public class LongConnectionBridgeImpl implements LongConnectionBridge {

    @Override
    public void initConnection(Application app, String appkey, long connectionSession, String host) {
        // Passes session, application and host to init, in that order.
        ServiceRegistry.getInstance().get(NewConnectionService.class)
                .init(connectionSession, app, host);

    }


    @Override
    public void startConnection(long userId) {
        // Starts the connection for the given user id.
        ServiceRegistry.getInstance().get(NewConnectionService.class)
                .start(userId);
    }

    @Override
    public void stopConnection() {
        ServiceRegistry.getInstance().get(NewConnectionService.class)
                .stop();
    }
}
