/*
 * Base for typed message sources. Each subclass names one item type through getType, and
 * onHandleMessage forwards only items whose type equals it, as the body's string form. The
 * constructor takes whatever ConnectionInterface ConnImplManager holds at that moment, which
 * AbsConnMsgCenterManager sets. setListener registers the source through that interface and skips
 * registration when it is null.
 */
package com.obronix.common.newconnection.api.datasource;

import android.support.annotation.NonNull;

import com.obronix.common.newconnection.api.ConnImplManager;
import com.obronix.common.newconnection.api.ConnectionInterface;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.newconnection.api.listener.ConnMsgListener;

public abstract class ConnectionDataSource implements ConnMsgListener {

    public ConnectionInterface connectionInterface;
    public ConnectionDataSourceListener listener;

    public abstract String getType();


    public ConnectionDataSource() {

        if (connectionInterface == null) {
            connectionInterface = ConnImplManager.getInstance().getConnectionInterface();
        }
    }

    /**
     * 提供默认的过滤器
     */
    public boolean matchEventType(MsgItemResEntity response) {
        // Compares with equals on getType's result, so getType must not return null. An item whose
        // type is null simply does not match.
        return getType().equals(response.type);
    }

    @Override
    public void onHandleMessage(String event, @NonNull MsgItemResEntity response) {
        if (matchEventType(response)) {
            // setListener must have been called before messages arrive, since listener is used
            // here without a check.
            listener.onNewConnectionMsg(response.body.toString());
        }
    }

    public void setConnectionInterface(ConnectionInterface connectionInterface) {
        this.connectionInterface = connectionInterface;
    }


    /**
     * 设置监听者 并注册
     */
    public void setListener(ConnectionDataSourceListener listener) {
        this.listener = listener;
        if (connectionInterface != null) {
            connectionInterface.registerConnection(this);
        }
    }




    public interface ConnectionDataSourceListener {
        void onNewConnectionMsg(String jsonMsg);
    }
}
