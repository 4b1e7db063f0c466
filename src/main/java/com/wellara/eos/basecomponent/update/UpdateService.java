/*
 * Background service that downloads the update APK, shows its progress in a notification and hands
 * the finished file on to be installed. onStartCommand takes the UpdateModel from the intent, and
 * downloadUpdate builds the target folder and file name, empties the folder if it has files, and
 * starts DownloadManager with a DownloadCallback. Download events become handler messages through
 * sendHandlerMessage; DownloadHandler then updates the notification, verifies the finished file
 * and stops the service. Public static wrappers expose private steps and fields to outside
 * callers, and the handler is cleared in onDestroy.
 */
package com.wellara.eos.basecomponent.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.wellara.eos.basecomponent.R;
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.update.flow.ApkFiles;
import app.update.flow.DeleteApkAction;
import app.update.flow.DownloadCallback;
import app.update.flow.DownloadCompleteAction;
import app.update.flow.DownloadVerifyAction;
import app.update.flow.StartDownloadAction;
import app.util.ActivityTracker;
import app.util.FileVerifier;
import app.util.HashUtils;
import app.util.NotificationIcons;
import lib.network.download.DownloadManager;
import lib.network.download.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateService extends Service {

    /**
     * Message codes handled by DownloadHandler; any other code simply stops the service.
     */
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_COMPLETE = 3;
    public static final int MSG_FAIL = 4;

    public static final String EXTRA_UPDATE_INFO = "UPDATE_INFO";
    public static final String EXTRA_DOWNLOAD_URL = "DOWNLOAD_URL";
    /**
     * Prefix for a shell command; UpdateHelper.installApk appends a path to it.
     */
    public static final String CHMOD_PREFIX = "chmod 777 ";

    public UpdateModel updateModel;
    /**
     * Used only on Android O and later, where buildProgressNotification creates this channel with
     * low importance.
     */
    public String channelId = "1";
    public String channelName = "update_channel";
    public String downloadUrl;
    public String progressTitle;
    /**
     * These three stay null until buildProgressNotification runs, and stay null when it returns
     * early; the handler checks for that before touching the notification.
     */
    public NotificationManager notificationManager = null;
    public Notification.Builder notificationBuilder = null;
    public PendingIntent contentIntent = null;
    /**
     * Set in startDownload to a hash of the file name, so every post for one download replaces the
     * same notification entry.
     */
    public int notifyId = 0;
    public DownloadHandler handler = new DownloadHandler(this);

    /**
     * Holds the service weakly so that queued messages do not keep a destroyed service alive;
     * messages that arrive after it is collected are ignored.
     */
    public static class DownloadHandler extends Handler {
        public WeakReference<UpdateService> serviceRef;

        public DownloadHandler(UpdateService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateService service = serviceRef.get();
            if (service != null) {
                switch (msg.what) {
                    case MSG_START:
                        showProgressNotification(service);
                        Log.d("EosUpdate", "DOWNLOAD_START");
                        break;
                    case MSG_PROGRESS:
                        // Skipped when no notification was built, either in mode 4 or when there
                        // was no current activity; the log below still runs.
                        if (getNotificationBuilder(service) != null && getNotificationManager(service) != null) {
                            if (msg.obj instanceof DownloadTask) {
                                DownloadTask task = (DownloadTask) msg.obj;
                                // getProgress is scaled by 100 and shown with two decimals, so
                                // 0.4567 becomes "45.67%".
                                float progress = task.getProgress() * 100;
                                String progressStr = String.format("%.2f", progress) + "%";
                                getNotificationBuilder(service)
                                        .setContentTitle(getProgressTitle(service))
                                        .setContentText(progressStr)
                                        .setContentIntent(getContentIntent(service));
                                getNotificationManager(service).notify(getNotifyId(service), getNotificationBuilder(service).getNotification());
                            }
                        }
                        if (msg.obj instanceof DownloadTask) {
                            DownloadTask task = (DownloadTask) msg.obj;
                            Log.d("EosUpdate", "progress:" + task.getProgress());
                        }
                        break;
                    case MSG_COMPLETE:
                        // Only a DownloadTask payload is verified, but the service is stopped
                        // either way.
                        if (msg.obj instanceof DownloadTask) {
                            DownloadTask task = (DownloadTask) msg.obj;
                            handleDownloaded(service, task);
                        }
                        service.stopSelf();
                        Log.d("EosUpdate", "DOWNLOAD_COMPLETE");
                        break;
                    case MSG_FAIL:
                        // Reuses the progress notification entry to show the failure text instead
                        // of removing it.
                        if (getNotificationBuilder(service) != null && getNotificationManager(service) != null) {
                            getNotificationBuilder(service)
                                    .setContentTitle(service.getResources().getString(R.string.app_name))
                                    .setContentText(service.getResources().getString(R.string.download_apk_fail))
                                    .setContentIntent(getContentIntent(service));
                            getNotificationManager(service).notify(getNotifyId(service), getNotificationBuilder(service).getNotification());
                        }
                        service.stopSelf();
                        Log.d("EosUpdate", "DOWNLOAD_FAIL");
                        break;
                    default:
                        service.stopSelf();
                        break;
                }
            }
        }
    }

    public static void showProgressNotification(UpdateService service) {
        service.buildProgressNotification();
    }

    public static Notification.Builder getNotificationBuilder(UpdateService service) {
        return service.notificationBuilder;
    }

    public static NotificationManager getNotificationManager(UpdateService service) {
        return service.notificationManager;
    }

    public static PendingIntent getContentIntent(UpdateService service) {
        return service.contentIntent;
    }

    public static String getProgressTitle(UpdateService service) {
        return service.progressTitle;
    }

    public static int getNotifyId(UpdateService service) {
        return service.notifyId;
    }

    public static UpdateModel getUpdateModel(UpdateService service) {
        return service.updateModel;
    }

    public static DownloadHandler getHandler(UpdateService service) {
        return service.handler;
    }

    public static void postMessage(UpdateService service, int what, DownloadTask downloadTask) {
        service.sendHandlerMessage(what, downloadTask);
    }

    public static PendingIntent setContentIntent(UpdateService service, PendingIntent contentIntent) {
        service.contentIntent = contentIntent;
        return contentIntent;
    }

    public static void handleDownloaded(UpdateService service, DownloadTask downloadTask) {
        service.verifyDownloadedApk(downloadTask);
    }

    public static DownloadHandler setHandler(UpdateService service, DownloadHandler handler) {
        service.handler = handler;
        return handler;
    }

    public static void beginDownload(UpdateService service, ReqDonwloadParam downloadParam) {
        service.startDownload(downloadParam);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued messages and nulling the handler makes sendHandlerMessage drop any
        // download event that arrives after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, starts nothing; both branches return the default
        // start mode.
        if (intent != null && intent.getExtras() != null) {
            updateModel = intent.getParcelableExtra(EXTRA_UPDATE_INFO);
            if (updateModel != null && updateModel.isAvailable()) {
                downloadUrl = updateModel.url;
                DownloadTask task = DownloadManager.findTask(downloadUrl);
                // An existing task for the same URL blocks a second download unless its state is
                // 2; when there is no task, the download begins.
                if (task == null || task.getState() == 2) {
                    downloadUpdate(updateModel);
                }
            }
            return super.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void buildProgressNotification() {
        // Mode 4 downloads without any notification, and without a current activity none is built
        // either, so the notification fields stay null.
        if (updateModel != null && updateModel.mode == 4) {
            return;
        }
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return;
        }
        boolean enable = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        Log.d("EosUpdate", "enable:" + enable);
        // Disabled notifications only open the settings screen; the notification is still built
        // and posted.
        if (!enable) {
            openNotificationSettings();
        }
        progressTitle = getResources().getString(R.string.download_doing);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        // Tapping the notification relaunches the class of the activity that was current when this
        // notification was built.
        Intent intent = new Intent(this, activity.getClass());
        contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel has to exist before the first notify that names it.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = notificationBuilder
                    .setSmallIcon(NotificationIcons.getSmallIcon())
                    .setChannelId(channelId)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("0%")
                    .setContentIntent(contentIntent)
                    .build();
        } else {
            notification = notificationBuilder.setSmallIcon(NotificationIcons.getSmallIcon())
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("0%")
                    .setContentIntent(contentIntent)
                    .build();
        }
        notificationManager.notify(notifyId, notification);
    }

    private void verifyDownloadedApk(DownloadTask downloadTask) {
        String path = downloadTask.getFilePath();
        // An empty path or a missing file means no verification and so no install; the handler
        // still stops the service afterwards.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists() && updateModel != null) {
            FileVerifier.verify(file, new DownloadVerifyAction(this, path));
        }
    }

    private void downloadUpdate(UpdateModel updateModel) {
        ReqDonwloadParam param = buildDownloadParam(updateModel);
        prepareDownload(param);
    }

    private void startDownload(ReqDonwloadParam downloadParam) {
        // notifyId is derived from the file name before the download starts, so the notification
        // built on MSG_START is posted under it.
        notifyId = HashUtils.hashOf(downloadParam.fileName);
        DownloadManager.start(new DownloadCallback(this), downloadParam)
                .subscribe(new DefaultSubscriber("UpdateService startDownLoad()"));
    }

    public void installAndStop(String path) {
        // Installing needs a current activity for the permission step; without one nothing is
        // installed, but the service stops either way.
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();
        if (activity != null) {
            UpdateHelper.installApkChecked(activity, path, new DownloadCompleteAction(this));
        }
        stopSelf();
    }

    private void clearDirectory(File dir, Action1<Void> action) {
        // DeleteApkAction maps the folder on an io thread, and the follow-up action is run on the
        // main thread.
        Observable.just(dir)
                .map(new DeleteApkAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    private void prepareDownload(ReqDonwloadParam param) {
        File dir = new File(param.folder);
        // A non-empty folder is cleared first, and StartDownloadAction then continues with the
        // same param; an absent or empty folder downloads at once.
        if (dir.exists() && dir.listFiles().length > 0) {
            clearDirectory(dir, new StartDownloadAction(this, param));
        } else {
            startDownload(param);
        }
    }

    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // Tries the per-app notification settings screen first and falls back to the app's
            // details screen if starting it throws. NEW_TASK is needed in both cases because a
            // Service has no task of its own.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void sendHandlerMessage(int what, DownloadTask downloadTask) {
        if (handler != null) {
            // Each message carries the DownloadTask as obj, which the handler reads for progress
            // and for the downloaded file path.
            Message message = handler.obtainMessage();
            message.obj = downloadTask;
            message.what = what;
            handler.sendMessage(message);
        }
    }

    private ReqDonwloadParam buildDownloadParam(UpdateModel updateModel) {
        // The folder and file name match UpdateHelper.getApkPath, so a later cached-file check
        // there finds this download.
        ReqDonwloadParam downloadParam = new ReqDonwloadParam(updateModel.url);
        downloadParam.folder = ApkFiles.getApkDirectory();
        downloadParam.fileName = ApkFiles.getApkFileName(updateModel);
        return downloadParam;
    }
}
