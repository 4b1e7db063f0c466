/*
 * Forwards a successful first-level list result to the fragment's handler as message code 0, where
 * AddressMessageHandler applies it.
 */
package app.address.callback;

import android.arch.lifecycle.Observer;

import android.os.Message;
import android.support.annotation.Nullable;

import app.api.Resource;

import com.wellara.eos.basecomponent.http.Status;

import java.util.List;

public class FirstListObserver implements Observer<Resource<List<String>>> {

    //加载地址相关的页面
    public final AddressSelectorFragment presenter;

    public FirstListObserver(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable Resource<List<String>> resource) {
        // Only SUCCESS is forwarded; loading and error updates send nothing, so the displayed list
        // keeps its previous content.
        if (resource.status == Status.SUCCESS) {
            // sendMessage queues the list for the handler's thread instead of changing the views
            // inside the observer.
            presenter.handler.sendMessage(Message.obtain(presenter.handler, 0, resource.data));
        }
    }
}
