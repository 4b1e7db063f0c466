/*
 * Exposes EntitySpeedManager through a static, replaceable holder; getInstance returns the
 * raw-typed SpeedManager that the holder gives back.
 */
package branofen;

import com.obronix.common.baselibcomponent.base.Singleton;
import com.obronix.common.baselibcomponent.manager.EntitySpeedManager;

public class SpeedManager<T> extends EntitySpeedManager<T> {

  public static Singleton<SpeedManager> instanceHolder = new SpeedManagerFactory();

  public static SpeedManager getInstance() {
    return instanceHolder.get();
  }

}
