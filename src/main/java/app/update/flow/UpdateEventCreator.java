/*
 * Parcelable creator for UpdateEvent that rebuilds an instance through its Parcel constructor;
 * newArray returns an array of nulls of the given size.
 */
package app.update.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellara.eos.basecomponent.update.UpdateEvent;

public final class UpdateEventCreator implements Parcelable.Creator<UpdateEvent> {
    @Override
    public UpdateEvent createFromParcel(Parcel source) {
        return new UpdateEvent(source);
    }

    @Override
    public UpdateEvent[] newArray(int size) {
        return new UpdateEvent[size];
    }
}
