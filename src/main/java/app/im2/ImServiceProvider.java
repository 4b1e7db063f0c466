package app.im2;

import com.obronix.common.im.IMComponent;

import app.im.service.ImService;
import service.registry.ServiceProvider;

/**
 * Each get() registers the one wrapped ImService with IMComponent and returns that same
 * instance.
 */
public final class ImServiceProvider implements ServiceProvider {

    private final ImService service;

    public ImServiceProvider(ImService service) {
        this.service = service;
    }


    @Override
    public final Object get() {
        ImService impl = service;
        // Registers the service with the component before handing it out.
        IMComponent.provideIMService(impl);
        return impl;
    }
}
