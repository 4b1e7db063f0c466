/*
 * Each added Option writes into the public directory and gson fields in the order added, so a
 * later option overwrites an earlier one. build hands the current pair to Pickle.
 */
package core.persistence.pickle.engine.kit.builder;

import com.google.gson.Gson;

import core.persistence.pickle.engine.kit.builder.option.Option;

/**
 * Collects options, then builds a Pickle.
 */
public class PickleBuilder {
    public String directory;
    public Gson gson;

    public PickleBuilder addOption(Option option) {
        option.apply(this);
        return this;
    }

    public Pickle build() {
        return new Pickle(directory, gson);
    }
}
