/*
 * Runs an Android Service that collects repeated location fixes through an AMapLocationClient and
 * delivers each fix to a ForegroundLocationListener built around this service. onCreate runs
 * first. On Android O and later it creates a notification channel and promotes the service to the
 * foreground, and then it creates the client and attaches the listener. Android calls
 * onStartCommand only after onCreate; it configures the client and starts location. The count and
 * interval fields are reached through static helpers that take the service instance.
 */
package com.wellara.eos.basecomponent.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.wellara.eos.basecomponent.R;

import app.location.ForegroundLocationListener;

public class AMapService extends Service {
    /**
     * The channel created in startForegroundNotification and the notification built on O and later
     * both use this id, so they must match.
     */
    public static final String channelId = "service_location";
    //声明定位客户端对象
    public AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public AMapLocationListener locationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption clientOption = null;
    /**
     * Starts at 0; incrementCount advances it.
     */
    public int count = 0;
    public int interval = 10;
    public String channelName = "location";
    public NotificationManager notificationManager;
    /**
     * Created in the constructor so the listener already exists when onCreate attaches it to the
     * client.
     */
    public AMapService() {
        locationListener = new ForegroundLocationListener(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On versions below O the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }

        // onStartCommand calls methods on this client, which works because Android always runs
        // onCreate before the first start command.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds new options and calls startLocation again, so repeated starts
        // reapply the same settings: high accuracy, address lookup and a 10000 ms (10 s) interval.
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        //设置定位间隔，单位毫秒
        clientOption.setInterval(10000L);
        clientOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
        //启动定位
        locationClient.startLocation();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until something starts it again.
        return Service.START_NOT_STICKY;
    }


    public static int getCount(AMapService service) {
        return service.count;
    }

    /**
     * Post-increment returns the value before adding one: with count 0 it returns 0 and leaves
     * count at 1.
     */
    public static int incrementCount(AMapService service) {
        return service.count++;
    }

    public static int getInterval(AMapService service) {
        return service.interval;
    }


    /**
     * Only the O-and-later branch sets the channel id, because notification channels exist from
     * API 26; the icon and text are the same in both branches.
     */
    private Notification buildNotification() {
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("定位")
                    .setContentText("定位服务正在运行...")
                    .setChannelId(channelId)
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("定位")
                    .setContentText("定位服务正在运行...")
                    .build();
        }

        return notification;
    }

    private void startForegroundNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知通道
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Foreground notification id 1; Android rejects an id of 0 here.
        startForeground(1, buildNotification());

    }
}
