/*
 * Holds one directory string and sets it on the builder when applied, replacing any directory set
 * earlier. A null directory leaves relative names resolved against the working directory.
 */
package core.persistence.pickle.engine.kit.builder.option;

import core.persistence.pickle.engine.kit.builder.PickleBuilder;

/**
 * The directory that relative pickle names resolve in.
 */
public class DirectoryOption implements Option {
    private final String directory;

    public DirectoryOption(String directory) {
        this.directory = directory;
    }

    @Override
    public void apply(PickleBuilder builder) {
        builder.directory = directory;
    }
}
