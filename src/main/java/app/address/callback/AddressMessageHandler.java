package app.address.callback;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Applies loaded lists on the handler's looper. Codes 0–3 must match those sent by
 * FirstListObserver through FourthListObserver.
 */
public class AddressMessageHandler implements Handler.Callback {
    public final AddressSelectorFragment presenter;

    public AddressMessageHandler(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Provinces are shown even when the list is empty, and the current level is not
            // changed here.
            case 0:
                AddressSelectorFragment.setProvinces(presenter, (List<String>) msg.obj);
                AddressSelectorFragment.getProvinceAdapter(presenter).notifyDataSetChanged();
                AddressSelectorFragment.getListView(presenter).setAdapter(AddressSelectorFragment.getProvinceAdapter(presenter));
                AddressSelectorFragment.getProvinceAdapter(presenter).setData(AddressSelectorFragment.getProvinces(presenter));
                AddressSelectorFragment.getProvinceAdapter(presenter).notifyDataSetChanged();
                break;
            case 1:
                AddressSelectorFragment.setCities(presenter, (List<String>) msg.obj);
                // A city list with items moves to level 1. Otherwise notifySelection is called and
                // the level stays unchanged.
                if (AddressSelectorFragment.hasItems(AddressSelectorFragment.getCities(presenter))) {
                    AddressSelectorFragment.getListView(presenter).setAdapter(AddressSelectorFragment.getCityAdapter(presenter));
                    AddressSelectorFragment.setCurrentLevel(presenter, 1);
                    AddressSelectorFragment.getCityAdapter(presenter).setData(AddressSelectorFragment.getCities(presenter));
                    AddressSelectorFragment.getCityAdapter(presenter).notifyDataSetChanged();
                }else{
                    AddressSelectorFragment.notifySelection(presenter);
                }
                break;
            case 2:
                AddressSelectorFragment.setDistricts(presenter, (List<String>) msg.obj);
                AddressSelectorFragment.getDistrictAdapter(presenter).notifyDataSetChanged();
                // Same rule as for cities: districts set level 2 only when present.
                if (AddressSelectorFragment.hasItems(AddressSelectorFragment.getDistricts(presenter))) {
                    AddressSelectorFragment.getListView(presenter).setAdapter(AddressSelectorFragment.getDistrictAdapter(presenter));
                    AddressSelectorFragment.getDistrictAdapter(presenter).setData(AddressSelectorFragment.getDistricts(presenter));
                    AddressSelectorFragment.getDistrictAdapter(presenter).notifyDataSetChanged();
                    AddressSelectorFragment.setCurrentLevel(presenter, 2);
                }else{
                    AddressSelectorFragment.notifySelection(presenter);
                }
                break;
            case 3:
                AddressSelectorFragment.setStreets(presenter, (List<String>) msg.obj);
                AddressSelectorFragment.getStreetAdapter(presenter).notifyDataSetChanged();
                // Streets likewise set level 3 only when present.
                if (AddressSelectorFragment.hasItems(AddressSelectorFragment.getStreets(presenter))) {
                    AddressSelectorFragment.getListView(presenter).setAdapter(AddressSelectorFragment.getStreetAdapter(presenter));
                    AddressSelectorFragment.getStreetAdapter(presenter).setData(AddressSelectorFragment.getStreets(presenter));
                    AddressSelectorFragment.getStreetAdapter(presenter).notifyDataSetChanged();
                    AddressSelectorFragment.setCurrentLevel(presenter, 3);
                } else {
                    AddressSelectorFragment.notifySelection(presenter);
                }
                break;
            default:
                break;
        }
        // Runs for every message, including unknown codes, after the lists above are updated.
        AddressSelectorFragment.refreshTabs(presenter);
        AddressSelectorFragment.updateEmptyState(presenter);
        AddressSelectorFragment.scrollToSelected(presenter);
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
