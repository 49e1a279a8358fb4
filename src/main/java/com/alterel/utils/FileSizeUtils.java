package com.alterel.utils;

import java.io.File;

/**
 * The size of a file, or of a folder with all it holds.
 */
public class FileSizeUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * @param path     a file or a folder
     * @param sizeType 1 B, 2 KB, 3 MB, 4 GB
     * @return the size in that unit; 0 when nothing is there
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        double size = getSize(new File(path));
        for (int i = SIZETYPE_B; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
