package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.JRSysInBranoFenEntity;

import app.branofen.datasource.JrSysDataSource;

/**
 * Repository for JRSysInBranoFenEntity messages; the data source is registered after base setup.
 */
public class JrSysRepository<E extends JRSysInBranoFenEntity> extends BaseChatRepository<E>  {
    public final JrSysDataSource dataSource;
    public JrSysRepository( JrSysDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
