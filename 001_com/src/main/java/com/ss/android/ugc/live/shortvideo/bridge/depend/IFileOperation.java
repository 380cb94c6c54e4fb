/*
 * Declares the file system helpers that short video code calls through the host: existence and
 * size checks, directory creation and removal, storage availability, per-feature directories
 * looked up by Context, zip extraction, MD5, writing, renaming and copying. Most directory getters
 * return File, while getInternalAppDir, getShortVideoDir, getTmpDirSDK21 and
 * getEidtAbsoluteExternalDir return String paths. writeFile, renameFile,
 * renameLocalVideoToSharePath and fileChannelCopy declare no checked exception, so their boolean
 * is the only failure signal their signatures give.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import com.ss.android.ugc.effectmanager.common.EffectRequest;
import java.io.File;
import java.io.InputStream;

public interface IFileOperation {
    boolean checkFileExists(String path);

    /**
     * Takes the expected size as a long beside the path.
     */
    boolean checkFileBySize(String path, long size);

    void ensureDirExists(File appDir);

    void ensureDirExists(String path);

    String combineFilePath(String dir, String file);

    String getEidtAbsoluteExternalDir(String parent, Context context);

    File getDataDir();

    File getExternalDir();

    boolean isSdcardAvailable();

    long getSDAvailableSize();

    boolean isSdcardWritable();

    void removeFile(String filePath);

    void removeDir(File dirFile);

    /**
     * This path overload declares no exception, while the File overload below declares throws
     * Exception, so callers of that one must catch it.
     */
    long getFileSize(String path);

    InputStream urlExcute(EffectRequest effectRequest);

    void createFile(String path, boolean isFile);

    File getExternalBeautyDir(Context context);

    File getExternalFilterDir(Context context);

    File getExternalSdkLogDir(Context context);

    File getExternalSdkUploadDir(Context context);

    File getExternalStickerDir(Context context);

    File getExternalResharpDir(Context context);

    File getExternalEffectModelDir(Context context);

    File getExternalModelDir(Context context);

    File getSegmentRootDir(Context context);

    String getInternalAppDir(Context context);

    File getFaceModulePath(Context context);

    File getInternalDataDir(Context context);

    File getExternalCaptionDir(Context context);

    File getExternalPictureCacheDir(Context context);

    File getExternalTmpDir(Context context);

    String getTmpDirSDK21(Context context);

    File getExternalMusicDir(Context context);

    File getOutDataDir(Context context);

    File getQingyanBeautyDir(Context context);

    File getQingyanMakeupDir(Context context);

    File getQingyanReshapeDir(Context context);

    String getShortVideoDir(Context context);

    long getFileSize(File zipFile) throws Exception;

    long getDirSize(String path);

    void unZipFolder(String targetPath, String outPutPath);

    String calculateMD5(File file);

    boolean writeFile(String path, String content);

    boolean renameFile(String oldPath, String newPath);

    boolean renameLocalVideoToSharePath(String sid, String path);

    boolean fileChannelCopy(String srcFile, String destFile);
}
