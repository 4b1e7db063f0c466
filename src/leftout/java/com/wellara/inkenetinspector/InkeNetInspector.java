/*
 * Wraps a native network-diagnostics library. The constructor obtains a native handle, and every
 * test passes that handle to native code. Ping, trace route and bandwidth run as tasks on the
 * instance's pool, CPU frequency runs on its own thread, and the HTTP and NIC-monitor methods call
 * native code directly. Display text reaches the app through transferUIDisplayInfo, which reposts
 * each message on the pool to a weakly held InkeNetUIDisplayPipeline along with the instance and
 * user data. Calls should go constructor, setUIDisplayPipeline, tests, then quitWithResult; after
 * quitWithResult, the queued-test methods return Error and messages are dropped. A separate static
 * pool forwards tracking events by reflection.
 */
package com.wellara.inkenetinspector;

import android.os.Process;
import android.support.annotation.Keep;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * @desc           :   Inke Java interface for inspecting network
 *
 */
public class InkeNetInspector {
    /**
     * Held weakly, so the caller must keep its own strong reference to the pipeline; once it is
     * collected, messages are silently dropped.
     */
    public WeakReference<InkeNetUIDisplayPipeline> mInstancePipeline = null;
    /**
     * Also weak, so user data can arrive as null while the pipeline is still alive.
     */
    public WeakReference<Object> mInstanceUserData = null;
    /**
     * Handle from createNativeInstance; quitWithResult sets it to 0, and the queued-test methods
     * then refuse to queue work.
     */
    public long mInstanceNativeHandle = 0;
    /**
     * Source of speed figures for obtainNICSpeed, getNetStatus and driveNICSpeedMonitor, each of
     * which falls back to a default value if this is null.
     */
    public InkeNetInspectorNICSpeed mNICSpeed =  new InkeNetInspectorNICSpeed();
    /**
     * Per-instance cached pool that runs test tasks and message deliveries; quitWithResult shuts
     * it down and sets it to null, and other methods check for that null.
     */
    public ExecutorService mTaskDispatcher = Executors.newCachedThreadPool();
    /**
     * Shared by all instances and used only by transferTrackingData; quitWithResult does not shut
     * it down.
     */
    public static ExecutorService globalTaskDispatcher;

    /**
     * ping(ArrayList) sums these ordinals and treats 0 as success, so OK must stay the first
     * constant.
     */
    public enum InkeInspectorCode {
        OK,
        Error,
        LibraryDisabled,
        InstanceReferenceInvalid,
        MaxValue
    }

    /**
     * Tags each display message with the test that produced it, so one pipeline can tell apart
     * lines from several tests.
     */
    public enum InkeInspectorType {
        CpuFreq,
        Ping,
        TraceRoute,
        HttpUpload,
        HttpDownload,
        NICSpeed,
        MetricBandwidth,
        MaxValue
    }

    /**
     * Called on a pool thread, not the main thread; the instance argument lets one pipeline serve
     * several inspectors.
     */
    public interface InkeNetUIDisplayPipeline {
        void transferUIDisplayInfo(
                String info,
                InkeInspectorType type,
                boolean isCompleted,
                InkeNetInspector instance,
                Object userData);
    }
    /**
     * Runs one native ping off the caller's thread; here only a failed native call posts a
     * message, the N/A line, marked complete.
     */
    private class InkePingTaskInternal implements Runnable {
        private String mHost = "";
        private int mCount = 4;
        private int mInterval = 1000;

        private InkePingTaskInternal(String host, int count, int interval) {
            mHost = host;
            mCount = count;
            mInterval = interval;
        }

        @Override
        public void run() {
            if (ping(mInstanceNativeHandle, mHost, mCount, mInterval) != InkeInspectorCode.OK) {
                transferUIDisplayInfo("ping " + mHost + " result: N/A", InkeInspectorType.Ping, true);
            }
        }
    }

