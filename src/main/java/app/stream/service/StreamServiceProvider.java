/*
 * Supplies a fixed LiveStreamService to the service registry. Each get call first hands that same
 * instance to StreamComponent.asService and then returns it.
 */
package app.stream.service;

import com.obronix.common.streamcomponent.StreamComponent;
import com.obronix.common.streamcomponent.api.LiveStreamService;

import service.registry.ServiceProvider;

public final class StreamServiceProvider implements ServiceProvider {

    private final LiveStreamService service;

    public StreamServiceProvider(LiveStreamService service) {
        this.service = service;
    }

    @Override
    public final Object get() {
        StreamComponent.asService(service);
        return service;
    }
}
