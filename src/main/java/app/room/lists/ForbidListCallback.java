/*
 * Receives the forbidden-user list response and routes it back into the ForbidListRepository that
 * created it, either as JSON text or as an error.
 */
package app.room.lists;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.network.api.RspNvwaDefault;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;

import rx.functions.Action1;

public class ForbidListCallback implements Action1<RspNvwaDefault> {

    public final ForbidListRepository repository;

    public ForbidListCallback(ForbidListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(RspNvwaDefault result) {
        // A missing entity is treated like a failure, so the ForbidUserLists cast below only runs
        // on a non-null result.
        if (result.isSuccess && result.getResultEntity() != null) {
            ForbidListRepository.forwardMessage(repository, ((ForbidUserLists) result.getResultEntity()).toJson());
        } else {
            ForbidListRepository.forwardError(repository, new NvwaError(result.getErrorCode(), result.errorMessage));
        }
    }
}
