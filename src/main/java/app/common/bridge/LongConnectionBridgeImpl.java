package app.common.bridge;

import android.app.Application;

import com.obronix.common.newconnection.api.NewConnectionService;

import framework.locator.ServiceLocator;

/**
 * Every call looks up NewConnectionService from ServiceLocator again instead of keeping a
 * reference.
 */
public class LongConnectionBridgeImpl implements LongConnectionBridge {

    @Override
    public void initConnection(Application app, String appkey, long connectionSession, String host) {
        // The service takes its arguments in a different order: session, then app, then host.
        ServiceLocator.getInstance().getService(NewConnectionService.class)
                .init(connectionSession, app, host);

    }


    @Override
    public void startConnection(long userId) {
        ServiceLocator.getInstance().getService(NewConnectionService.class)
                .start(userId);
    }

    @Override
    public void stopConnection() {
        ServiceLocator.getInstance().getService(NewConnectionService.class)
                .stop();
    }
}
