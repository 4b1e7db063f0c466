/*
 * Maps a version id to a contacts request on ChatManager's api, with the id set as the parameter's
 * version_id: type 0 fetches new contacts and type 1 fetches history contacts.
 */
package app.im.chat2;

import com.obronix.common.im.data.net.param.HistoryContactsParam;
import com.obronix.common.im.data.net.param.NewContactsParam;
import com.obronix.common.im.data.net.response.ContactsListModel;
import com.obronix.common.im.data.net.response.IMResponser;

import rx.Observable;
import rx.functions.Func1;

public class ContactsRequestFactory implements Func1<Long, Observable<IMResponser<ContactsListModel>>> {
    public final ChatManager chatManager;
    public final int type;

    public ContactsRequestFactory(ChatManager chatManager, int type) {
        this.chatManager = chatManager;
        this.type = type;
    }

    private Observable<IMResponser<ContactsListModel>> buildRequest(Long versionId) {
        Observable<IMResponser<ContactsListModel>> observable = null;
        // Any type other than 0 or 1 leaves observable null, so call returns null instead of a
        // request.
        if (type == 0) {
            NewContactsParam param = new NewContactsParam();
            param.setVersion_id(versionId);
            observable = chatManager.api.fetchNewContacts(param);
        } else if (type == 1) {
            HistoryContactsParam param = new HistoryContactsParam();
            param.setVersion_id(versionId);
            observable = chatManager.api.fetchHistoryContacts(param);
        }
        return observable;
    }

    @Override
    public Observable<IMResponser<ContactsListModel>> call(Long versionId) {
        return buildRequest(versionId);
    }
}
