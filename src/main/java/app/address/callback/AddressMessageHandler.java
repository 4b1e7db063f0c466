/*
 * Applies loaded address lists to the shared picker fragment on the handler's thread, with one
 * message per level. The message code selects the level. Code 0 fills the first list. Codes 1 to 3
 * fill the next lists, and they advance currentLevel only when the list has items; otherwise they
 * call notifySelection. After every message, including unknown codes, the tabs, empty view and
 * scroll position are refreshed from the fragment's state.
 */
package app.address.callback;

import android.os.Handler;
import android.os.Message;

import java.util.List;

public class AddressMessageHandler implements Handler.Callback {
    public final AddressSelectorFragment presenter;

    public AddressMessageHandler(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what is the level code sent by the four list observers (0 to 3), and msg.obj carries
        // the list, cast unchecked to List<String>.
        switch (msg.what) {
            // Level 0 installs its adapter without a hasItems check and leaves currentLevel
            // unchanged.
            case 0:
                presenter.provinces = (List<String>) msg.obj;
                presenter.provinceAdapter.notifyDataSetChanged();
                presenter.listView.setAdapter(presenter.provinceAdapter);
                presenter.provinceAdapter.setData(presenter.provinces);
                presenter.provinceAdapter.notifyDataSetChanged();
                break;
            case 1:
                presenter.cities = (List<String>) msg.obj;
                // When hasItems is false, the list view keeps its previous adapter, currentLevel
                // stays where it was, and notifySelection is called instead.
                if (AddressSelectorFragment.hasItems(presenter.cities)) {
                    presenter.listView.setAdapter(presenter.cityAdapter);
                    // currentLevel is read by LoadAddressRunnable to choose which tab the
                    // indicator animates to.
                    presenter.currentLevel = 1;
                    presenter.cityAdapter.setData(presenter.cities);
                    presenter.cityAdapter.notifyDataSetChanged();
                }else{
                    presenter.notifySelection();
                }
                break;
            case 2:
                presenter.districts = (List<String>) msg.obj;
                presenter.districtAdapter.notifyDataSetChanged();
                if (AddressSelectorFragment.hasItems(presenter.districts)) {
                    presenter.listView.setAdapter(presenter.districtAdapter);
                    presenter.districtAdapter.setData(presenter.districts);
                    presenter.districtAdapter.notifyDataSetChanged();
                    presenter.currentLevel = 2;
                }else{
                    presenter.notifySelection();
                }
                break;
            case 3:
                presenter.streets = (List<String>) msg.obj;
                presenter.streetAdapter.notifyDataSetChanged();
                if (AddressSelectorFragment.hasItems(presenter.streets)) {
                    presenter.listView.setAdapter(presenter.streetAdapter);
                    presenter.streetAdapter.setData(presenter.streets);
                    presenter.streetAdapter.notifyDataSetChanged();
                    presenter.currentLevel = 3;
                } else {
                    presenter.notifySelection();
                }
                break;
            default:
                break;
        }
        // These calls run for every message code, so the tabs, empty view and scroll position
        // follow whatever level and lists were just set.
        presenter.refreshTabVisibility();
        presenter.updateEmptyStateView();
        presenter.postScrollToSelected();
        // Returning true marks the message as handled, so the Handler does not also pass it to its
        // own handleMessage.
        return true;
    }
}
