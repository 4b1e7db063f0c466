/*
 * Network service that stores the app context in the shared holder on init and keeps one HTTP
 * interceptor set by callers.
 */
package network.impl;

import android.content.Context;

import com.obronix.common.network.api.HttpInterceptor;
import com.obronix.common.network.api.NvwaNetworkService;

import app.serviceinfo.AppContextHolder;

public class NetworkServiceImpl implements NvwaNetworkService {

  /**
   * Null until setHttpInterceptor is called; getHttpInterceptor returns it as is, and a later set
   * replaces it.
   */
  public HttpInterceptor httpInterceptor;

  @Override
  public void init(Context appContext) {
    AppContextHolder.setAppContext(appContext);
  }

  @Override
  public void setHttpInterceptor(HttpInterceptor httpInterceptor) {
    this.httpInterceptor = httpInterceptor;
  }

  @Override
  public HttpInterceptor getHttpInterceptor() {
    return httpInterceptor;
  }

}