    /**
     * Shared by both ping overloads: returns Error without queuing when the handle is 0 or the
     * pool is gone; otherwise it returns OK, which means the ping was queued, not that it
     * succeeded.
     */
    private InkeInspectorCode pingInternal(String host, int count, int interval) {
        if (mInstanceNativeHandle == 0 || mTaskDispatcher == null) {
            return InkeInspectorCode.Error;
        } else {
            InkePingTaskInternal task = new InkePingTaskInternal(host, count, interval);
            mTaskDispatcher.execute(task);
            return InkeInspectorCode.OK;
        }
    }

    /**
     * Same pattern as the ping task: the native trace route runs on a pool thread, and only a
     * failure posts a completed N/A line.
     */
    private class InkeTraceRouteInternal implements Runnable {
        private String mHost = "";

        private InkeTraceRouteInternal(String host) {
            mHost = host;
        }

        @Override
        public void run() {
            if (traceRoute(mInstanceNativeHandle, mHost) != InkeInspectorCode.OK) {
                transferUIDisplayInfo("trace route " + mHost + " result: N/A", InkeInspectorType.TraceRoute, true);
            }
        }
    }

    private class InkeMetricBandwidthInternal implements Runnable {
        private String mCommnad = "";

        private InkeMetricBandwidthInternal(String commnad) {
            mCommnad = commnad;
        }

        @Override
        public void run() {
            // On failure the message shows the command with the fixed token replaced by the text
            // default server; any other command text is shown as given.
            if (metricBasicBandwidth(mInstanceNativeHandle, mCommnad) != InkeInspectorCode.OK) {
                String formatCommand = mCommnad.replace(
                        "PseudoCommand.0163F340_1936_11E9_B74F_000EC6FA063B", "default server");
                transferUIDisplayInfo("metric bandwidth " + formatCommand + " failed.", InkeInspectorType.MetricBandwidth, true);
            }
        }
    }

    /**
     * Must run before any other native method; the constructor rejects its result when it is at or
     * below 1000000.
     */
    private native long createNativeInstance();
    private native void releaseNativeInstance(long handle);

    private native InkeInspectorCode calculateCpuFreq(long handle);


    private native InkeInspectorCode ping(long handle, String host, int count, int interval);
    private native InkeInspectorCode traceRoute(long handle, String host);
    private native InkeInspectorCode metricBasicBandwidth(long handle, String commnad);

    /**
     * Needs a live handle, so quitWithResult calls it before releaseNativeInstance.
     */
    private native String quitWithResult(long handle);

    private native InkeInspectorCode httpUpload(long handle, String url, int uploadMBCount, int timeout, int sendTimes);
    private native InkeInspectorCode httpDownload(long handle, String url, int downloadMBCount, int timeout, int receiveTimes);

    private native InkeInspectorCode startNICSpeedMonitor(long handle);
    private native InkeInspectorCode stopNICSpeedMonitor(long handle);

    public native static String libraryVersion();
    public native static void setLibraryEnable(boolean flag);

    static {
        // Loaded in this order on first class initialization; if any library is missing,
        // initialization fails and the class cannot be used.
        System.loadLibrary("c++_shared");
        System.loadLibrary("CommonSDKModule");
        System.loadLibrary("InkeNetInspector");

        globalTaskDispatcher = Executors.newCachedThreadPool();
    }

    @Keep
    public static void transferTrackingData(String eventID, String eventValue) {
        if (globalTaskDispatcher == null || eventID == null || eventValue == null) {
            return;
        }

        class InkeTransferTrackingDataTask implements Runnable {
            private String mEventID = "";
            private String mEventValue = "";

            private InkeTransferTrackingDataTask(String eventID, String eventValue) {
                mEventID = eventID;
                mEventValue = eventValue;
            }

            @Override
            public void run() {
                try {
                    Class cls = Class.forName("com.quavatro.ingkee.mechanism.log.LiveTrackers");
                    Method method = cls.getMethod("sendMediaSdkPushResult", String.class, String.class);
                    // The null receiver works only because the target is called as a static
                    // method; an instance method would make invoke throw, and the catch absorbs
                    // that.
                    method.invoke(null, mEventID, mEventValue);
                } catch (Exception e) {

                }
            }
        }

        InkeTransferTrackingDataTask task = new InkeTransferTrackingDataTask(eventID, eventValue);
        globalTaskDispatcher.execute(task);
    }

