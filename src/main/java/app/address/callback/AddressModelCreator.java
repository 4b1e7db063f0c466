/*
 * Parcelable creator that rebuilds AddressModel instances through the model's Parcel constructor
 * and allocates typed arrays when unparceling.
 */
package app.address.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellara.eos.dalrovel.address.AddressModel;

public final class AddressModelCreator implements Parcelable.Creator<AddressModel>  {
    @Override
    public AddressModel createFromParcel(Parcel source) {
        return new AddressModel(source);
    }

    @Override
    public AddressModel[] newArray(int size) {
        return new AddressModel[size];
    }
}
