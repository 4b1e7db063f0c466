package app.longconn.session;

import android.support.annotation.Nullable;

import com.obronix.common.baselibcomponent.interceptor.Interceptor;

import app.longconn.core.codec.Codec;
import core.framework.longlink.message.observer.MessageListener;

import java.io.IOException;

/**
 * One connection to the long-connection server: connect opens the socket, login logs the user in
 * and starts the heartbeats. Incoming messages go through the interceptors in the order added;
 * an interceptor that returns Boolean.TRUE ends the pass.
 */
public interface Session {
    /**
     * Failure codes of the client itself; codes from the server are positive.
     */
    int ERROR_NOT_CONNECTED = -1;
    int ERROR_TIMEOUT = -2;
    int ERROR_CLOSED = -3;
    int ERROR_IO = -4;

    void setCodec(Codec codec);

    void addInterceptor(Interceptor interceptor);

    void removeInterceptor(Interceptor interceptor);

    boolean isConnected();

    /**
     * Sends a message packet whose body is the JSON text msg; the callback hears the server's
     * acknowledgement.
     */
    void send(String msg, SendCallback callback);

    /**
     * Sends a packet of the given channel (packet type) with content as its body; the listener
     * gets the answer packet, or a failure packet made here ("code" below zero, "msg").
     */
    void sendPacket(String channel, String content, MessageListener listener);

    void connect() throws IOException;

    void login() throws IOException;

    void close();

    interface SendCallback {
        void onSuccess();

        void onFail(int code, @Nullable Throwable e);
    }
}
