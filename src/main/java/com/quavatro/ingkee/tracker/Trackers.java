/*
 * Turns annotated event objects into uploads. init stores the config and builds a TrackDispatcher
 * with a 15-second value, an UploadSender, and an event builder that draws the user id and
 * checksum from this class. sendTrackData hands objects to that dispatcher, whose batches reach
 * UploadSender.send. Events sent before init are dropped.
 */
package com.quavatro.ingkee.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.quavatro.inke.base.track.TrackData;

import app.track.SessionManager;
import app.track.TrackDataFormatter;
import app.track.TrackDispatcher;
import app.track.TrackEventBuilder;
import app.track.TrackSender;
import sdk.network.base.http.client.HttpClientHolder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The tracker: @TrackEvent objects handed to sendTrackData are built into TrackData, queued by
 * TrackDispatcher and uploaded, one JSON document per line, to the config's upload URL.
 */
public class Trackers {
    private static final Trackers INSTANCE = new Trackers();

    public TrackerConfig config;
    /**
     * Null until init; each init call replaces the earlier dispatcher.
     */
    public TrackDispatcher dispatcher;

    public static Trackers getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, TrackerConfig trackerConfig) {
        config = trackerConfig;
        TrackDispatcher.setAppContext(context.getApplicationContext());
        // Each new session gets a random UUID string as its id.
        SessionManager.setSessionGenerator(() -> UUID.randomUUID().toString());
        // TimeUnit.SECONDS.toMillis(15) gives 15000. The builder gets suppliers for an empty
        // string, the user id, a fresh random UUID on each call, and checksum.
        dispatcher = new TrackDispatcher(TimeUnit.SECONDS.toMillis(15), new UploadSender(),
                new TrackEventBuilder(() -> "", this::userId, () -> UUID.randomUUID().toString(), Trackers::checksum));
    }

    public void sendTrackData(Object data) {
        // Reading the field once means the null check and the call use the same dispatcher, even
        // if init runs at the same time.
        TrackDispatcher trackDispatcher = dispatcher;
        if (trackDispatcher != null) {
            trackDispatcher.track(data);
        }
    }

    private Integer userId() {
        try {
            // Integer.valueOf throws NumberFormatException on null as well as on text such as
            // "abc", so both give user 0.
            return Integer.valueOf(config.getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * MD5 of the event's id, session, time, user and sequence, as 32 hex digits.
     */
    static String checksum(TrackData data) {
        try {
            // Fields are joined with no separator, and a null field adds the text "null".
            String text = data.eventId + data.session + data.when + data.userId + data.seq;
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads with leading zeros,
            // so a digest that starts with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure here gives an empty checksum.
            return "";
        }
    }

    /**
     * Posts a batch with the config's values as query parameters.
     */
    final class UploadSender implements TrackSender {
        @Override
        public void send(List<TrackData> list, Runnable onSuccess, Runnable onFailure) {
            // An empty or unparseable URL fails the batch at once, without a request.
            HttpUrl url = TextUtils.isEmpty(config.getUploadUrl()) ? null : HttpUrl.parse(config.getUploadUrl());
            if (url == null) {
                onFailure.run();
                return;
            }
            HttpUrl.Builder builder = url.newBuilder()
                    .addQueryParameter("cc", config.getCC())
                    .addQueryParameter("cv", config.getCv())
                    .addQueryParameter("devi", config.getDevi())
                    .addQueryParameter("lc", config.getLc())
                    .addQueryParameter("oaid", config.getOaid())
                    .addQueryParameter("smid", config.getSmid())
                    .addQueryParameter("uid", config.getUid());
            // Extras are added after the fixed parameters; addQueryParameter appends, so a key
            // repeated here is sent twice.
            for (Map.Entry<String, String> extra : config.getExtras().entrySet()) {
                builder.addQueryParameter(extra.getKey(), extra.getValue());
            }
            // The batch is sent as plain UTF-8 text built by TrackDataFormatter.joinTrackData.
            Request request = new Request.Builder().url(builder.build())
                    .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), TrackDataFormatter.joinTrackData(list)))
                    .build();
            // enqueue returns at once; the callbacks run on OkHttp's threads, so onSuccess and
            // onFailure do too.
            HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFailure.run();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is not needed, so the response is closed first to free the
                    // connection; isSuccessful reads only the status code, 200 to 299.
                    response.close();
                    if (response.isSuccessful()) {
                        onSuccess.run();
                    } else {
                        onFailure.run();
                    }
                }
            });
        }
    }
}
