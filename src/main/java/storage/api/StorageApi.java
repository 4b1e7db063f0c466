package storage.api;

/**
 * This is facade of pickle, for use in other components.
 */
public interface StorageApi {

  void save(String path, Object obj);

  <T> T load(String path, Class<T> clazz);


  void remove(String path);

}
