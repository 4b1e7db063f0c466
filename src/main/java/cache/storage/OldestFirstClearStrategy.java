/*
 * Sorts by last-modified time so trimToSize deletes the least recently modified files first.
 */
package cache.storage;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 最早清理
 */
public final class OldestFirstClearStrategy extends ClearStrategy {

    @Override
    public void sortFiles(List<File> files) {
        Collections.sort(files, TIME_COMPARATOR);
    }

}
