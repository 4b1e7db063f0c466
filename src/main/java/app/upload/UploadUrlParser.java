/*
 * Sends a local file as a multipart POST to the address the service info gives for IMAGE_UPLOAD,
 * with the atom parameters added to its query, and wraps the reply in an RspUpLoad. upload builds
 * an Observable that runs execute on an io thread only when subscribed. Every exception thrown
 * there becomes a failed RspUpLoad instead of an error signal. Progress, when asked for, goes to
 * the main thread through one shared Handler, and parse reads the address from a finished reply.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obronix.common.serviceinfo.ServiceInfoManager;
import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import base.atom.AtomManager;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import com.wellara.core.network.http.ProgressRequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;
import sdk.network.base.http.client.HttpClientHolder;

/**
 * Uploads local files to the file service (url key IMAGE_UPLOAD) and reads the stored file's
 * address from the reply.
 */
public class UploadUrlParser {

    private static final UploadUrlParser INSTANCE = new UploadUrlParser();
    /**
     * One Handler on the main looper serves all uploads, so progress callbacks run on the main
     * thread whichever io thread is sending.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static UploadUrlParser getInstance() {
        return INSTANCE;
    }

    /**
     * Emits the reply on an io thread; a failed request emits a reply whose isSuccess is false.
     */
    public Observable<RspUpLoad> upload(final UploadRequest request) {
        return upload(request, null);
    }

    /**
     * Like upload(request), also telling progress (on the main thread) while the file is sent.
     */
    public Observable<RspUpLoad> upload(final UploadRequest request, final ProgressCallback progress) {
        return Observable.fromCallable(() -> execute(request, progress))
                .subscribeOn(Schedulers.io())
                .onErrorReturn(error -> {
                    RspUpLoad rsp = new RspUpLoad();
                    rsp.isSuccess = false;
                    rsp.errorCode = -1;
                    rsp.errorMessage = String.valueOf(error.getMessage());
                    return rsp;
                });
    }

    /**
     * The address of the uploaded file, or null when the reply has none.
     */
    public String parse(RspUpLoad rsp) {
        return rsp == null ? null : rsp.url;
    }

    private RspUpLoad execute(UploadRequest request, ProgressCallback progress) throws Exception {
        String address = ServiceInfoManager.getInstance().getUrl("IMAGE_UPLOAD");
        // An empty address skips parsing, and HttpUrl.parse gives null for text it cannot read as
        // an http or https URL; both cases end in the IOException below.
        HttpUrl parsed = TextUtils.isEmpty(address) ? null : HttpUrl.parse(address);
        if (parsed == null) {
            throw new IOException("no url for IMAGE_UPLOAD");
        }
        HttpUrl.Builder url = parsed.newBuilder();
        // setQueryParameter replaces any value the address already carries under the same name,
        // and toMap leaves out empty atoms, so only set parameters are added.
        for (Map.Entry<String, String> atom : AtomManager.getInstance().atomModel.toMap().entrySet()) {
            url.setQueryParameter(atom.getKey(), atom.getValue());
        }
        File file = new File(request.localPath);
        // Without a callback the file goes as a plain octet-stream part; with one, each report
        // becomes written/total posted to the main thread, e.g. 512 of 2048 bytes gives 0.25, and
        // a total of 0 reports 1.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), progress == null
                        ? RequestBody.create(MediaType.parse("application/octet-stream"), file)
                        : new ProgressRequestBody(0, MediaType.parse("application/octet-stream"), file,
                                (total, written, done, id) -> MAIN.post(() -> progress.onProgress(total == 0 ? 1f : (float) written / total))))
                .build();
        Request httpRequest = new Request.Builder().url(url.build()).post(body).build();
        // try-with-resources closes the response on every path, including the throws below.
        try (Response response = HttpClientHolder.getClient().newCall(httpRequest).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // The body is read before the status check, but a non-2xx reply throws with its
                // code and path and never reaches parserBody.
                throw new IOException("HTTP " + response.code() + " " + httpRequest.url().encodedPath());
            }
            RspUpLoad rsp = new RspUpLoad();
            // new JSONObject throws on text that is not a JSON object, including the empty text
            // used for a missing body, and the upload chain turns that into a failed reply.
            rsp.parserBody(text, new JSONObject(text));
            return rsp;
        }
    }
}
