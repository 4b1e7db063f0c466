package com.obronix.common.baselibcomponent.base;

/**
 * Marks a class that fetches a repository's data (over HTTP or the long connection).
 */
public interface DataSource {
}
