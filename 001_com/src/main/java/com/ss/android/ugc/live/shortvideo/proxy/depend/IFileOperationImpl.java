/*
 * Implements the bridge's IFileOperation file and storage interface by handing each call to a host
 * helper and passing the result back unchanged. Most methods call static StorageFileUtils methods
 * with the same arguments. urlExcute goes to UrlExcute, getShortVideoDir goes to
 * ShortVideoSharedConfig, and renameLocalVideoToSharePath goes to the injected ShareFileRenamer.
 * That renamer is the only state the class keeps, so calls need no set order. getDataDir builds
 * its File locally, and unZipFolder catches and drops any exception from the unzip.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.ugc.core.share.ShareFileRenamer;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.effectmanager.common.EffectRequest;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoSharedConfig;
import com.ss.android.ugc.live.shortvideo.proxy.tmp.api.UrlExcute;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

public class IFileOperationImpl implements IFileOperation {
    @Override
    public boolean checkFileExists(String path) {
        return StorageFileUtils.checkFileExists(path);
    }

    @Override
    public boolean checkFileBySize(String path, long size) {
        // The size check is done entirely by StorageFileUtils, which gets the path and the
        // expected byte count as passed.
        return StorageFileUtils.checkFileBySize(path, size);
    }

    /**
     * Two overloads of ensureDirExists take either a File or a String path and forward each to the
     * matching StorageFileUtils overload.
     */
    @Override
    public void ensureDirExists(File appDir) {
        StorageFileUtils.ensureDirExists(appDir);
    }

    @Override
    public void ensureDirExists(String path) {
        StorageFileUtils.ensureDirExists(path);
    }

    @Override
    public String combineFilePath(String dir, String file) {
        return StorageFileUtils.combineFilePath(dir, file);
    }

    @Override
    public String getEidtAbsoluteExternalDir(String parent, Context context) {
        return StorageFileUtils.getEidtAbsoluteExternalDir(parent, context);
    }

    @Override
    public File getDataDir() {
        // Builds a new File here on each call instead of asking StorageFileUtils, so the result
        // does not depend on any host storage setting.
        return new File("");
    }

    @Override
    public File getExternalDir() {
        return StorageFileUtils.getExternalAppDir();
    }

    @Override
    public boolean isSdcardAvailable() {
        return StorageFileUtils.isSdcardAvailable();
    }

    @Override
    public long getSDAvailableSize() {
        return StorageFileUtils.getSDAvailableSize();
    }

    @Override
    public boolean isSdcardWritable() {
        return StorageFileUtils.isSdcardWritable();
    }

    @Override
    public void removeFile(String filePath) {
        StorageFileUtils.removeFile(filePath);
    }

    @Override
    public void removeDir(File dirFile) {
        StorageFileUtils.removeDir(dirFile);
    }

    @Override
    public long getFileSize(String path) {
        return StorageFileUtils.getFileSize(path);
    }

    /**
     * Resolves the effect request through UrlExcute and returns its InputStream as is; nothing
     * here reads or closes the stream, so closing it is left to the caller.
     */
    @Override
    public InputStream urlExcute(EffectRequest effectRequest) {
        return UrlExcute.urlExcute(effectRequest);
    }

    @Override
    public void createFile(String path, boolean isFile) {
        StorageFileUtils.createFile(path, isFile);
    }

    @Inject
    public IFileOperationImpl(ShareFileRenamer shareRenameService) {
        this.shareRenameService = shareRenameService;
    }

    /**
     * Held only for renameLocalVideoToSharePath; no other method reads it.
     */
    private ShareFileRenamer shareRenameService;

    @Override
    public File getExternalBeautyDir(Context context) {
        return StorageFileUtils.getExternalBeautyDir(context);
    }

    @Override
    public File getExternalFilterDir(Context context) {
        return StorageFileUtils.getExternalFilterDir(context);
    }

    @Override
    public File getExternalSdkLogDir(Context context) {
        return StorageFileUtils.getExternalSdkLogDir(context);
    }

    /**
     * Forwards to getExternalSdkLogUploadDir, whose name differs from the bridge method's.
     */
    @Override
    public File getExternalSdkUploadDir(Context context) {
        return StorageFileUtils.getExternalSdkLogUploadDir(context);
    }

    @Override
    public File getExternalStickerDir(Context context) {
        return StorageFileUtils.getExternalStickerDir(context);
    }

    @Override
    public File getExternalResharpDir(Context context) {
        return StorageFileUtils.getExternalResharpDir(context);
    }

    @Override
    public File getExternalEffectModelDir(Context context) {
        return StorageFileUtils.getExternalEffectModelDir(context);
    }

    @Override
    public File getExternalModelDir(Context context) {
        return StorageFileUtils.getExternalModelDir(context);
    }

    @Override
    public File getSegmentRootDir(Context context) {
        return StorageFileUtils.getSegmentRootDir(context);
    }

    @Override
    public String getInternalAppDir(Context context) {
        // StorageFileUtils returns a File that is turned into its path string here; a null File
        // would throw a NullPointerException at toString.
        return StorageFileUtils.getInternalAppDir(context).toString();
    }

    @Override
    public File getFaceModulePath(Context context) {
        return StorageFileUtils.getFaceModulePath(context);
    }

    @Override
    public File getInternalDataDir(Context context) {
        return StorageFileUtils.getInternalDataDir(context);
    }

    @Override
    public File getExternalCaptionDir(Context context) {
        return StorageFileUtils.getExternalCaptionDir(context);
    }

    @Override
    public File getExternalPictureCacheDir(Context context) {
        return StorageFileUtils.getExternalPictureCacheDir(context);
    }

    @Override
    public File getExternalTmpDir(Context context) {
        return StorageFileUtils.getExternalTmpDir(context);
    }

    @Override
    public String getTmpDirSDK21(Context context) {
        return StorageFileUtils.getTmpDirSDK21(context);
    }

    @Override
    public File getExternalMusicDir(Context context) {
        return StorageFileUtils.getExternalMusicDir(context);
    }

    @Override
    public File getOutDataDir(Context context) {
        return StorageFileUtils.getOutDataDir(context);
    }

    /**
     * This and the next two Qingyan getters forward to the getExternalQingyan*Dir variants of
     * StorageFileUtils.
     */
    @Override
    public File getQingyanBeautyDir(Context context) {
        return StorageFileUtils.getExternalQingyanBeautyDir(context);
    }

    @Override
    public File getQingyanMakeupDir(Context context) {
        return StorageFileUtils.getExternalQingyanMakeupDir(context);
    }

    @Override
    public File getQingyanReshapeDir(Context context) {
        return StorageFileUtils.getExternalQingyanReshapeDir(context);
    }

    @Override
    public String getShortVideoDir(Context context) {
        // Resolved through ShortVideoSharedConfig, not StorageFileUtils, unlike the other
        // directory getters.
        return ShortVideoSharedConfig.getDir(context);
    }

    /**
     * Unlike the String overload, this one declares throws Exception, so any failure from
     * StorageFileUtils reaches the caller.
     */
    @Override
    public long getFileSize(File zipFile) throws Exception {
        return StorageFileUtils.getFileSize(zipFile);
    }

    @Override
    public long getDirSize(String path) {
        return StorageFileUtils.getDirSize(path);
    }

    @Override
    public void unZipFolder(String targetPath, String outPutPath) {
        // Any exception from the unzip is caught and not passed on, so this method returns
        // normally whether or not extraction finished; callers learn the outcome only by checking
        // outPutPath.
        try {
            StorageFileUtils.unZipFolder(targetPath, outPutPath);
        } catch (Exception e) {
        }
    }

    @Override
    public String calculateMD5(File file) {
        return StorageFileUtils.calculateMD5(file);
    }

    @Override
    public boolean writeFile(String path, String content) {
        return StorageFileUtils.writeFile(path, content);
    }

    @Override
    public boolean renameFile(String oldPath, String newPath) {
        return StorageFileUtils.renameFile(oldPath, newPath);
    }

    @Override
    public boolean renameLocalVideoToSharePath(String sid, String path) {
        // The boolean comes straight from ShareFileRenamer.renameToShareName, called with the same
        // sid and path.
        return shareRenameService.renameToShareName(sid, path);
    }

    @Override
    public boolean fileChannelCopy(String srcFile, String destFile) {
        // The copy and its success flag come from StorageFileUtils.fileChannelCopy, called with
        // srcFile and destFile in that order.
        return StorageFileUtils.fileChannelCopy(srcFile, destFile);
    }
}
