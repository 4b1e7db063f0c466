/*
 * Acts as a RequestQueue result callback that hands a loaded contacts list to each registered
 * listener.
 */
package app.im.chat2;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

import app.im.callback.ContactListCallback;

import java.util.ArrayList;

public class ContactsResultDispatcher implements RequestQueue.ResultCallback<ArrayList<ContactPersonEntity>> {
    public final ChatManager chatManager;
    /**
     * Raw list; each element is cast to ContactListCallback during dispatch, so an element of any
     * other type throws ClassCastException inside onResult.
     */
    public final ArrayList listeners;

    public ContactsResultDispatcher(ChatManager chatManager, ArrayList listeners) {
        this.chatManager = chatManager;
        this.listeners = listeners;
    }

    @Override
    public void onResult(ArrayList<ContactPersonEntity> result) {
        // A null listener list is skipped. The result can itself be null, because
        // QueueErrorDispatcher delivers null when a request fails.
        if (listeners != null) {
            for (ContactListCallback callback : (ArrayList<ContactListCallback>) listeners) {
                callback.onContactsLoaded(result);
            }
        }
    }
}
