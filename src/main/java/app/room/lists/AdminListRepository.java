/*
 * Fetches the admin list for one room at construction time and feeds the result, via
 * AdminListCallback, into the AbstractRepository base as JSON text through intercept or as an
 * error through dispatch.
 */
package app.room.lists;

import com.obronix.common.baselibcomponent.base.AbstractRepository;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.roomcomponent.api.entity.AdministratorLists;
import com.obronix.common.roomcomponent.repository.ManagerListsDataSource;

public class AdminListRepository<T extends AdministratorLists> extends AbstractRepository {

    public AdminListRepository(String roomId, ManagerListsDataSource dataSource, Class<T> type) {
        super(type);
        // Subscribing in the constructor means every new instance starts its own request.
        dataSource.getManagerLists(new ManagerListsDataSource.GetManagerListsParams<>(roomId)).subscribe(new AdminListCallback(this));
    }

    public static void forwardMessage(AdminListRepository repository, String message) {
        repository.intercept(message);
    }

    public static void forwardError(AdminListRepository repository, NvwaError error) {
        repository.dispatch(error);
    }
}
