/*
 * Builds and reads the names of saved video files, where each name is the MD5 hex of the video
 * URL, a '#', the expected total byte count and a '$'. buildFileName writes that form and
 * parseFileName reads it back. getFileDownloadInfo scans a folder for the file whose prefix
 * matches a URL, pairing the byte count in its name with the file's length on disk. The other
 * helpers give the save and share locations, rename a file after a short download, and move a
 * camera video into the save directory under this naming.
 */
package com.ss.android.ugc.live.download2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.File;

public class DownloadFileUtils {

    /**
     * Falls back to the external app path when no external video directory is available.
     */
    public static String getI18nShareSaveFileParentPath() {
        File file = StorageFileUtils.getExternalVideoDir();
        return file != null ? file.getPath() : StorageFileUtils.getExternalAppPath();
    }

    public static String getSaveVideoDir() {
        return StorageFileUtils.getVideoSavedPathDir().getAbsolutePath();
    }

    public static String getFileName(VideoDownloadTask downloadTask){ //根据下载任务生成文件名
       return buildFileName(downloadTask.uri,downloadTask.totalBytes);
    }

    /**
     * Null and empty URLs give an empty prefix, which makes getFileDownloadInfo return null;
     * otherwise the prefix is the 32-character MD5 hex of the URL.
     */
    public static String getFileNamePrefix(String url){  //文件名前缀
        if (TextUtils.isEmpty(url)){
            return "";
        }
        return DigestUtils.md5Hex(url);
    }

    public static String getNewDownloadCompleteFilePath(String url){
        return getDownloadFileNotCompletePath(url)+"$";
    }


    /**
     * Checks the path with '.mp4' appended first, then the bare path, and returns true if either
     * file exists.
     */
    public static boolean checkDownloadFileExist(String url) {
        String newDownloadCompleteFilePath = getNewDownloadCompleteFilePath(url);
        if (StorageFileUtils.checkFileExists(newDownloadCompleteFilePath+".mp4")){
            return true;
        }
        return StorageFileUtils.checkFileExists(newDownloadCompleteFilePath);
    }

    public static String getDownloadFileNotCompletePath(String url){
        String saveVideoDir = getSaveVideoDir();
        return StringUtils.isEmpty(saveVideoDir) ? "" : saveVideoDir+File.separator
                +getFileNamePrefix(url)+"#";
    }


    /**
     * An empty URL gives the bare relative name tmpvideo.mp4 with no directory; otherwise the
     * result is parent/<MD5 of URL>_.mp4.
     */
    public static String getI18nShareSaveFilePath(String url) {
        String path;
        if (TextUtils.isEmpty(url)) {
            path = "tmpvideo.mp4";
        } else {
            String name = DigestUtils.md5Hex(url);
            path = getI18nShareSaveFileParentPath() + File.separator + name + "_.mp4";
        }
        return path;
    }


    /**
     * 已下载大小与总大小不一致时，按已下载大小重命名文件
     */
    public static void saveFileContentLengthForceCheck(VideoDownloadTask downloadTask) {
        if (downloadTask.totalBytes != downloadTask.curBytes) {
            // The old path is read before totalBytes is overwritten, because a path built on the
            // first getRealPath call embeds the total byte count through getFileName.
            String oldTryPath = downloadTask.getRealPath();
            downloadTask.totalBytes = downloadTask.curBytes;
            downloadTask.fileName = getFileName(downloadTask);
            StorageFileUtils.renameFileConfirmTry(oldTryPath, downloadTask.getRealPath());
            StorageFileUtils.removeFile(oldTryPath);
        }
    }


    static class FileNameInfo {
        /**
         * A name counts as valid only with a non-empty prefix and a positive total, so a name
         * holding '#0$' or an unparsable total is rejected.
         */
        public boolean isVailed(){
            return !TextUtils.isEmpty(prefix)&&totalBytes>0;
        }
        long totalBytes;
        String prefix;
    }

    /**
     * Example: 'abc#1024$.mp4' gives prefix 'abc' and totalBytes 1024. A name lacking '#' or '$'
     * gives an empty, invalid info. A non-numeric part between them, or a '$' before the '#',
     * makes the substring or the parse throw, and the catch then sets totalBytes to -1.
     */
    private static FileNameInfo parseFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return new FileNameInfo();
        } else {
            int jingIndex = fileName.indexOf("#");
            int dollarIndex = fileName.indexOf("$");
            if (jingIndex >= 0 && dollarIndex >= 0) {
                jingIndex = fileName.indexOf("#");
                FileNameInfo fileInfo = new FileNameInfo();
                fileInfo.prefix = fileName.substring(0, jingIndex);
                dollarIndex = fileName.indexOf("$");

                try {
                    fileInfo.totalBytes = Long.valueOf(fileName.substring(jingIndex + 1, dollarIndex));
                } catch (Exception e) {
                    fileInfo.totalBytes = -1L;
                }

                return fileInfo;
            } else {
                return new FileNameInfo();
            }
        }
    }

    /**
     * With total 1024 the result is the URL's MD5 hex followed by '#1024$'.
     */
    private static String buildFileName(String url,long total){
        return getFileNamePrefix(url)+"#"+total+"$";
    }

    /**
     * Returns the first regular file whose parsed name is valid and whose prefix equals this URL's
     * MD5. File.listFiles gives no order, so when several files match, any one of them may be
     * returned. Returns null for an empty URL, an empty or missing folder, an unlistable or empty
     * folder, or no match.
     */
    public static DownloadInfo2 getFileDownloadInfo(String folderPath,String url){
        DownloadInfo2 info = null;
        String prefix = getFileNamePrefix(url);
        //拦截不合法的参数
        if (TextUtils.isEmpty(prefix)){
            return info;
        }
        if (TextUtils.isEmpty(folderPath)){
            return info;
        }
        File rootFile = new File(folderPath);
        if (!rootFile.exists()){
            return info;
        }
        File[] files = rootFile.listFiles();
        if (files == null || files.length == 0){
            return info;
        }
        for (File file : files) {
            if (file.isFile()){
                String fileName = file.getName();
                FileNameInfo fileNameInfo = parseFileName(fileName);
                if (fileNameInfo.isVailed() && StringUtils.equal(prefix,fileNameInfo.prefix)){
                    info = new DownloadInfo2();
                    info.setRealBytes(file.length());
                    info.setTotalBytes(fileNameInfo.totalBytes);
                    info.setRealFileName(fileName);
                    info.setPath(file.getPath());
                    return info;
                }
            }
        }
        return info;
    }

    public static boolean renameCameraVideoFileToSharePath(String url, String sourceFilePath){
        if (StorageFileUtils.checkFileExists(sourceFilePath) && !TextUtils.isEmpty(url)) {
            // The name embeds the source file's current size as the total, so once renamed, the
            // file's length equals the total parsed from its name and its DownloadInfo2 reports
            // complete.
            String fileNamePre = buildFileName(url,StorageFileUtils.getFileSize(sourceFilePath));
            String fileName = fileNamePre+".mp4";
            String shareTmpPath = getSaveVideoDir() + File.separator + fileName;
            boolean rename = StorageFileUtils.renameFile(sourceFilePath,shareTmpPath);
            //通知系统扫描新文件
            GlobalContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(getSaveVideoDir()+
                            File.separator+ fileName))));

            return rename;
        }
        return false;
    }
}
