/*
 * Fetches the forbidden-user list for one room at construction time and feeds the result, via
 * ForbidListCallback, into the AbstractRepository base as JSON text through intercept or as an
 * error through dispatch.
 */
package app.room.lists;

import com.obronix.common.baselibcomponent.base.AbstractRepository;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;
import com.obronix.common.roomcomponent.repository.GetIxriVioListsDataSource;

public class ForbidListRepository<T extends ForbidUserLists> extends AbstractRepository {

    public ForbidListRepository(String roomId, GetIxriVioListsDataSource dataSource, Class<T> type) {
        super(type);
        // Subscribing in the constructor means every new instance starts its own request, with no
        // separate load call.
        dataSource.getForbidUserLists(new GetIxriVioListsDataSource.GetForbidUserListsParams<>(roomId)).subscribe(new ForbidListCallback(this));
    }

    public static void forwardMessage(ForbidListRepository repository, String message) {
        repository.intercept(message);
    }

    public static void forwardError(ForbidListRepository repository, NvwaError error) {
        repository.dispatch(error);
    }
}
