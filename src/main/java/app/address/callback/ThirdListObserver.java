/*
 * Forwards a successful third-level list result to the fragment's handler as message code 2 for
 * AddressMessageHandler to apply.
 */
package app.address.callback;

import android.arch.lifecycle.Observer;

import android.os.Message;
import android.support.annotation.Nullable;

import app.api.Resource;

import com.wellara.eos.basecomponent.http.Status;

import java.util.List;

public class ThirdListObserver implements Observer<Resource<List<String>>> {
    public final AddressSelectorFragment presenter;

    public ThirdListObserver(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable Resource<List<String>> resource) {
        // Anything other than SUCCESS is ignored, leaving the picker's current level and list
        // unchanged.
        if (resource.status == Status.SUCCESS) {
            // The list is passed as msg.obj and is handled later on the handler's thread.
            presenter.handler.sendMessage(Message.obtain(presenter.handler, 2, resource.data));
        }
    }
}
