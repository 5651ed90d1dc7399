package com.sollerix.coco.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of a file or of a whole folder tree, in the unit asked for: 1 bytes, 2 KB, 3 MB, 4 GB,
 * rounded to two decimals. A missing path counts as 0.
 */
public class FileSizes {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public static double getFileSize(String filePath, int sizeType) {
        long bytes = sizeOf(new File(filePath));
        double size;
        switch (sizeType) {
            case SIZETYPE_KB:
                size = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                size = bytes / 1048576d;
                break;
            case SIZETYPE_GB:
                size = bytes / 1073741824d;
                break;
            default:
                size = bytes;
                break;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
