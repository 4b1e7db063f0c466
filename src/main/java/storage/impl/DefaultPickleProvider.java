/*
 * Provider that builds a Pickle rooted at Pickles.DEFAULT_PICKLE_DIR, adding the directory option
 * before the default option.
 */
package storage.impl;

import com.obronix.common.pickle.impl.Pickles;

import core.persistence.pickle.engine.kit.builder.Pickle;
import core.persistence.pickle.engine.kit.builder.PickleBuilder;
import core.persistence.pickle.engine.kit.builder.option.DefaultOption;
import core.persistence.pickle.engine.kit.builder.option.DirectoryOption;
import core.persistence.pickle.engine.kit.provider.Provider;

public final class DefaultPickleProvider implements Provider<Pickle> {
  @Override
  public Pickle get() {
    // Each get() call assembles a new Pickle, so a caller wanting one shared instance must keep
    // the result itself.
    return new PickleBuilder()
        .addOption(new DirectoryOption(Pickles.DEFAULT_PICKLE_DIR))
        .addOption(new DefaultOption())
        .build();
  }
}
