package com.obronix.common.pickle.impl;

import core.persistence.pickle.engine.kit.builder.Pickle;
import storage.impl.DefaultPickleProvider;
import storage.impl.PickleUtils;

/**
 * The app's shared Pickle, built on first use in the pickle root directory.
 */
public class Pickles {

    public static final String DEFAULT_PICKLE_DIR = PickleUtils.getPickleRootDir();

    private static Pickle defaultPickle;

    public static synchronized Pickle getDefaultPickle() {
        if (defaultPickle == null) {
            defaultPickle = new DefaultPickleProvider().get();
        }
        return defaultPickle;
    }
}
