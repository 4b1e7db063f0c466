/*
 * Obtains a device identifier, the smid, and caches it in static fields. init must run on the main
 * thread: it initializes DeviceSdk, takes any id getDeviceId already yields, and schedules
 * ShuziInitTask every 10 seconds. That task calls initShuzi to query the SDK until ShuziCallback
 * stores an id, then cancels itself. Other code reads the id through getSmid or getDeviceId.
 */
package app.shuzi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.quavatro.ingkee.autotrack.AutoTrackConfig;
import com.quavatro.ingkee.autotrack.AutoTrackManager;
import com.quavatro.ingkee.base.utils.rx.RxExecutors;

import app.config.AppConfigService;
import base.atom.AtomManager;
import android.text.TextUtils;
import device.sdk.DeviceIdCallback;
import device.sdk.DeviceSdk;
import service.registry.ServiceRegistry;

import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class ShuziManager {

    public static final String TAG = "d";
    /**
     * Volatile because the scheduled task, the SDK callback and readers may touch it on different
     * threads; an empty value means no id is known yet.
     */
    public static volatile String smid = "";
    public static volatile SharedPreferences dnaPrefs;
    /**
     * Handle of the periodic ShuziInitTask, set by init and cleared by the task once an smid
     * exists.
     */
    public volatile Subscription subscription=null;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        public static final ShuziManager INSTANCE = new ShuziManager();

        public SingletonHolder() {
        }

        public static ShuziManager getInstance() {
            return INSTANCE;
        }
    }

    public static ShuziManager getInstance() {
        return SingletonHolder.getInstance();
    }


    public void init(Context context) {

        try {
            // A call off the main thread throws here and the catch below only logs it, so nothing
            // is initialized or scheduled.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Shuzilm must init in main thread!!");
            }

            dnaPrefs = getDnaPrefs(context);

            DeviceSdk.init(context, "YOUR_SHUZI_PUBLIC_KEY");

            String deviceId = getDeviceId();


            // 已有device_id时直接使用，否则由定时任务初始化SDK获取
            if (!TextUtils.isEmpty((CharSequence) deviceId)) {
                smid = deviceId;
            }

            // The period is 10 * 1000 = 10000 ms, or 10 seconds.
            subscription=RxExecutors.Computation.schedulePeriodically(new ShuziInitTask(this, context), 0, 10 * 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSmid() {
        return smid;
    }

    public static String setSmid(String smid) {
        ShuziManager.smid = smid;
        return  smid;
    }

    public static void startShuzi(ShuziManager manager, Context context) {
        manager.initShuzi(context);
    }

    private void initShuzi(Context context) {


        // Catches Throwable so nothing thrown by the registry lookup or the SDK escapes into the
        // periodic task.
        try {

            DeviceIdCallback callback = new ShuziCallback(this);

            // The channel comes from AppConfigService looked up in ServiceRegistry; the id comes
            // back through ShuziCallback.onDeviceId.
            DeviceSdk.queryId(context,ServiceRegistry.getInstance().get(AppConfigService.class).getChannel(),"", 1, callback);


        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    private void refreshAutoTrack(String deviceId) {

        AutoTrackConfig config = AutoTrackManager.getInstance().getAutoTrackConfig();
        // Passes the current auto-track configuration straight back to refreshAutoTrackConfig.
        AutoTrackManager.getInstance().refreshAutoTrackConfig(config);
    }

    public static void storeSmid( String device_id) {


        // Hands the id to uploadDeviceId, which sets it through the AtomManager editor.
        uploadDeviceId(device_id);
    }

    public static SharedPreferences getDnaPrefs(Context context) {
        // Example: the package name com.example.app gives the preferences file
        // com.example.app_dna.
        return context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE);
    }

    public static String readDeviceId(SharedPreferences dnaPrefs) {
        if (dnaPrefs == null) {
            return "";
        }
        // Null preferences, such as dnaPrefs before init sets it, give an empty string, as does a
        // missing device_id entry.
        return dnaPrefs.getString("device_id", "");
    }

    public static String getDeviceId() {
        // A known smid wins; otherwise a non-empty fetchLocalDeviceId result is cached into smid
        // before it is returned.
        if (!TextUtils.isEmpty((CharSequence) smid)) {
            return smid;
        }

        String deviceId = fetchLocalDeviceId();
        if (!TextUtils.isEmpty((CharSequence) deviceId)) {
           smid=deviceId;
            return deviceId;
        }
        return "";
    }

    public static Subscription getTask(ShuziManager shuziManager) {
        return shuziManager.subscription;
    }

    public static Subscription setTask(ShuziManager shuziManager,Subscription subscription) {
        // Returns the value just stored, so a caller can assign and use it in one step.
        shuziManager.subscription=subscription;
        return shuziManager.subscription;
    }


    public static String fetchLocalDeviceId() {
        String deviceId = "";
        return deviceId;
    }


    public static void uploadDeviceId(String smid){
        AtomManager.getInstance().edit()
                .setSmid(smid)
                .apply();
    }

}
