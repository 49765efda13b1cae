/*
 * Measures and clears the app's cache directories: the internal cache, plus the external cache
 * when external storage is mounted. getCacheSize sums both trees with calculateDirSize and turns
 * the byte count into a label with formatSize. clearCache removes both trees with
 * deleteRecursively.
 */
package com.peltario.mayiangel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取app缓存
     *
     * @param context
     * @return
     * @throws Exception MM KB
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = CacheUtils.calculateDirSize(context.getCacheDir());
        // The external cache counts only while storage is mounted. If getExternalCacheDir still
        // returns null, calculateDirSize catches the resulting exception and adds 0.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += CacheUtils.calculateDirSize(context.getExternalCacheDir());
        }
        return CacheUtils.formatSize(cacheSize);
    }

    /**
     * 清除app缓存
     *
     * @param context
     */
    public static void clearCache(Context context) {
        // The cache directory itself is deleted too, not only its contents. The boolean result is
        // ignored, so a partial clear gives no signal.
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件
     *
     * @param fileOrDirectory
     * @return
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        // Works depth-first: children are removed before their directory, since a non-empty
        // directory cannot be deleted. The walk stops at the first child that fails and returns
        // false; a null argument counts as success.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children != null) {
                for (String aChildren : children) {
                    if (!deleteRecursively(new File(fileOrDirectory, aChildren)))
                        return false;
                }
            }
        }
        return fileOrDirectory == null || fileOrDirectory.delete();
    }


    /**
     * 获取文件大小
     *
     * @param dir
     * @return
     */
    public static long calculateDirSize(File dir) throws Exception {
        long dirSize = 0;
        try {
            // listFiles returns null for a missing or unreadable path, which counts as size 0. Any
            // exception is printed and the total so far is returned, so this body never throws
            // despite its declaration.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        dirSize += calculateDirSize(file);
                    } else {
                        dirSize += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 按 KB/MB/GB/TB 格式化大小
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        String formattedSize;
        double kb = size / (1024);
        // Below 1024 bytes the label is "0K", not a byte count; e.g. 500 bytes gives "0K".
        if (kb < 1) {
            formattedSize = "0K";
        } else {
            double mb = kb / (1024);
            if (mb < 1) {
                // Double.toString gives the double's shortest decimal form before rounding to two
                // places. For example, 1536 bytes is 1.5 KB and becomes "1.50KB".
                BigDecimal bgj = new BigDecimal(Double.toString(kb));
                formattedSize = bgj.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gb = mb / (1024);
                if (gb < 1) {
                    // For example, 5,242,880 bytes is exactly 5.0 MB and is shown as "5.00MB".
                    BigDecimal bmj = new BigDecimal(Double.toString(mb));
                    formattedSize = bmj.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tb = gb / (1024);
                    if (tb < 1) {
                        BigDecimal bgj = new BigDecimal(Double.toString(gb));
                        formattedSize = bgj.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bgj = new BigDecimal(tb);
                        formattedSize = bgj.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return formattedSize;
    }
}
