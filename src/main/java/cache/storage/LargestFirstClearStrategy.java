/*
 * Sorts files so the biggest come first, making trimToSize delete them before smaller ones.
 */
package cache.storage;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 清理最大的文件
 */
public final class LargestFirstClearStrategy extends ClearStrategy {

    @Override
    public void sortFiles(List<File> files) {
        Collections.sort(files, SIZE_DESC_COMPARATOR);
    }
}
