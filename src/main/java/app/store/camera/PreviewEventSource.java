/*
 * Turns accelerometer samples into one listener call per move-and-settle. start resets the state
 * and registers for the sensor, each sample is compared with the previous one, and stop
 * unregisters. The last reading, hasLast and moving persist between samples.
 */
package app.store.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer and tells the listener when the phone has moved and come to rest
 * again, the moment the preview should focus anew.
 */
public class PreviewEventSource implements SensorEventListener {
    /**
     * Bound on the summed absolute change of the three axes between two samples, in the
     * accelerometer's m/s² units.
     */
    public static final float MOVE_THRESHOLD = 1.4f;

    public final SensorManager sensorManager;
    public Listener listener;
    public float lastX;
    public float lastY;
    public float lastZ;
    public boolean hasLast;
    public boolean moving;

    public PreviewEventSource(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Reset so the first sample after a restart only seeds lastX/Y/Z, and a move begun before
        // stop cannot fire.
        hasLast = false;
        moving = false;
        // With no sensor service or no accelerometer, nothing is registered and the listener never
        // fires.
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (hasLast) {
            // Example: last (0, 0, 9.8) and now (1, 0.5, 9.8) give 1.5, above 1.4, so moving turns
            // on. A next sample changing by 0.2 turns it off and calls onEvent once.
            float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
            if (delta > MOVE_THRESHOLD) {
                moving = true;
            } else if (moving) {
                moving = false;
                if (listener != null) {
                    listener.onEvent();
                }
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Listener {
        void onEvent();
    }
}
