/*
 * Common base for the chat repositories, tying each data source to the connection interface held
 * by the BranoFenManager builder.
 */
package app.branofen.repository;

import com.obronix.common.newconnection.api.AbstractConnRepository;
import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;
import com.obronix.common.pubchats.api.InitBuilder;

import app.branofen.connection.BranoFenConnectionInterface;

public abstract class BaseChatRepository<T> extends AbstractConnRepository<T>{
    public InitBuilder builder = null;
    public BaseChatRepository(ConnectionDataSource dataSource, Class<T> tClass) {
        this(dataSource, tClass, false);
    }
    public BaseChatRepository(ConnectionDataSource dataSource, Class<T> tClass, boolean isEnterRoomFirstConn) {
        super(tClass);
        // Null skips registration; BranoFenManager passes null so building the singleton does not
        // call back into getInstance.
        if (null != dataSource) {
            // A non-null data source requires BranoFenManager.createBuilder to have run first;
            // until then getBuilder returns null and reading connectionInterface below throws.
            builder = BranoFenManager.getInstance().getBuilder();
            // 进房首次连接与普通连接分别登记数据源类型
            if (isEnterRoomFirstConn){
                if (builder.connectionInterface instanceof BranoFenConnectionInterface){
                    ((BranoFenConnectionInterface) builder.connectionInterface).addEnterRoomDataSourceType(dataSource.getType());
                }
            } else{
                if (builder.connectionInterface instanceof BranoFenConnectionInterface){
                    ((BranoFenConnectionInterface) builder.connectionInterface).addDataSourceType(dataSource.getType());
                }
            }
            // Runs for every non-null data source after its type is recorded, so the source sends
            // through the same interface the builder holds.
            dataSource.setConnectionInterface(builder.getConnectionInterface());
        }
    }
}
