package app.sdk.common.base.core.thread;

import android.os.HandlerThread;

import com.quavatro.ingkee.base.utils.guava.Suppliers;

import java.util.function.Supplier;

public class WorkerThreads {
    /**
     * One shared background thread with a looper, started on first use.
     */
    public static final Supplier<HandlerThread> handlerThread = Suppliers.synchronizedSupplier(Suppliers.memoize(() -> {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        return thread;
    }));
}
