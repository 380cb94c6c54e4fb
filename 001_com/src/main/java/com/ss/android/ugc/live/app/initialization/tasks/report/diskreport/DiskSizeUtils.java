/*
 * Converts between byte units and sizes directory trees for the storage and memory reports.
 * sumDirSizes walks a tree once. As it returns from each file or directory, it checks the path,
 * relative to the walk root, against two length-keyed path sets and adds the subtree size to the
 * matching map.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.File;
import java.util.Set;

/**
 * 计算目录大小
 */
class DiskSizeUtils {
    static float bytesToKb(long bytes) {
        return bytes / 1024f;
    }

    /**
     * 1048576 is 1024 × 1024, so 3145728 bytes gives 3.0.
     */
    static float bytesToMb(long bytes) {
        return bytes / 1048576f;
    }

    private static String formatMb(long bytes) {
        return String.valueOf(bytesToMb(bytes));
    }

    /**
     * Returns the size as an MB string such as "1.5". It returns "0" when memory runs out, and
     * "0.0" when StorageFileUtils throws, because dirSize stays 0.
     */
    static String getDirSizeMb(File dir) {
        String dirSizeMbStr = "0";
        long dirSize = 0;
        try {
            dirSize = StorageFileUtils.getDirSize(dir.getAbsolutePath());
        } catch (Exception e) {
        } catch (OutOfMemoryError oom) {
            return dirSizeMbStr;
        }
        dirSizeMbStr = formatMb(dirSize);

        return dirSizeMbStr;
    }

    /**
     * 计算文件目录总大小, 同时计算指定目录的大小
     *
     * @param internalCacheRootPaths 需要上报大小的目录 (相对 rootDirPathLen 之后的路径), 按路径长度分组
     * @param appCacheSizes internalCacheRootPaths 对应的目录的大小, K -> path, V -> size(byte)
     * @param externalCacheRootPaths 需要额外统计大小的目录, 如 "/app_VideoEdit", "/VideoEditRoot", 按路径长度分组
     * @param appCacheRootSizes externalCacheRootPaths 对应的目录的大小, K -> path, V -> size(byte)
     */
    static long sumDirSizes(File file, int rootDirPathLen, SparseArray<Set<String>> internalCacheRootPaths,
                            ArrayMap<String, Long> appCacheSizes, SparseArray<Set<String>> externalCacheRootPaths,
                            ArrayMap<String, Long> appCacheRootSizes) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }

        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            // An unreadable directory counts as 0 and is recorded in neither map.
            if (subFiles == null) {
                return 0;
            }
            for (File subFile : subFiles) {
                size += sumDirSizes(subFile, rootDirPathLen, internalCacheRootPaths, appCacheSizes,
                        externalCacheRootPaths, appCacheRootSizes);
            }
        } else {
            size += file.length();
        }

        // Matching happens after the children are summed, so a matched directory gets its whole
        // subtree. Matched paths nested in each other each receive their own total.
        String absolutePath = file.getAbsolutePath();
        int absolutePathLen = absolutePath.length();
        String childPath;

        //internal
        Set<String> appRoot = internalCacheRootPaths.get(absolutePathLen - rootDirPathLen);
        // Looking up the length first means only relative paths of a stored length reach the
        // substring and set check.
        if (null != appRoot) {
            childPath = absolutePath.substring(rootDirPathLen);
            if (appRoot.contains(childPath)) {
                Long parentSize = appCacheSizes.get(childPath);
                if (parentSize == null) {
                    appCacheSizes.put(childPath, size);
                } else {
                    // Adds to an existing entry, so the same relative path seen under another root
                    // accumulates.
                    appCacheSizes.put(childPath, parentSize + size);
                }
            }
        }

        //external
        appRoot = externalCacheRootPaths.get(absolutePathLen - rootDirPathLen);
        if (null != appRoot) {
            childPath = absolutePath.substring(rootDirPathLen);
            if (appRoot.contains(childPath)) {
                Long parentSize = appCacheRootSizes.get(childPath);
                if (parentSize == null) {
                    appCacheRootSizes.put(childPath, size);
                } else {
                    appCacheRootSizes.put(childPath, parentSize + size);
                }
            }
        }

        return size;
    }

}
