/*
 * Registry provider that wraps one network service instance and hands it out on request.
 */
package app.network;

import com.obronix.common.network.NetworkComponent;
import com.obronix.common.network.api.NvwaNetworkService;

import service.registry.ServiceProvider;

public final class NetworkServiceHolder implements ServiceProvider {
  private final NvwaNetworkService service;

  public NetworkServiceHolder (NvwaNetworkService service) {
    this.service = service;
  }

  @Override
  public final Object get() {
    NvwaNetworkService service = this.service;
    NetworkComponent.attachService(service);
    return service;
  }

}
