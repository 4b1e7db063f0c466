/*
 * Singleton holder whose create() supplies a new PubChatsManager for PubChatsManager.getInstance.
 */
package branofen;

import com.obronix.common.baselibcomponent.util.Singleton;

public final class PubChatsSingletonFactory extends Singleton<PubChatsManager> {
  @Override
  public PubChatsManager create() {
    return new PubChatsManager();
  }
}
