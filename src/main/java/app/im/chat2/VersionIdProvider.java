/*
 * Ignores its input and returns a version id read from the ChatManager singleton. Type 0 gives the
 * maximum version id, type 1 gives the last version id, and any other type gives 0. These are the
 * same type codes that ContactsRequestFactory uses.
 */
package app.im.chat2;

import rx.functions.Func1;

public class VersionIdProvider implements Func1<Long, Long> {
    public final ChatManager chatManager;
    public final int type;

    public VersionIdProvider(ChatManager chatManager, int type) {
        this.chatManager = chatManager;
        this.type = type;
    }

    @Override
    public Long call(Long aLong) {
        long versionId = 0L;
        if (type == 0) {
            versionId = ChatManager.getInstance().getMaxVersionId();
        } else if (type == 1) {
            versionId = ChatManager.getInstance().getLastVersionId();
        }
        return versionId;
    }
}
