package sdk.module.feature.atom.context;

import android.app.Application;

/**
 * The application the atom service works in.
 */
public class AtomContext {
    public final Application application;

    public AtomContext(Application application) {
        this.application = application;
    }
}
