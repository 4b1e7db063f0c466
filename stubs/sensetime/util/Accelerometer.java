package sensetime.util;

/**
 * Stand-in for the SenseTime demo's accelerometer helper: without a sensor the device is held
 * upright (direction 1).
 */
public class Accelerometer {
    public static int getDirection() {
        return 1;
    }
}
