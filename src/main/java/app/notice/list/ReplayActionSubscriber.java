/*
 * Receives the response to a replay delete request and, when the response is successful, posts the
 * deleted row's position to the replay view model's deleteResult as a success resource.
 */
package app.notice.list;

import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.RspNvwaDefault;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;

/**
 * 直播回看模块   删除 直播回看 Subscriber
 *
 */
public class ReplayActionSubscriber extends LiveDataSubscriber<RspNvwaDefault<BaseModel>> {

    public final LiveReplayListViewModel viewModel;
    /**
     * The adapter position of the replay row being deleted, kept from construction because the
     * response itself carries no position.
     */
    public final Integer index;

    public ReplayActionSubscriber(
            LiveReplayListViewModel liveReplayListViewModel,
            String tag,
            MutableLiveData mLiveData,
            Integer position) {
        super(tag, mLiveData);
        viewModel = liveReplayListViewModel;
        index = position;

    }

    @Override
    public void onNext(RspNvwaDefault<BaseModel> rspEntity) {
        super.onNext(rspEntity);
        // A null or unsuccessful response posts nothing to deleteResult, and the base class's
        // onNext has already run in either case.
        if(rspEntity!= null && rspEntity.isSuccess()){
            viewModel.deleteResult.setValue(Resource.success(index));
        }
    }
}
