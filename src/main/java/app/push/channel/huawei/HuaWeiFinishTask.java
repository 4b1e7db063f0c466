/*
 * Runnable that calls finish on the given dispatcher, so the finish call can be posted as a task.
 */
package app.push.channel.huawei;

import com.quavatro.ikpush.platform.huawei.HuaWeiPushDispatcher;

public class HuaWeiFinishTask implements Runnable {

    public final HuaWeiPushDispatcher dispatcher;

    public HuaWeiFinishTask(HuaWeiPushDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.finish();
    }
}
