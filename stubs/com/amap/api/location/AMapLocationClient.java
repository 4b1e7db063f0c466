package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's client. There is no positioning engine: a started client
 * hands each fix given to deliverLocation (the stand-in's way in for a fix) to its listener,
 * until stopLocation.
 */
public class AMapLocationClient {

    private static final List<AMapLocationClient> started = new ArrayList<>();

    private final Context context;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        synchronized (started) {
            return started.contains(this);
        }
    }

    /**
     * Hands a fix to the listener of every started client.
     */
    public static void deliverLocation(AMapLocation location) {
        List<AMapLocationClient> clients;
        synchronized (started) {
            clients = new ArrayList<>(started);
        }
        for (AMapLocationClient client : clients) {
            if (client.listener != null) {
                client.listener.onLocationChanged(location);
            }
        }
    }
}
