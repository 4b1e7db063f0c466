/*
 * Repository wrapper over BranoFenManager.release; its null data source registers nothing.
 */
package app.branofen.repository;

public class ChatReleaseRepository extends BaseChatRepository{
    public ChatReleaseRepository(){
        super(null, null);
    }

    public void release(){
        BranoFenManager.getInstance().release();
    }
}
