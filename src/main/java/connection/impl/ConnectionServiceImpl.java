/*
 * Implements NewConnectionService by forwarding each call to the static LongLinkClient, so all
 * instances drive one shared client. subscribe catches and prints any exception, while unsubscribe
 * and the other calls let exceptions reach the caller. Both send overloads end in the two-argument
 * form, which logs the payload first.
 */
package connection.impl;

import static android.content.ContentValues.TAG;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obronix.common.newconnection.api.NewConnectionService;

import core.framework.longlink.client.LongLinkClient;
import core.framework.longlink.message.observer.MessageListener;
import core.framework.longlink.send.callback.SendCallback;

import org.json.JSONObject;

public class ConnectionServiceImpl implements NewConnectionService{

  @Override
  public void init(long mUid,Application application,String userAgent) {
    LongLinkClient.init(application, mUid, userAgent);
  }

  @Override
  public void subscribe(String topic) {
    // Failures are printed and dropped, so callers never see a subscribe error.
    try {
      LongLinkClient.subscribe(topic);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void start(long mUid) {
    LongLinkClient.start(mUid);
  }

  @Override
  public void stop() {
    LongLinkClient.stop();
  }

  /**
   * 退订主题
   * */
  @Override
  public void unsubscribe(String topic) {
    LongLinkClient.unsubscribe(topic);
  }

  @Override
  public void send(JSONObject jsonObject) {

    // Delegates with a null SendCallback, so callers of this overload get no callback object.
    send(jsonObject,null);
  }

  @Override
  public void send(JSONObject jsonObject, SendCallback listener ) {
    // Logs the full JSON payload at debug level under ContentValues' TAG before sending.
    Log.d(TAG, "要发送的长连接消息 sendJson: " +jsonObject);

    LongLinkClient.send(jsonObject, listener);
  }

  @Override
  public void registerMsgDataCenterObserver(@NonNull MessageListener observer) {
    LongLinkClient.registerObserver("", "", observer);
  }

  @Override
  public void unregisterMsgDataCenterObserver(@NonNull MessageListener observer) {
    LongLinkClient.unregisterObserver(observer);
  }
}
