/*
 * Binds a JoinRoomWelcomeDataSource to its repository and forwards isEnterRoomFirstConn, so the
 * type is recorded as an enter-room source or an ordinary one.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.JoinRoomWelcomInBranoFenEntity;

import app.branofen.datasource.JoinRoomWelcomeDataSource;

public class JoinRoomWelcomeRepository<E extends JoinRoomWelcomInBranoFenEntity> extends BaseChatRepository<E> {

    /**
     * Static, so each construction overwrites it and every instance sees the data source of the
     * most recently built one.
     */
    public static JoinRoomWelcomeDataSource dataSource;

    public JoinRoomWelcomeRepository(JoinRoomWelcomeDataSource dataSource, Class<E> tClass, boolean isEnterRoomFirstConn) {
        super(dataSource, tClass, isEnterRoomFirstConn);
        JoinRoomWelcomeRepository.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
