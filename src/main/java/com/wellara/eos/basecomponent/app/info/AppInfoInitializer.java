package com.wellara.eos.basecomponent.app.info;

import android.app.Application;

import app.config.AppConfig;
import base.atom.AtomManager;

/**
 * Puts the app's own build into the atom parameters: the client version (cv) every request
 * carries.
 */
public class AppInfoInitializer {
    public static void init(Application application) {
        AtomManager.getInstance().init(application);
        AtomManager.getInstance().edit()
                .setCv(AppConfig.versionTag)
                .apply();
    }
}
