/*
 * Acts as a filter predicate that accepts a response only when it is non-null and carries a result
 * entity. It checks no success flag, and the ChatManager it holds is not used.
 */
package app.im.chat2;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.entities.BaseModel;

import rx.functions.Func1;

public class ResponseValidator implements Func1<RspInkeDefault<BaseModel>, Boolean> {
    public final ChatManager chatManager;

    public ResponseValidator(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Boolean call(RspInkeDefault<BaseModel> baseModelRspInkeDefault) {
        return baseModelRspInkeDefault != null && baseModelRspInkeDefault.getResultEntity() != null;
    }
}
