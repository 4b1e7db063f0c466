package app.ixrivio;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener;

/**
 * Both callbacks do nothing, so the row removed by IxrivioClickListener stays removed even when
 * the request fails.
 */
public class IxrivioResultListener implements ForbidTalkResultListener<ForbidTalkResultEntity> {

    public final IxrivioClickListener owner;

    public IxrivioResultListener(IxrivioClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNewData(ForbidTalkResultEntity data) {

    }

    @Override
    public void onError(NvwaError error) {

    }
}
