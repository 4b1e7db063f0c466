/*
 * Holder whose create() builds the raw-typed SpeedManager handed out by SpeedManager.getInstance.
 */
package branofen;

import com.obronix.common.baselibcomponent.base.Singleton;

public final class SpeedManagerFactory extends Singleton<SpeedManager> {

  @Override
  public SpeedManager create() {
    return new SpeedManager();
  }
}
