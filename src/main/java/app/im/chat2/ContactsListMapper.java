/*
 * Turns a contacts-list response into the list of contact entities and updates ChatManager along
 * the way. A response that is null or not successful yields null. Otherwise the unread total is
 * sent to ChatManager listeners before the emptiness check, so listeners get the count even when
 * no contacts came back. A non-empty result updates the stored contact versions and saves the
 * list, and that same list is returned.
 */
package app.im.chat2;

import com.obronix.common.im.data.net.response.ContactsListModel;
import com.obronix.common.im.data.net.response.IMResponser;
import com.obronix.common.im.domain.entity.ContactPersonEntity;

import java.util.ArrayList;

import rx.functions.Func1;

public class ContactsListMapper implements Func1<IMResponser<ContactsListModel>, ArrayList<ContactPersonEntity>> {
    public final ChatManager chatManager;

    public ContactsListMapper(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public ArrayList<ContactPersonEntity> call(IMResponser<ContactsListModel> imResponser) {
        boolean validResponse = imResponser != null && imResponser.isSuccess();
        if (!validResponse) {
            return null;
        }
        if (imResponser.getResultEntity() != null) {
            chatManager.notifyListeners(imResponser.getResultEntity().total_unread_count);
        }
        if (chatManager.isContactsEmpty(imResponser)) { //为空
            return null;
        }
        chatManager.updateContactVersions(imResponser);
        ArrayList<ContactPersonEntity> contactPersonEntities = imResponser.getResultEntity().contactEntities;
        chatManager.saveContactList(contactPersonEntities);
        return contactPersonEntities;
    }
}
