package app.branofen.repository;

import com.obronix.common.baselibcomponent.base.Singleton;

/*
 * RepositoryFactory为PubChatManager在Singleton中创建返回PubChatManager实例。
 */
public final class RepositoryFactory extends Singleton<BranoFenManager> {
    /**
     * 创建PubChatManager实例
     * @return BranoFenManager实例
     */
    @Override
    public BranoFenManager create() {
        // Supplies the BranoFenManager that getInstance obtains through FACTORY.get().
        return new BranoFenManager();
    }
}
