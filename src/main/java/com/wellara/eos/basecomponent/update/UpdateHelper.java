/*
 * Drives the in-app update flow: checkUpdate asks UpdateDataSource for the latest version, but
 * only when a network is present, and handleMode then picks a path by the model's mode. Every path
 * first looks for a cached APK at getApkPath, verifies it if present, and then calls a follow-up
 * action with true or false. Installing goes through requestInstallPermission, which picks a
 * permission check by SDK level, and then installApk. Public static bridge methods forward to
 * private steps, and the per-version cancel flag and the last-check day are kept in VersionStore.
 */
package com.wellara.eos.basecomponent.update;

import android.arch.lifecycle.LifecycleObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellara.eos.basecomponent.R;

import network.monitor.NetworkUtils;
import app.update.flow.ApkFiles;
import app.update.flow.ApkInstallAction;
import app.update.flow.DownloadPermissionAction;
import app.update.flow.InstallConfirmAction;
import app.update.flow.InstallPermissionClickListener;
import app.update.flow.InstallPromptAction;
import app.update.flow.Md5CheckAction;
import app.update.flow.StoragePermissionAction;
import app.update.flow.UnknownSourcesDialogListener;
import app.update.flow.UpdateDialog;
import app.update.flow.UpdateHelperListener;
import app.util.BlankChecks;
import app.util.ContextUtils;
import app.util.FileVerifier;
import app.util.permission.PermissionRequest;
import lib.base.ui.dialog.TipDialog;
import app.serviceinfo.AppContextHolder;
import lib.base.utils.prefs.VersionStore;
import vendor.common.base.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;
import rx.functions.Action2;

public class UpdateHelper implements LifecycleObserver {

    /**
     * Value of UpdateModel.mode. Force mode skips the canceled-version and once-per-day checks,
     * and its dialog gets no cancel button and cannot be dismissed.
     */
    public static final int MODE_FORCE = 1;
    public static final int MODE_OPTIONAL = 2;

    /**
     * Held weakly so that a helper kept alive by a pending network callback does not hold a
     * Context; handleMode gives up once it has been cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Loaded lazily from the first model's version in isVersionCanceled and then reused for the
     * rest of this helper's lifetime.
     */
    public VersionStore.VersionState versionState;
    public UpdateDataSource dataSource = new UpdateDataSource();

