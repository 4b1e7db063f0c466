package core.persistence.pickle.engine.kit.builder.option;

import core.persistence.pickle.engine.kit.builder.PickleBuilder;

/**
 * One setting applied to a PickleBuilder.
 */
public interface Option {
    void apply(PickleBuilder builder);
}
