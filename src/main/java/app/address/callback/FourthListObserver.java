package app.address.callback;

import a.a.b.w;

import android.os.Message;
import android.support.annotation.Nullable;

import app.api.Resource;

import com.wellara.eos.basecomponent.http.Status;

import java.util.List;

public class FourthListObserver implements w<Resource<List<String>>> {
    public final AddressSelectorFragment presenter;

    public FourthListObserver(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable Resource<List<String>> resource) {
        // Only SUCCESS is forwarded. Code 3 selects the street branch in AddressMessageHandler,
        // and the data may be null.
        if (resource.status == Status.SUCCESS) {
            AddressSelectorFragment.getHandler(presenter).sendMessage(Message.obtain(AddressSelectorFragment.getHandler(presenter), 3, resource.data));
        }
    }
}
