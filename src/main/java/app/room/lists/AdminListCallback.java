/*
 * Receives the admin-list response from the data source subscription and routes it back into the
 * AdminListRepository that created it, either as JSON text or as an error.
 */
package app.room.lists;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.network.api.RspNvwaDefault;
import com.obronix.common.roomcomponent.api.entity.AdministratorLists;

import rx.functions.Action1;

public class AdminListCallback implements Action1<RspNvwaDefault> {

    public final AdminListRepository repository;

    public AdminListCallback(AdminListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(RspNvwaDefault result) {
        // A success flag alone is not enough: a null entity also takes the error path, so the cast
        // on the next line never sees null.
        if (result.isSuccess && result.getResultEntity() != null) {
            AdminListRepository.forwardMessage(repository, ((AdministratorLists) result.getResultEntity()).toJson());
        } else {
            AdminListRepository.forwardError(repository, new NvwaError(result.getErrorCode(), result.errorMessage));
        }
    }
}
