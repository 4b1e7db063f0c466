package com.obronix.common.serviceinfo;

import android.app.Application;

import com.obronix.common.serviceinfo.api.ServiceInfoService;
import com.wellara.core.component.Component;

import app.serviceinfo.AppContextHolder;
import app.serviceinfo.impl.ServiceInfoServiceImpl;
import service.registry.ServiceRegistry;

/**
 * Registers ServiceInfoService. The list is fetched once the service is initialised with the
 * environment's settings.
 */
public class ServiceInfoComponent implements Component {
    @Override
    public void beforeAppCreate(Application application) {
        AppContextHolder.setAppContext(application);
        ServiceRegistry.getInstance().register(ServiceInfoService.class, new ServiceInfoServiceImpl());
    }
}
