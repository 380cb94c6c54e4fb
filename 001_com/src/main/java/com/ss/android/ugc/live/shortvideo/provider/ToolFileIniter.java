/*
 * Picks a video-edit root directory and derives draft and music subdirectories from it, once, when
 * the class is first loaded. The static block prefers app-internal storage unless the log service
 * reports the local_test channel, in which case external app storage is used. The getters only
 * return the strings set at that time, each ending in a slash.
 */
package com.ss.android.ugc.live.shortvideo.provider;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;

import java.io.File;

/**
 * 初始化视频编辑根目录及其草稿、音乐子目录
 */
public class ToolFileIniter {
    /**
     * These initializers run before the static block below because they come first in the source;
     * moving them after it would reset the paths to empty.
     */
    private static String rootDir = "";
    private static String draftDir = "";
    private static String musictDir = "";
    private static boolean isInternalStorage = false;

    private ToolFileIniter() {
    }

    static {
        boolean isLocalTest = TextUtils.equals(EnvUtils.logService().getChannel(), "local_test");
        initVideoEditDir(EnvUtils.context(), !isLocalTest);
    }

    public static String draftDir() {
        return draftDir;
    }

    public static boolean isInternalStorage() {
        return isInternalStorage;
    }

    public static String musicDir() {
        return musictDir;
    }

    public static String rootDir() {
        return rootDir;
    }

    public static String getNotNullDir() {
        String s =  ToolFileIniterLancet.externalStorageDirectorySynced().getPath()
                + "/Android/data/"
                + EnvUtils.context().getPackageName() + "/VideoEditRoot/";
        return s;
    }

    public static void initVideoEditDir(Context context, boolean internal) {
        File rootFile;
        if (internal) {
            rootFile = ToolFileUtil.getInternalDataFile(context, "VideoEditRoot");
            // Internal storage is used only when the returned folder exists; otherwise the
            // external app folder is taken.
            if (rootFile != null && rootFile.exists()) {
                isInternalStorage = true;
            } else {
                isInternalStorage = false;
                rootFile = ToolFileUtil.getOutDataFile(context, "VideoEditRoot");
            }
        } else {
            isInternalStorage = false;
            rootFile = ToolFileUtil.getOutDataFile(context, "VideoEditRoot");
        }
        // If no folder came back, the path is built by hand under external storage, for example
        // ending in /VideoEditRoot/, to which draft/ is then appended.
        rootDir = rootFile == null ? getNotNullDir() : rootFile.getAbsolutePath() + "/";
        draftDir = rootDir + "draft/";
        musictDir = rootDir + "music/";
        // The root folder is created before its two subfolders.
        ToolFileUtil.ensureDirExists(rootDir);
        ToolFileUtil.ensureDirExists(draftDir);
        ToolFileUtil.ensureDirExists(musictDir);
    }
}
