/*
 * Fans long-connection messages out to local listeners. Registering a listener stores it and hands
 * one shared ForwardingListener to the connection interface from ConnImplManager; messages
 * reaching that forwarder go to dispatchMessage, which calls every stored listener in registration
 * order.
 */
package connection.impl;

import android.support.annotation.NonNull;

import com.obronix.common.newconnection.api.ConnImplManager;
import com.obronix.common.newconnection.api.ConnectionInterface;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.newconnection.api.listener.ConnMsgListener;

import java.util.ArrayList;

public class ConnectionInterfaceImpl implements ConnectionInterface {

  /**
   * ArrayList keeps order and allows duplicates, so a listener registered twice is called twice
   * per message.
   */
  public ArrayList<ConnMsgListener> listeners = new ArrayList<>();

  public ForwardingListener forwardingListener = new ForwardingListener();

  public ForwardingListener getForwardingListener() {
    return forwardingListener;
  }

  private void clearListeners() {
    this.listeners.clear();
  }

  @Override
  public void registerConnection(ConnMsgListener connMsgListener) {
    listeners.add(connMsgListener);
    // The same forwardingListener object is passed on every registration, not the caller's
    // listener.
    ConnImplManager.getInstance().getConnectionInterface().registerConnection(forwardingListener);
  }

  public void dispatchMessage(String topic, MsgItemResEntity msgItemResEntity) {
    for (ConnMsgListener listener : listeners) {
      listener.onHandleMessage(topic, msgItemResEntity);
    }
  }

  /**
   * Inner, non-static class, so each forwarder is bound to its outer object and dispatches to that
   * object's list.
   */
  public class ForwardingListener implements ConnMsgListener {
    @Override
    public void onHandleMessage(String topic, @NonNull MsgItemResEntity msgItemResEntity) {
      dispatchMessage(topic, msgItemResEntity);
    }
  }
}
