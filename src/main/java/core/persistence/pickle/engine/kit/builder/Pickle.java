/*
 * Stores each object as a UTF-8 JSON file written by Gson and reads it back into a requested
 * class. Every name goes through fileOf. The three operations are synchronized on the instance,
 * and the package-private constructor leaves PickleBuilder to create instances.
 */
package core.persistence.pickle.engine.kit.builder;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps objects in files, one object a file. A name is an absolute path or a path under the
 * directory.
 */
public class Pickle {
    private final String directory;
    private final Gson gson;

    Pickle(String directory, Gson gson) {
        this.directory = directory;
        this.gson = gson;
    }

    /**
     * Missing parent directories are created first. FileOutputStream truncates, so the old content
     * is replaced rather than appended to, and try-with-resources closes the writer even if
     * serialization throws.
     */
    public synchronized void save(String name, Object data) throws IOException {
        File file = fileOf(name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(data, writer);
        }
    }

    /**
     * Null when nothing is stored under the name.
     */
    public synchronized <T> T load(String name, Class<T> clazz) throws IOException {
        File file = fileOf(name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, clazz);
        }
    }

    public synchronized void remove(String name) {
        // The boolean returned by delete is dropped, so removing a name that has no file does
        // nothing and raises no error.
        fileOf(name).delete();
    }

    /**
     * With directory /data/p, the name a/b.json resolves to /data/p/a/b.json, while /tmp/x stays
     * as it is. With no directory, relative names resolve against the working directory.
     */
    private File fileOf(String name) {
        File file = new File(name);
        return file.isAbsolute() || directory == null ? file : new File(directory, name);
    }
}
