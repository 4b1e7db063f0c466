/*
 * Callback that receives the address model a picker reports as chosen.
 */
package app.address.callback;

import com.wellara.eos.dalrovel.address.AddressModel;

public interface AddressSelectListener {
    void onAddressSelected(AddressModel addressModel);
}
