package app.address.callback;

import android.view.View;

/**
 * Any click on the attached view (the close icon) dismisses the picker; the view is ignored.
 */
public class AddressReloadClickListener implements View.OnClickListener {
    public final AddressSelectorFragment presenter;

    public AddressReloadClickListener(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.dismissSafely();
    }
}
