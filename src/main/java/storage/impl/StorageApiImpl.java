/*
 * Implements StorageApi by delegating load, save and remove to PickleUtils, inheriting its
 * null-on-failure reads and skipped empty writes.
 */
package storage.impl;

import storage.api.StorageApi;

public class StorageApiImpl implements StorageApi {

  @Override
  public <T> T load(String path, Class<T> clazz) {
    return  PickleUtils.readPickle(path, clazz);
  }

  @Override
  public void save(String path, Object data) {
    PickleUtils.writePickle(path, data);
  }

  @Override
  public void remove(String path) {
    PickleUtils.deletePickle(path);
  }
}