    /**
     * Throws instead of returning a half-built object: a handle at or below 1000000, including 0,
     * counts as a failed creation.
     */
    public InkeNetInspector() throws Exception{
        mInstanceNativeHandle = createNativeInstance();

        if (mTaskDispatcher == null || mInstanceNativeHandle <=  1000000) {
            throw new Exception("create instance failed");
        }
    }

    /**
     * Replaces any earlier pipeline; a null pipeline means later messages are dropped at delivery.
     */
    public synchronized InkeInspectorCode setUIDisplayPipeline(InkeNetUIDisplayPipeline pipeline, Object userData) {
        mInstancePipeline = new WeakReference<InkeNetUIDisplayPipeline>(pipeline);
        mInstanceUserData = new WeakReference<Object>(userData);
        return InkeInspectorCode.OK;
    }

    /**
     * Starts a fresh thread at foreground priority on each call instead of using the pool, and
     * returns OK at once; results come through the pipeline.
     */
    public synchronized InkeInspectorCode calculateCpuFreq() {
        Thread calculateThread =
                new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                if (InkeInspectorCode.OK != calculateCpuFreq(mInstanceNativeHandle)) {
                    transferUIDisplayInfo("CPU frequency: N/A", InkeInspectorType.CpuFreq, true);
                }
            }
        });
        calculateThread.start();
        return InkeInspectorCode.OK;
    }


    /**
     * Unlike the queued tests, this, stopNICSpeedMonitor and the HTTP methods call native code on
     * the caller's thread while holding the instance lock, and return the native code directly.
     */
    public synchronized InkeInspectorCode startNICSpeedMonitor() {
        return startNICSpeedMonitor(mInstanceNativeHandle);
    }

    public synchronized InkeInspectorCode stopNICSpeedMonitor() {
        return stopNICSpeedMonitor(mInstanceNativeHandle);
    }

    public synchronized InkeInspectorCode ping(String host) {
        // Defaults: a count of 4 and an interval value of 1000.
        return pingInternal(host, 4, 1000);
    }

        /**
         * Queues one ping per host. For example, three hosts after quitWithResult each give Error
         * (ordinal 1), so the sum is 3 and the result is Error. An empty list sums to 0 and
         * returns OK, and a null list throws NullPointerException.
         */
        public synchronized InkeInspectorCode ping(ArrayList<String> hosts, int count, int interval) {
        int value = 0;
        for(String node : hosts) {
            InkeInspectorCode code = pingInternal(node, count, interval);
            value += code.ordinal();
        }

        return value == 0 ? InkeInspectorCode.OK : InkeInspectorCode.Error;
    }

    /**
     * Uses the same guard as pingInternal; OK means only that the task was queued.
     */
    public synchronized InkeInspectorCode traceRoute(String host) {
        if (mInstanceNativeHandle == 0 || mTaskDispatcher == null) {
            return InkeInspectorCode.Error;
        } else {
            InkeTraceRouteInternal task = new InkeTraceRouteInternal(host);
            mTaskDispatcher.execute(task);
            return InkeInspectorCode.OK;
        }
    }

    public synchronized InkeInspectorCode httpUpload(String url, int uploadMBCount, int timeout, int sendTimes) {
        return httpUpload(mInstanceNativeHandle, url, uploadMBCount, timeout, sendTimes);
    }

    public synchronized InkeInspectorCode httpDownload(String url, int downloadMBCount, int timeout, int receiveTimes) {
        return httpDownload(mInstanceNativeHandle, url, downloadMBCount, timeout, receiveTimes);
    }

    /**
     * Uses the same guard and queuing as traceRoute; the failure text comes from
     * InkeMetricBandwidthInternal.
     */
    public synchronized InkeInspectorCode metricBasicBandwidth(String commnad) {
        if (mInstanceNativeHandle == 0 || mTaskDispatcher == null) {
            return InkeInspectorCode.Error;
        } else {
            InkeMetricBandwidthInternal task = new InkeMetricBandwidthInternal(commnad);
            mTaskDispatcher.execute(task);
            return InkeInspectorCode.OK;
        }
    }

    public synchronized String quitWithResult() {
        // The result is read before the handle is released, because the native call needs the
        // handle to still exist.
        String quitResult = quitWithResult(mInstanceNativeHandle);
        releaseNativeInstance(mInstanceNativeHandle);
        // Zeroing the handle makes the queued-test methods return Error from now on.
        mInstanceNativeHandle = 0;

        if (mTaskDispatcher != null) {
            mTaskDispatcher.shutdown();
            try {
                // Gives running tasks up to 365 ms to finish before shutdownNow interrupts them.
                boolean succeed = mTaskDispatcher.awaitTermination(365, TimeUnit.MILLISECONDS);
                if (!succeed) {
                    mTaskDispatcher.shutdownNow();
                }
            } catch (InterruptedException e) {
                mTaskDispatcher.shutdownNow();
            }

            // Nulling the field makes transferUIDisplayInfo drop later messages and the queued
            // tests refuse work.
            mTaskDispatcher = null;
        }

        return quitResult;
    }

    @Keep
    private void transferUIDisplayInfo(String info, InkeInspectorType type, boolean isCompleted) {
        // Reading the field once into a local means quitWithResult nulling it between the check
        // and execute cannot cause a NullPointerException.
        ExecutorService dispatcher = mTaskDispatcher;
        // Returns early if setUIDisplayPipeline was never called.
        if (dispatcher == null || mInstancePipeline == null) {
            return;
        }

        class InkeTransferDisplayInfoTask implements Runnable {
            private String mText = "";
            private InkeInspectorType mType = InkeInspectorType.MaxValue;
            private boolean mComplete = false;

            private InkeTransferDisplayInfoTask(String text, InkeInspectorType type, boolean complete) {
                mText = text;
                mType = type;
                mComplete = complete;
            }

            @Override
            public void run() {
                // The weak references are resolved at delivery time, so a pipeline collected in
                // between receives nothing.
                InkeNetUIDisplayPipeline pipeline = mInstancePipeline != null ? mInstancePipeline.get() : null;
                Object userData = mInstanceUserData != null ? mInstanceUserData.get() : null;
                if (pipeline != null) {
                    pipeline.transferUIDisplayInfo(mText, mType, mComplete, InkeNetInspector.this, userData);
                }
            }
        }

        InkeTransferDisplayInfoTask task = new InkeTransferDisplayInfoTask(info, type, isCompleted);
        try {
            // A shutdown pool rejects the task; the catch drops the message instead of failing the
            // caller.
            dispatcher.execute(task);
        } catch (RejectedExecutionException e) {
            // The pool has been shut down by quitWithResult; the message is dropped.
        }
    }

    @Keep
    private String obtainNICSpeed() {
        // Returned as is when there is no monitor object.
        String result = "0|0|0|0";
        if (mNICSpeed != null) {
            InkeNetInspectorNICSpeed.NICSpeedInfo speedInfo = mNICSpeed.obtainNICSpeed();
            result = String.format("%d|%d|%d|%d",
                    speedInfo.wifiUploadSpeed,
                    speedInfo.wifiDownloadSpeed,
                    speedInfo.mobileUploadSpeed,
                    speedInfo.mobileDownloadSpeed
                    );
        }

        return result;
    }

    /* ----------------------------基础数据流量监控 ----------------------------*/
    public  InkeNetInspectorNICSpeed.NICSpeedInfo getNetStatus(){
        // Not synchronized, unlike the other public instance methods; returns null only if
        // mNICSpeed is null.
        if(mNICSpeed != null){
            return mNICSpeed.obtainNICSpeed();
        }
        return null;
    }

    @Keep
    private int driveNICSpeedMonitor() {
        return mNICSpeed != null ?
                mNICSpeed.driveNICSpeedMonitor() :
                -1;
    }
}