    public UpdateHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void checkUpdate() {
        // Without a network nothing is requested, so no listener callback follows.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
            return;
        }
        dataSource.checkUpdate(new UpdateHelperListener(this));
    }

    public static void onUpdateChecked(UpdateHelper helper, UpdateModel updateModel) {
        helper.handleMode(updateModel);
    }

    public static void launchUpdateService(UpdateHelper helper, Context context, UpdateModel updateModel) {
        helper.startUpdateService(context, updateModel);
    }

    public static String descHtmlOf(UpdateHelper helper, UpdateModel updateModel) {
        return helper.getDescHtml(updateModel);
    }

    public static String titleOf(UpdateModel updateModel, String defTitle) {
        return pickTitle(updateModel, defTitle);
    }

    public static String confirmDescOf(UpdateModel updateModel, String defDesc) {
        return pickConfirmDesc(updateModel, defDesc);
    }

    public static String cancelDescOf(UpdateModel updateModel, String defDesc) {
        return getCancelDesc(updateModel, defDesc);
    }

    private void handleMode(UpdateModel updateModel) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.w("EosUpdate", "context recycled");
            return;
        }
        // Modes 2 and 4 go through shouldPrompt, mode 1 proceeds unconditionally, and any other
        // mode is ignored; all three branches end in verifyCachedApk, each with a different
        // follow-up action.
        switch (updateModel.mode) {
            case MODE_OPTIONAL:
                if (shouldPrompt(updateModel)) {
                    promptCachedInstall(context, updateModel);
                }
                break;
            case MODE_FORCE:
                forceInstall(context, updateModel);
                break;
            case 4:
                if (shouldPrompt(updateModel)) {
                    downloadSilently(context, updateModel);
                }
                break;
        }
    }

    private boolean shouldPrompt(UpdateModel updateModel) {
        // The canceled check runs first, so for a canceled version hasCheckedToday is never
        // reached and today's date is not stored. Otherwise, the first call on a day stores the
        // date and returns false, and a second call that same day returns true.
        if (isVersionCanceled(updateModel) || hasCheckedToday()) {
            return false;
        }
        return true;
    }

    private boolean isVersionCanceled(UpdateModel updateModel) {
        // A null model counts as canceled, so shouldPrompt returns false before versionState is
        // touched.
        if (updateModel == null) {
            Logger.i("EosUpdate", "updateModel == null");
            return true;
        }
        if (versionState == null) {
            versionState = VersionStore.forVersion(updateModel.version, false);
        }

        if (versionState.isCanceled()) {
            Logger.i("EosUpdate", "this version has canceled");
            return true;
        }
        return false;
    }

    // Remembers today's date so the check runs at most once a day
    private boolean hasCheckedToday() {
        // Comparing yyyyMMdd strings makes the limit reset when the calendar day changes, rather
        // than 24 hours after the last check.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        VersionStore.StringPref pref = VersionStore.pref("KEY_LAST_UPGRADE_DAY", "");
        if (TextUtils.equals(pref.get(), sdf.format(new Date()))) {
            Logger.i("EosUpdate", "today has checked");
            return true;
        }
        // The date is written during the check itself, so a caller that then drops the prompt has
        // still used up the day.
        pref.set(sdf.format(new Date()));
        return false;
    }

    private void promptCachedInstall(Context context, UpdateModel updateModel) {
        verifyCachedApk(updateModel, new InstallConfirmAction(this, context, updateModel));
    }

    private void downloadSilently(Context context, UpdateModel updateModel) {
        verifyCachedApk(updateModel, new DownloadPermissionAction(this, context, updateModel));
    }

    private void forceInstall(Context context, UpdateModel updateModel) {
        verifyCachedApk(updateModel, new InstallPromptAction(this, context, updateModel));
    }

    /**
     * If the expected APK file is missing, the action gets false at once. If it exists, the answer
     * is handed to FileVerifier through an Md5CheckAction that holds the model and the original
     * action.
     */
    private void verifyCachedApk(UpdateModel updateModel, Action1<Boolean> action) {
        File file = new File(getApkPath(updateModel));
        if (file.exists()) {
            FileVerifier.verify(file, new Md5CheckAction(this, updateModel, action));
        } else {
            action.call(false);
        }
    }

    public static void showUpdateDialog(Context context, UpdateModel updateModel) {
        // Any exception while building or showing the dialog is printed and swallowed, so callers
        // get no signal that nothing was shown.
        try {
            boolean force = updateModel.mode == MODE_FORCE;
            UpdateDialog.Builder builder = new UpdateDialog.Builder(context, 2);
            builder.setTitle(pickTitle(updateModel, AppContextHolder.getString(R.string.update_hint)));
            builder.setMessage(AppContextHolder.getString(R.string.update_install_tips));
            builder.setPositiveButton(pickConfirmDesc(updateModel, AppContextHolder.getString(R.string.dialog_confirm)),
                    new InstallPermissionClickListener(context, updateModel));
            if (!force) {
                builder.setNegativeButton(getCancelDesc(updateModel, AppContextHolder.getString(R.string.dialog_cancel)),
                        (dialog, which) -> cancelVersion(updateModel));
            }
            builder.setCancelable(!force)
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestInstallPermission(Context context, Action1<Boolean> action) {
        Activity activity = ContextUtils.asActivity(context);
        // Without an Activity the method returns without calling action, so the caller's callback
        // never fires.
        if (activity == null) {
            Logger.i("EosUpdate", "context not available");
            return;
        }
        // On Android O and later, the action gets true if the app may install packages. Otherwise
        // a dialog points the user to settings and the action gets false right away, so the
        // install has to be retried later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                action.call(true);
            } else {
                showPermissionDialog(context);
                action.call(false);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            PermissionRequest request = new PermissionRequest(activity);
            request.permission("android.permission.REQUEST_INSTALL_PACKAGES")
                    .onGranted(new StoragePermissionAction(action))
                    .start();
        } else {
            action.call(true);
        }
    }

    public static void installApk(Context context, String filePath, Action2<Boolean, Intent> action) {
        // Make the APK and its folders readable for the system installer
        try {
            // chmod runs on the parent directory, then the grandparent, then the file. Failures
            // are printed and ignored, so the install attempt goes ahead regardless.
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                String command = UpdateService.CHMOD_PREFIX + file.getParentFile().getAbsolutePath();
                Runtime.getRuntime().exec(command);
                if (file.getParentFile().getParentFile() != null) {
                    command = UpdateService.CHMOD_PREFIX + file.getParentFile().getParentFile().getAbsolutePath();
                    Runtime.getRuntime().exec(command);
                }
            }
            String command = UpdateService.CHMOD_PREFIX + filePath;
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // API 24 and up need a content URI from FileProvider under this authority, plus read
            // and write grant flags. Older versions use a plain file URI, and setFlags replaces
            // any existing flags with NEW_TASK.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.wellara.ztt.fileProvider", new File(filePath));
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(filePath));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            // True is reported only after startActivity returns; any exception from building the
            // URI or starting the installer reports false with a null intent.
            action.call(true, intent);
        } catch (Exception e) {
            e.printStackTrace();
            action.call(false, null);
        }
    }

    public static void installApkChecked(Context context, String filePath, Action2<Boolean, Intent> action) {
        // Runs the permission step first; ApkInstallAction holds the path and callback and is
        // called with the permission result.
        requestInstallPermission(
                context,
                new ApkInstallAction(context, filePath, action));
    }

    private void startUpdateService(Context context, UpdateModel updateModel) {
        Intent intent = new Intent(context, UpdateService.class);
        Bundle bundle = new Bundle();
        // UpdateService.onStartCommand reads the model back under this same key and decides there
        // whether to download.
        bundle.putParcelable(UpdateService.EXTRA_UPDATE_INFO, updateModel);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static void installApkDirect(Context context, String filePath, Action2 action) {
        installApk(context, filePath, action);
    }

    public static String pickTitle(UpdateModel updateModel, String defTitle) {
        String title = defTitle;
        // Uses the model's title when it is non-blank, otherwise defTitle, and then adds a second
        // line with the version. For example, title "New" and version "3.1" give "New\n3.1".
        if (updateModel != null && !BlankChecks.isBlank(updateModel.title)) {
            title = updateModel.title;
        }
        return title + "\n" + updateModel.version;
    }

    public static String pickConfirmDesc(UpdateModel updateModel, String defDesc) {
        String confirmDesc = defDesc;
        // Same fallback as pickTitle but without the version line: a null model or blank custom
        // text keeps defDesc. getCancelDesc below follows the same rule.
        if (updateModel != null && !BlankChecks.isBlank(updateModel.confirmdesc)) {
            confirmDesc = updateModel.confirmdesc;
        }
        return confirmDesc;
    }

    public static String getCancelDesc(UpdateModel updateModel, String defDesc) {
        String cancelDesc = defDesc;
        if (updateModel != null && !BlankChecks.isBlank(updateModel.cancledesc)) {
            cancelDesc = updateModel.cancledesc;
        }
        return cancelDesc;
    }

    private String getDescHtml(UpdateModel updateModel) {
        // Never returns null: a missing model or a blank desc_html both give an empty string.
        if (updateModel != null && !BlankChecks.isBlank(updateModel.desc_html)) {
            return updateModel.desc_html;
        }
        return "";
    }

    public static void cancelVersion(UpdateModel updateModel) {
        // Static so that the dialog's cancel button can call it without a helper instance; the
        // flag is looked up per version string through forVersion.
        VersionStore.forVersion(updateModel.version, false).setCanceled(true);
    }

    public static void showPermissionDialog(Context context) {
        TipDialog dialog = new TipDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("请前往设置中开启应用安装所需的权限");
        // The button handling is delegated to UnknownSourcesDialogListener, and show() is wrapped
        // so that a failure to display is printed rather than thrown.
        dialog.setOnBtnClickListener(new UnknownSourcesDialogListener(dialog, context));
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getApkPath(UpdateModel updateModel) {
        // UpdateService.buildDownloadParam uses the same directory and file-name helpers, so the
        // cached-file check here looks where the service downloads to.
        String path = ApkFiles.getApkDirectory();
        String fileName = ApkFiles.getApkFileName(updateModel);
        return path + File.separator + fileName;
    }

    public static String getApkFilePath(UpdateModel updateModel) {
        return getApkPath(updateModel);
    }
}
