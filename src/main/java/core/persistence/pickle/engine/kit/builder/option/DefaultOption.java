package core.persistence.pickle.engine.kit.builder.option;

import com.google.gson.Gson;

import core.persistence.pickle.engine.kit.builder.PickleBuilder;

/**
 * The default serializer: objects are stored as JSON.
 */
public class DefaultOption implements Option {
    @Override
    public void apply(PickleBuilder builder) {
        builder.gson = new Gson();
    }
}
