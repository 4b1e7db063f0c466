/*
 * Builds each Session the connection layer asks for, set up from the shared ConnConfigBuilder as
 * it stands at the moment of creation.
 */
package app.connection;

import com.obronix.common.baselibcomponent.interceptor.Interceptor;
import app.longconn.core.codec.LongConnectionCodec;
import app.longconn.core.codec.ShortConnectionCodec;
import app.longconn.core.config.SessionConfig;
import app.longconn.push.PushManager;
import app.longconn.session.DefaultSession;
import app.longconn.session.Session;
import app.longconn.session.SessionFactory;
import app.longconn.support.interceptor.ConnectionTagInterceptor;

import java.util.Iterator;

/**
 * session 参数生成
 */
public class ConnSessionFactory implements SessionFactory {
    public final ConnFacade.ConnConfigBuilder builder;

    public ConnSessionFactory(ConnFacade.ConnConfigBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Session create(SessionConfig config) {
        // The codec follows the builder's longConnection flag, which is false by default, so the
        // short-connection codec is used unless setLongConnection(true) was called. Interceptors
        // are added in a fixed order: the tag interceptor, then the push interceptor bound to this
        // session, then the builder's extras in insertion order.
        final Session session = new DefaultSession(config);
        // codec
        session.setCodec(ConnFacade.ConnConfigBuilder.isLongConnection(builder) ? new LongConnectionCodec() : new ShortConnectionCodec());
        // 添加拦截器
        session.addInterceptor(new ConnectionTagInterceptor("Connection"));
        // 推送拦截器
        session.addInterceptor(PushManager.getInstance().createInterceptor(session));
        // 其它拦截器
        if (ConnFacade.ConnConfigBuilder.getInterceptors(builder) != null) {
            // Iterates a snapshot of the copy-on-write list, so a concurrent add or remove on the
            // builder cannot break the loop.
            Iterator<Interceptor> interceptorIterator = ConnFacade.ConnConfigBuilder.getInterceptors(builder).iterator();
            while (interceptorIterator.hasNext()) {
                // 添加其它的拦截器
                final Interceptor next = interceptorIterator.next();
                session.addInterceptor(next);
            }
        }
        return session;
    }
}
