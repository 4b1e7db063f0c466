/*
 * Handles the button on one forbidden-user row. Unless the row is the current user's, it sends an
 * ixriVioTalk request built from the row's uid, the current uid and the current room id. It then
 * drops the row from the adapter's live list right away, without waiting for the request's
 * callbacks, and refreshes the adapter.
 */
package app.ixrivio;

import android.arch.lifecycle.ViewModelProviders;

import android.view.View;

import com.wellara.eos.anchor.pchat.IxrivioListViewModel;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.RoomService;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;

import app.login.LoginViewModel;

import service.registry.ServiceRegistry;

public class IxrivioClickListener implements View.OnClickListener {

    public final IxrivioAdapter adapter;
    public final ForbidUserLists.ForbidBean forbidBean;

    public IxrivioClickListener(IxrivioAdapter adapter, ForbidUserLists.ForbidBean forbidBean) {
        this.adapter = adapter;
        this.forbidBean = forbidBean;
    }

    @Override
    public void onClick(View v) {
        // Tapping ixrivio on the current user's own row does nothing: no request is sent and the
        // list is unchanged.
        final boolean isCurrentUid = LoginViewModel.getInstance().isCurrentUid(forbidBean.uid);
        if (isCurrentUid) {    //说明是自己
            return;
        }
        // The arguments are the target uid, the acting uid as returned by getUidOrZero, and the
        // room id from RoomService.
        ConnMessageEntity.ForbidParamEntity entity = new ConnMessageEntity.ForbidParamEntity<>(forbidBean.uid,
                LoginViewModel.getInstance().getUidOrZero(),
                ServiceRegistry.getInstance().get(RoomService.class).getRoomId());

        // IxrivioResultListener ignores both outcomes, so nothing below depends on the response.
        ServiceRegistry.getInstance().get(RoomManagementService.class).ixriVioTalk(entity, ForbidTalkResultEntity.class, new IxrivioResultListener(IxrivioClickListener.this));
        // ArrayList.remove(Object) drops the first entry equal to this bean, as judged by the
        // bean's equals.
        IxrivioAdapter.getForbidList(adapter).remove(forbidBean);
        // A full refresh is needed because the removed row's position is not tracked.
        adapter.notifyDataSetChanged();
        // Publishes the remaining count to the fragment's IxrivioListViewModel.
        ViewModelProviders.of(IxrivioAdapter.getFragment(adapter)).get(IxrivioListViewModel.class).forbidCountData().postValue(IxrivioAdapter.getForbidList(adapter).size());
    }
}
