/*
 * Contract for the room message subscriber: attach message sources, detach them, and add the goods
 * listeners that receive parsed messages.
 */
package app.room.msgdispatch.api;

import app.room.msgmodel.GoodsWindowListener;
import app.room.msgmodel.GpuGoodsListener;

public interface MsgSubscriber {

    void subscribeBus();

    void unSubcribe();

    void register();

    void addGpuListener(GpuGoodsListener l);

    void addGoodsListener(GoodsWindowListener l);

}
