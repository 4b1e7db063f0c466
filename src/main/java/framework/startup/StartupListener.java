package framework.startup;

import com.wellara.core.component.Component;

/**
 * Told how the component framework installs the components.
 */
public interface StartupListener {
    void attachBaseContext(Component component, long time);

    void beforeAppOnCreate(Component component, long time);

    void afterAppOnCreate(Component component, long time);

    void installSuccess();
}
