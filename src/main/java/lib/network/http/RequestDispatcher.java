/*
 * A process-wide singleton turns a parameter entity into an OkHttp request, runs it on the shared
 * client and has a caller-supplied response object parse the body. get and post differ only in
 * where the parameters go; the RequestPriority overloads ignore the priority and never retry. The
 * same rsp instance is filled and emitted on success and on error, so concurrent calls given one
 * instance write into the same fields.
 */
package lib.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.obronix.common.network.NetworkComponent;
import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.quavatro.ingkee.network.http.param.IParamEntity;

import base.atom.AtomManager;
import lib.network.http.model.NetResponse;
import sdk.network.base.http.client.HttpClientHolder;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a parameter entity: its URL annotation names the builder and the address, its fields are
 * the parameters (the query of a GET, the form of a POST), the atom parameters ride in every
 * query. The call runs on the io scheduler when subscribed and its parsed answer comes back on
 * the main thread, also to the callback. A request that gets no readable answer comes back
 * unsuccessful with error code -1.
 */
public class RequestDispatcher {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RequestDispatcher instance;

    public final Context context;

    private RequestDispatcher(Context context) {
        this.context = context;
    }

    public static RequestDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    // Only the application context is kept, and the context passed to later calls
                    // is ignored once the instance exists; a null context gives an instance whose
                    // context is null.
                    instance = new RequestDispatcher(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public <T extends NetResponse> Observable<T> get(IParamEntity paramEntity, T rsp, NetCallback<T> callback, byte retryCount) {
        return send("GET", paramEntity, rsp, callback, retryCount);
    }

    public <T extends NetResponse> Observable<T> post(IParamEntity paramEntity, T rsp, NetCallback<T> callback, byte retryCount) {
        return send("POST", paramEntity, rsp, callback, retryCount);
    }

    public <T extends NetResponse> Observable<T> get(IParamEntity paramEntity, T rsp, NetCallback<T> callback, RequestPriority priority) {
        // priority is not used; this path sends once with no retry.
        return send("GET", paramEntity, rsp, callback, 0);
    }

    public <T extends NetResponse> Observable<T> post(IParamEntity paramEntity, T rsp, NetCallback<T> callback, RequestPriority priority) {
        return send("POST", paramEntity, rsp, callback, 0);
    }

    private <T extends NetResponse> Observable<T> send(String method, IParamEntity paramEntity, T rsp, NetCallback<T> callback, int retryCount) {
        // retry resubscribes to fromCallable, so a failure reruns the whole request, parsing into
        // the same rsp object each time; for example, retryCount 2 allows up to three attempts.
        return Observable.fromCallable(() -> execute(method, paramEntity, rsp))
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // A parsed answer whose envelope reports failure goes to
                    // NetworkComponent.intercept first and then still reaches onSuccess.
                    if (!result.isSuccess) {
                        NetworkComponent.intercept(result.errorCode, result.errorMessage);
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                })
                .onErrorReturn(error -> {
                    // Any error left after the retries, such as a bad URL or unparseable JSON,
                    // becomes an unsuccessful rsp with code -1 that is emitted normally, so
                    // subscribers never see onError. An exception thrown by onSuccess also lands
                    // here, so onFail then follows it.
                    rsp.isSuccess = false;
                    rsp.errorCode = -1;
                    // String.valueOf turns a null message into the text null instead of failing.
                    rsp.errorMessage = String.valueOf(error.getMessage());
                    if (callback != null) {
                        callback.onFail(rsp.errorCode, rsp.errorMessage);
                    }
                    return rsp;
                });
    }

    private <T extends NetResponse> T execute(String method, IParamEntity paramEntity, T rsp) throws Exception {
        Request request = buildRequest(method, paramEntity);
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            // The body is read before the status check, so it is consumed even for an error
            // status; a missing body counts as empty text.
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // A non-2xx status fails here with the status and path and is not parsed; for
                // example, a 404 on /user/info gives HTTP 404 /user/info.
                throw new IOException("HTTP " + response.code() + " " + request.url().encodedPath());
            }
            // new JSONObject throws on text that is not a JSON object, including an empty body,
            // and the error path turns that into code -1. When parserBody returns false, only
            // isSuccess is cleared; whatever else it set is kept.
            if (!rsp.parserBody(body, new JSONObject(body))) {
                rsp.isSuccess = false;
            }
            return rsp;
        }
    }

    private Request buildRequest(String method, IParamEntity paramEntity) throws Exception {
        // The URL annotation on the entity's class is required. Its builder class is created by
        // reflection, so it needs an accessible no-argument constructor.
        RequestConfig.Url config = paramEntity.getClass().getAnnotation(RequestConfig.Url.class);
        if (config == null) {
            throw new IllegalArgumentException(paramEntity.getClass().getName() + " has no @RequestConfig.Url");
        }
        NvwaURLBuilder builder = config.builder().newInstance();
        // parse fills url, urlKey and paramsMap from the entity and its annotation.
        builder.parse(paramEntity, config);
        HttpUrl parsed = TextUtils.isEmpty(builder.url) ? null : HttpUrl.parse(builder.url);
        if (parsed == null) {
            // The message names the urlKey when there is one, else the raw url text, for example
            // when that text does not parse.
            throw new IOException("no url for " + (TextUtils.isEmpty(builder.urlKey) ? builder.url : builder.urlKey));
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> atom : AtomManager.getInstance().atomModel.toMap().entrySet()) {
            // setQueryParameter replaces any parameter of the same name, so atom values override
            // ones written in the address, and GET parameters set next override atoms of the same
            // name.
            url.setQueryParameter(atom.getKey(), atom.getValue());
        }
        if ("GET".equals(method)) {
            for (Map.Entry<String, Object> param : builder.paramsMap.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text null.
                url.setQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : builder.paramsMap.entrySet()) {
            // A POST keeps the atoms in the query and sends only the entity's parameters, as a
            // url-encoded form.
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(url.build()).post(form.build()).build();
    }
}
