package base.core.utils.store;

public class Stores {
    /**
     * One text value kept in storage.
     */
    public interface StringStore {
        String read();

        void write(String value);

        void clear();
    }
}
