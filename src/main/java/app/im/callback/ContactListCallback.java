/*
 * Receives the contact list; the list may be null, so implementations must check it.
 */
package app.im.callback;

import android.support.annotation.Nullable;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

import java.util.ArrayList;

public interface ContactListCallback {
    void onContactsLoaded(@Nullable ArrayList<ContactPersonEntity> contacts);
}
