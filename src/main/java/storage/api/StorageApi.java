package storage.api;

/**
 * This is facade of pickle, for use in other components.
 */
public interface StorageApi {

  void save(String path, Object obj);

  Object load(String path, Class<?> clazz);


  void remove(String path);

}
