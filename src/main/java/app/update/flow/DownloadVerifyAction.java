/*
 * Checks the MD5 of the downloaded package against the service's update model and decides the next
 * step. A mismatch shows a failure notification and logs it. A match either shows the update
 * dialog on the activity ActivityTracker returns, when the model's mode is 4, or calls
 * service.installAndStop(url).
 */
package app.update.flow;

import android.app.Notification;
import android.text.TextUtils;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateService;

import app.util.ActivityTracker;
import vendor.common.base.log.Logger;

import rx.functions.Action1;

/**
 * 下载完MD5校验
 *
 */
public class DownloadVerifyAction implements Action1<String> {
    public final UpdateService service;
    public final String url;

    public DownloadVerifyAction(UpdateService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void call(String md5Str) {
        // An empty digest counts as a mismatch, and the comparison ignores case, so ABC1 and abc1
        // match.
        boolean md5Illegal = TextUtils.isEmpty(md5Str) || !UpdateService.getUpdateModel(service).md5.equalsIgnoreCase(md5Str);
        if (md5Illegal) {
            // The failure notice reuses the notify id and so replaces the download notification;
            // it is skipped when either the builder or the manager is missing.
            if (UpdateService.getNotificationBuilder(service) != null && UpdateService.getNotificationManager(service) != null) {
                Notification notification = UpdateService.getNotificationBuilder(service)
                    .setContentTitle(service.getResources().getString(R.string.app_name))
                    .setContentText(service.getResources().getString(R.string.update_apk_fail))
                    .setContentIntent(UpdateService.getContentIntent(service))
                    .getNotification();
                UpdateService.getNotificationManager(service).notify(UpdateService.getNotifyId(service), notification);
            }
            Logger.log("EosUpdate", "apk MD5Illegal");
        } else {
            if (UpdateService.getUpdateModel(service).mode == 4) {
                if (UpdateService.getHandler(service) != null) {
                    // All pending callbacks and messages are cleared before the handler is
                    // dropped, so queued work cannot run after the dialog is shown.
                    UpdateService.getHandler(service).removeCallbacksAndMessages(null);
                    UpdateService.setHandler(service, null);
                }
                UpdateHelper.showUpdateDialog(ActivityTracker.INSTANCE.findRoutedActivity(), UpdateService.getUpdateModel(service));
            } else {
                service.installAndStop(url);
            }
        }
    }
}
