/*
 * Receives the response to a notice delete request and, when the response is successful, posts the
 * deleted row's position to the view model's deleteResult as a success resource.
 */
package app.notice.list;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.RspNvwaDefault;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;

/**
 * 直播预告  删除预告 Subscriber
 *
 */
public class LiveNoticeActionSubscriber extends LiveDataSubscriber<RspNvwaDefault<BaseModel>> {

    public final LiveNoticeListViewModel viewModel;
    /**
     * The adapter position of the row being deleted, kept from construction because the response
     * itself carries no position.
     */
    public final Integer index;

    public LiveNoticeActionSubscriber(
            LiveNoticeListViewModel liveNoticeListViewModel,
            String tag,
            MutableLiveData mLiveData,
            Integer pos) {

        super(tag, mLiveData);
        viewModel = liveNoticeListViewModel;
        index = pos;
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
