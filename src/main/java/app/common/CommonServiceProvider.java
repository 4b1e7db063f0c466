package app.common;

import com.obronix.common.core.NvwaCommonComponent;
import com.obronix.common.core.api.NvwaCommonService;

import service.registry.ServiceProvider;

/**
 * Wraps one NvwaCommonService; every get() call hands back that same instance and never builds
 * a new one.
 */
public final class CommonServiceProvider implements ServiceProvider {

    private final NvwaCommonService service;

    public CommonServiceProvider(NvwaCommonService service) {
        this.service = service;
    }


    @Override
    public final Object get() {
        NvwaCommonService impl = service;
        // Registers the service with the component before handing it out.
        NvwaCommonComponent.provideService(impl);
        return impl;
    }
}
