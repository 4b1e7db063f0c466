/*
 * Fronts the public-chat and long-connection services held in ServiceRegistry, and is reached
 * through a replaceable singleton holder. init4 sets the shared app context, then lets the chat
 * component run its pre-create step, then initializes the connection service, in that order.
 * subscribe and both listener registrations look up PubChatsService in the registry on every call
 * and forward to it.
 */
package branofen;

import android.app.Application;

import app.serviceinfo.AppContextHolder;
import com.obronix.common.baselibcomponent.util.Singleton;
import com.obronix.common.newconnection.api.NewConnectionService;
import com.obronix.common.pubchats.PubChatsComponent;
import com.obronix.common.pubchats.api.InitBuilder;
import com.obronix.common.pubchats.api.PubChatsService;
import com.obronix.common.pubchats.api.listener.GoInRoomWelcomListener;
import com.obronix.common.pubchats.api.listener.PublicChatListener;

import service.registry.ServiceRegistry;

public class PubChatsManager {

  /**
   * Public and non-final, so the holder behind getInstance can be swapped.
   */
  public static Singleton<PubChatsManager> instanceHolder = new PubChatsSingletonFactory();

  public static PubChatsManager getInstance() {
    return instanceHolder.get();
  }

  public InitBuilder initBuilder;

  public PubChatsManager(){
    initBuilder = new InitBuilder();
  }

  /**
   * Returns the options object of the registry's PubChatsService, looked up anew on each call.
   */
  public InitBuilder getInitBuilder() {
    return ServiceRegistry.getInstance().get(PubChatsService.class).initOptions();
  }

  public void subscribe(){
    ServiceRegistry.getInstance().get(PubChatsService.class).subcribe();
  }

  /**
   * appIds and publickKey are passed through as the long and string arguments of
   * NewConnectionService.init, after the context and component steps.
   */
  public void init4(Application application, String abc, long appIds, String publickKey){
    AppContextHolder.setAppContext(application);
    initPubChats(application);
    ServiceRegistry.getInstance().get(NewConnectionService.class).init(appIds, application, publickKey);
  }


  /**
   * Builds a fresh PubChatsComponent on each call, and keeps no reference to it after
   * beforeAppCreate returns.
   */
  private void initPubChats(Application application){
    PubChatsComponent pubChatsComponent = new PubChatsComponent();
    pubChatsComponent.beforeAppCreate(application);
  }

  /**
   * 注册一个监听用户新消息的对象。
   * */
  public void registerPublicChatListener2(PublicChatListener l){
    ServiceRegistry.getInstance().get(PubChatsService.class).registerPublicChatListener(l);
  }

  /**
   * 注册一个监听用户进入直播间欢迎消息的对象。
   * */
  public void registerEnterRoomListener3(GoInRoomWelcomListener l){
    ServiceRegistry.getInstance().get(PubChatsService.class).registerEnterRoomListener(l);
  }

}
