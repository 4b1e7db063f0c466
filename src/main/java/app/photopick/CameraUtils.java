/*
 * Static helpers for taking and locating photos. startCapture inserts an empty MediaStore image
 * row, keeps its Uri in the shared _captureUri and launches the system camera to write there.
 * getCaptureUri and getCapturePath read that same Uri back afterwards, so they only make sense
 * after a startCapture call. processPickedImage resolves a Uri to a file path with uriToPath, maps
 * the request code to a processing type and schedules the crop step on a Handler. uriToPath
 * handles document, content and file Uris and relies on queryDataColumn to read the _data column.
 */
package app.photopick;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.wellara.eos.dalrovel.R;

import pickphoto.callback.PickResultCallback;
import app.util.BlankChecks;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;
import app.camera.util.FileUtils;

import java.io.File;

/**
 * 调用系统相机
 */
public class CameraUtils {

    /**
     * Shared by both startCapture overloads and both getters. Each capture overwrites it, so only
     * the latest capture's Uri is kept; it stays null until startCapture runs.
     */
    public static Uri _captureUri;

    public static Uri getCaptureUri() {
        return _captureUri;
    }

    public static String getCapturePath() {
        // Gives null when no capture has started, because uriToPath returns null for a null Uri.
        return uriToPath(_captureUri);
    }

    public static void startCapture(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            // The Uri is created and stored before launching, so the camera writes into it and the
            // result handler can find it. If createCaptureUri throws, the catch leaves _captureUri
            // at its previous value.
            _captureUri = createCaptureUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _captureUri);
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri createCaptureUri() {
        // The generated string is only stored as the row's TITLE; the location comes from the Uri
        // that MediaStore returns.
        String filename = getDefaultSavePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        return AppContextHolder.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String getDefaultSavePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!path.endsWith("/")) {
            path += "/";
            path += "tmp_img_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        }
        return path;
    }

    public static void startCapture(Fragment fragment, int requestCode) {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            _captureUri = createCaptureUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _captureUri);
            intent.putExtra("return-data", true);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void processPickedImage(final Activity activity, Uri uri,
                                          Handler handler, int requestCode, final int photoType, final PickResultCallback callback) {
        // Stays 3 for any request code the switch does not list. For example, 2037 gives 5, 2039
        // gives 4 and 2100 gives 15.
        int processType = 3;
        String path = CameraUtils.uriToPath(uri);
        // An unresolvable Uri and a missing file are handled alike: the callback gets null with
        // the same photoType, and a toast is shown.
        if (BlankChecks.isBlank(path)) {
            callback.onImagePicked(null, photoType);
            ToastUtil.show(AppContextHolder.getString(R.string.pick_photo_no_photos));
        } else {

            final File file = new File(path);
            if (!file.exists()) {
                callback.onImagePicked(null, photoType);
                ToastUtil.show(AppContextHolder.getString(R.string.pick_photo_no_photos));
            } else {
                switch (requestCode) {
                    case 2036:
                    case 2037:
                    case 2038:
                        processType = 5;
                        break;
                    case 2039:
                        processType = 4;
                        break;
                    case 2099:
                        processType = 13;
                        break;
                    case 2098:
                        processType = 14;
                        break;
                    case 2100:
                        processType = 15;
                        break;
                    case 2101:
                        processType = 16;
                        break;
                }
                // Runs 100 ms later on the handler's thread. photoType goes into the runnable's
                // fourth argument, which it forwards to PickPhotoUtils.showCropDialog.
                handler.postDelayed(
                        new ImageProcessRunnable(activity, file, processType, photoType, callback), 100);
            }
        }
    }

    public static String uriToPath(Uri uri) {
        final Context context = AppContextHolder.getAppContext();
        if (null == uri){
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document Uris on API 19+ are split by provider authority; any other authority falls
            // through to the final return null.
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Expects an id of the form "volume:relative/path". For example,
                // "primary:DCIM/a.jpg" becomes <external root>/DCIM/a.jpg, and
                // "ABCD-1234:DCIM/a.jpg" becomes /storage/ABCD-1234/DCIM/a.jpg. An id without ':'
                // throws ArrayIndexOutOfBoundsException.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equals(type)) {
                    final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    return rootPath.concat("/").concat(split[1]);
                } else {
                    return "/storage/".concat(type).concat("/").concat(split[1]);
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Ids prefixed "raw:" already hold a file path. Any other id must be numeric, or
                // Long.parseLong throws NumberFormatException, and it is looked up as a public
                // download row.
                if (docId.startsWith("raw:")) {
                    return docId.replaceFirst("raw:", "");
                }
                final Uri providerUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, providerUri);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Ids such as "image:42" pick the MediaStore table from the prefix and append the
                // number as the row id; prefixes other than image, video or audio give null.
                String[] split = docId.split(":");
                String type = split[0];
                Uri providerUri = null;
                if ("image".equals(type)) {
                    providerUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    providerUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    providerUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                return queryDataColumn(context, ContentUris.withAppendedId(providerUri, Long.parseLong(split[1])));
            }
        } else{
            // For non-document Uris, content Uris are queried for _data, file Uris give their path
            // directly, and any other scheme gives null.
            final String scheme = uri.getScheme();
            if ("content".equals(scheme)) {
                return queryDataColumn(context, uri);
            } else if ("file".equals(scheme)) {
                return uri.getPath();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns _data from the first row. It gives null when the query returns no cursor or no rows,
     * or when it throws. The cursor is closed in finally in every case.
     */
    public static String queryDataColumn(Context context, Uri uri) {
        final String[] projection = {"_data"};
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                int column_index = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(column_index);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            FileUtils.closeIO(cursor);
        }
        return null;
    }
}
