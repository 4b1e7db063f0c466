/*
 * Builds a FirstScreenInfo from a chats-list response for the version id given at construction. A
 * null response or a null result entity yields null and changes nothing. Otherwise the local
 * conversation for that version is deleted first, and then ChatManager fills the new info from the
 * response.
 */
package app.im.chat2;

import com.obronix.common.im.data.net.response.ChatsListModel;
import com.obronix.common.im.data.net.response.FirstScreenInfo;
import com.obronix.common.im.data.net.response.IMResponser;

import rx.functions.Func1;

public class FirstScreenMapper implements Func1<IMResponser<ChatsListModel>, FirstScreenInfo> {
    public final ChatManager chatManager;
    public final long versionId;

    public FirstScreenMapper(ChatManager chatManager, long versionId) {
        this.chatManager = chatManager;
        this.versionId = versionId;
    }

    @Override
    public FirstScreenInfo call(IMResponser<ChatsListModel> imResponser) {
        if (imResponser == null || imResponser.getResultEntity() == null) {
            return null;
        }
        final FirstScreenInfo firstScreenInfo = new FirstScreenInfo();
        chatManager.deleteLocalConversation(versionId);
        chatManager.fillFirstScreenInfo(imResponser, firstScreenInfo);
        return firstScreenInfo;
    }
}
