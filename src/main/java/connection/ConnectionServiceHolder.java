/*
 * Registry provider that wraps one long-connection service instance and hands it out on request.
 */
package connection;

import com.obronix.common.newconnection.NewConnectionComponent;
import com.obronix.common.newconnection.api.NewConnectionService;

import service.registry.ServiceProvider;

public final class ConnectionServiceHolder implements ServiceProvider {
  private final NewConnectionService service;

  public ConnectionServiceHolder(NewConnectionService service) {
    this.service = service;
  }

  @Override
  public final Object get() {
    NewConnectionService service = this.service;
    NewConnectionComponent.toService(service);
    return service;
  }

}
