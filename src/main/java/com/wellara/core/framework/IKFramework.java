package com.wellara.core.framework;

import android.app.Application;
import android.os.SystemClock;

import com.wellara.core.component.Component;

import framework.startup.StartupListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the application's components. The application itself runs their beforeAppCreate and
 * afterAppCreate passes after init.
 */
public class IKFramework {
    private static final IKFramework INSTANCE = new IKFramework();

    public final List<Component> components = new ArrayList<>();
    public StartupListener startupLogger;

    public static IKFramework getInstance() {
        return INSTANCE;
    }

    /**
     * Components run only in the application's main process.
     */
    public boolean shouldInit(Application application) {
        String processName = Application.getProcessName();
        return processName == null || processName.equals(application.getPackageName());
    }

    public void setStartupLogger(StartupListener startupLogger) {
        this.startupLogger = startupLogger;
    }

    /**
     * Keeps the components and hands each the application as its base context.
     */
    public void init(Application application, List<? extends Component> componentList) {
        components.addAll(componentList);
        for (Component component : componentList) {
            long start = SystemClock.elapsedRealtime();
            component.attachBaseContext(application);
            if (startupLogger != null) {
                startupLogger.attachBaseContext(component, SystemClock.elapsedRealtime() - start);
            }
        }
        if (startupLogger != null) {
            startupLogger.installSuccess();
        }
    }
}
