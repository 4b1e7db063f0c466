/*
 * Builds the directory path for saved pictures from the storage root returned by FileUtils plus a
 * fixed folder name.
 */
package app.camera.paths;

import app.camera.util.FileUtils;

import java.io.File;

/**
 * 图片保存的路径
 */
public class FilePaths {

    public static final String DIR_NAME = "ExampleIDCardCamera";
    public static final String DIR_PATH = DIR_NAME + File.separator;
    /**
     * Evaluated once, when the class loads. It ends with a separator, so a file name can be
     * appended directly.
     */
    public static final String STORAGE_PATH = FileUtils.getStorageDir() + File.separator + DIR_PATH;

}
