/*
 * Process-wide holder of the InitBuilder shared by the chat repositories: createBuilder makes a
 * new one, getBuilder hands it to BaseChatRepository constructors, and release frees its
 * connection interface and drops it.
 */
package app.branofen.repository;

import com.obronix.common.baselibcomponent.base.Singleton;
import com.obronix.common.pubchats.api.InitBuilder;

import app.branofen.connection.BranoFenConnectionInterface;

public class BranoFenManager extends BaseChatRepository{
    /**
     * Supplies the instance returned by getInstance, built by RepositoryFactory.create.
     */
    public static Singleton<BranoFenManager> FACTORY = new RepositoryFactory();
    public InitBuilder builder2 = null;

    public BranoFenManager() {
        super(null, null);
    }

    public static BranoFenManager getInstance() {
        return FACTORY.get();
    }

    /**
     * 释放连接接口并清空构建器
     */
    public void release(){
        // Requires createBuilder to have run since the last release, because builder2 is read here
        // without a null check.
        if (builder2.connectionInterface instanceof BranoFenConnectionInterface){
            ((BranoFenConnectionInterface) builder2.connectionInterface).release();
        }
        builder2 = null;
    }

    public InitBuilder getBuilder(){
        return builder2;
    }

    public InitBuilder createBuilder(){
        builder2 = new InitBuilder();
        return builder2;
    }
}
