/*
 * Acts as a filter predicate that lets messages through only when the pair and its second element
 * are both non-null. It does not look at the messages or use the ChatManager it holds.
 */
package app.im.chat2;

import android.util.Pair;

import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;

import rx.functions.Func1;

public class PairPresenceFilter implements Func1<ArrayList<MsgEntity>, Boolean> {
    public final ChatManager chatManager;
    public final Pair pair;

    public PairPresenceFilter(ChatManager chatManager, Pair pair) {
        this.chatManager = chatManager;
        this.pair = pair;
    }

    @Override
    public Boolean call(ArrayList<MsgEntity> msgEntities) {
        return pair != null && pair.second != null;
    }
}
