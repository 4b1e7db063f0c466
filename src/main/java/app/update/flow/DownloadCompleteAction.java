/*
 * Turns the update service's notification into a download-finished notice that launches the given
 * install intent when tapped. Nothing happens unless the intent, the service's notification
 * manager and its current content intent are all present, and the Boolean argument is not read.
 */
package app.update.flow;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateService;

import rx.functions.Action2;

/**
 * 下载完在状态栏添加提示
 *
 */
public class DownloadCompleteAction implements Action2<Boolean, Intent> {
    public final UpdateService service;

    public DownloadCompleteAction(UpdateService service) {
        this.service = service;
    }

    @Override
    public void call(Boolean aBoolean, Intent installIntent) {
        if (installIntent != null && UpdateService.getNotificationManager(service) != null && UpdateService.getContentIntent(service) != null) {
            // The stored content intent is replaced first, so the builder below reads the new
            // intent rather than the old one.
            UpdateService.setContentIntent(service, PendingIntent.getActivity(service, 0, installIntent, 0));

            UpdateService.getNotificationBuilder(service).setDefaults(Notification.DEFAULT_SOUND);
            UpdateService.getNotificationBuilder(service).setContentTitle(service.getResources().getString(R.string.app_name));
            UpdateService.getNotificationBuilder(service).setContentText(service.getResources().getString(R.string.download_apk_finish));
            UpdateService.getNotificationBuilder(service).setContentIntent(UpdateService.getContentIntent(service));
            Notification notification = UpdateService.getNotificationBuilder(service).getNotification();
            // Posting under the service's notify id replaces any notification already shown under
            // that id.
            UpdateService.getNotificationManager(service).notify(UpdateService.getNotifyId(service), notification);
        }
    }
}
