/*
 * Keeps face-sticker packages on external storage: it stores the sticker list as a JSON cache
 * file, downloads each sticker as a zip, checks the zip against the sticker's MD5, and unpacks it
 * into a folder named by that MD5. getInstance builds the single instance from the file-operation
 * service and the external sticker directory, and every other method works from that directory.
 * While a download runs, downloadSticker keeps the sticker's MD5 in mStickerList and removes it
 * after a successful unzip; isStickerDownloading and isStickerDownloaded read that list to report
 * state. Cache reads and writes lock on the class object so they cannot interleave. Hashing and
 * unzipping run as a background task, and the presenter is notified on the main thread.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.ies.api.ApiJsonParser;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.local.JSONParseException;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.api.StickerListApi;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.exception.Md5Exception;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.presenter.StickerPresenter;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerManager implements IStickerManager {

    /**
     * Root folder for sticker files. It is null when the file-operation service finds no external
     * sticker directory, and getStickerFilePath then returns null.
     */
    public File mStickerDir;
    private static StickerManager mInstance;
    /**
     * MD5s of stickers with a download in progress. It is a list, not a set: each downloadSticker
     * call adds one entry and each successful unzip removes one, so two calls for the same sticker
     * leave one entry after one success.
     */
    public List<String> mStickerList = new ArrayList<>();
    /**
     * Path of the JSON list cache, built as the sticker directory joined with
     * "/cache/StickerCache", or the empty string when there is no sticker directory.
     */
    private String stickerCachePath;
    private boolean mIsStickerUsed;
    private boolean mIsUniqueEnlageUsed;
    private int mEnlargeSource;
    private String mLicense;

    public int getEnlargeSource() {
        return mEnlargeSource;
    }

    public String getLicense() {
        return mLicense;
    }

    public boolean isStickerUsed() {
        return mIsStickerUsed;
    }

    public boolean isUniqueEnlageUsed() {
        return mIsUniqueEnlageUsed;
    }

    /**
     * Returns null, not an empty list, when the cache file is missing or empty or the JSON does
     * not parse. The nested lock taken by getStickerCacheString is the same class monitor, so
     * re-entering it does not block.
     */
    public List<StickerBean> getStickerCache() {
        synchronized (StickerManager.class) {
            List<StickerBean> list = null;
            String jsonString = getStickerCacheString();
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    list = ApiJsonParser.parseArray(jsonString, StickerBean.class);
                } catch (JSONParseException jsonParseExp) {
                }
            }
            return list;
        }
    }

    private StickerManager(File stickerDir, String stickerCachePath) {
        this.mStickerDir = stickerDir;
        this.stickerCachePath = stickerCachePath;
    }

    /**
     * Joins the lines of the cache file with no line breaks between them. It returns "" when the
     * file does not exist. If reading throws partway through, the exception is swallowed and the
     * lines read so far are returned.
     */
    public String getStickerCacheString() {
        synchronized (StickerManager.class) {
            String json = "";
            File cache = new File(stickerCachePath);
            IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
            if (fileOperation.checkFileExists(cache.getPath())) {
                FileReader fr = null;
                BufferedReader tmp_br = null;
                try {
                    fr = new FileReader(cache);
                    tmp_br = new BufferedReader(fr);
                    String s2 = "";
                    while ((s2 = tmp_br.readLine()) != null) {
                        json += s2;
                    }
                    return json;
                } catch (Exception e) {
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (IOException e) {
                        }
                    }
                    if (tmp_br != null) {
                        try {
                            tmp_br.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            return json;
        }
    }


    private static File getExternalStickerDir(IFileOperation fileOpreation, Context context) {
        return fileOpreation.getExternalStickerDir(context);
    }

    /**
     * Lazy double-checked creation. The first call resolves the sticker directory through the
     * application context; if that yields null, the instance still gets built, with a null
     * directory and an empty cache path.
     */
    public static StickerManager getInstance() {
        if (mInstance == null) {
            synchronized (StickerManager.class) {
                if (mInstance == null) {
                    IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
                    File mStickerDir = getExternalStickerDir(fileOperation, EnvUtils.graph().getLiveStreamService().getApplicationContext());
                    if (mStickerDir != null) {
                        mInstance = new StickerManager(mStickerDir, fileOperation.combineFilePath(mStickerDir.getPath(), "/cache/StickerCache"));
                    } else {
                        mInstance = new StickerManager(mStickerDir, "");
                    }
                }
            }
        }
        return mInstance;
    }


    @Override
    public boolean isStickerDownloading(StickerBean stickerBean) {
        // True only while this sticker's MD5 is in mStickerList. A null bean, or one without any
        // URL, reports false.
        if (stickerBean == null || isUrlModelEmpty(stickerBean.getFileUrl())) {
            return false;
        }
        return mStickerList.contains(stickerBean.getMd5());
    }

    @Override
    public void downloadSticker(final StickerBean stickerBean, final StickerPresenter presenter) {
        //stickerBean是否为空
        if (stickerBean == null || isUrlModelEmpty(stickerBean.getFileUrl())) {
            return;
        }

        UrlModel urlModel = stickerBean.getFileUrl();
        final String md5 = stickerBean.getMd5();

        // The MD5 names the target folder and is the value the zip is checked against, so a
        // sticker without one is skipped before it is marked as downloading.
        if (md5 == null || md5.equals("")) {
            return;
        } else {
            // Marked before the path checks so that isStickerDownloading reports it at once; the
            // check below removes the mark again if it rejects the paths.
            mStickerList.add(md5);
        }
        String url = getUrl(urlModel);
        // The .temp file is named by the MD5 and the zip by the sticker name. Both are checked
        // against the canonical sticker directory, so a name such as "../x" that resolves outside
        // it is rejected.
        final File tempMd5File = new File(mStickerDir.getPath(), md5 + ".temp");
        final File tempZipFile = new File(mStickerDir.getPath(), stickerBean.getName() + ".zip");
        // Nothing is downloaded when there is no target folder or either temp file lies outside
        // the sticker directory.
        if (getStickerFilePath(stickerBean) == null || !isInStickerDir(tempMd5File) || !isInStickerDir(tempZipFile)) {
            mStickerList.remove(md5);
            return;
        }

        // 110: zip package, 0: original file
        String downloadPath;
        // The selector value is 110, so the download goes to the zip file path.
        switch (110) {
            case 0:
                downloadPath = tempMd5File.getPath();
                break;
            case 110:
                downloadPath = tempZipFile.getPath();
                break;
            default:
                downloadPath = "";
                break;
        }

        // The listener's callbacks report timing, MD5 result and failures. The last argument
        // passes 60 000 milliseconds.
        DownloadManager.download(url, downloadPath, new OnDownloadListener() {
            // Set in onDownloadStart. If the start callback never fires, it stays 0 and
            // process_time becomes the current epoch time.
            long startDownloadTime;

            @Override
            public void onDownloadStart(String url) {
                startDownloadTime = System.currentTimeMillis();
            }

            @Override
            public void onDownloadSuccess(final String downloadUrl) {
                // For example, a start at 1 000 ms and a success at 4 500 ms gives a process_time
                // of 3 500.
                final long downloadProcessTime = System.currentTimeMillis() - startDownloadTime;
                TaskManager.inst().commit(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        // Hashes the zip file, which matches the download path chosen above. The
                        // string comparison is exact, so the bean's MD5 must be in the same hex
                        // form that md5Hex returns.
                        String zipFileMd5 = DigestUtils.md5Hex(tempZipFile);
                        if (TextUtils.equals(md5, zipFileMd5)) {
                            JSONObject extra = new JSONObject();
                            try {
                                extra.put("process_time", downloadProcessTime);
                            } catch (JSONException e) {
                            }
                            //成功率上报
                            EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_face_sticker_success_rate", 0, extra);
                            EnvUtils.graph().getLogService().onMobCombinerEvent(EnvUtils.context(), "download_ornaments", "download_success", stickerBean.getId(), 0L);

                            switch (110) {
                                case 110:
                                    // Unpacks into the sticker directory joined with the MD5. That
                                    // folder is the one isStickerDownloaded and deleteStickerFile
                                    // look at.
                                    EnvUtils.graph().getFileOperation().unZipFolder(tempZipFile.getPath(), getStickerFilePath(stickerBean));
                                    break;

                                case 0:
                                    EnvUtils.graph().getFileOperation().renameFile(tempMd5File.getPath(), mStickerDir.getPath() + "/" + md5);
                                    break;
                            }

                            // The mark is removed only after the unzip, and isStickerDownloaded
                            // requires that no mark is present. A folder still being unpacked
                            // therefore does not yet count as downloaded.
                            TaskManager.inst().postMain(new Runnable() {
                                @Override
                                public void run() {
                                    mStickerList.remove(md5);
                                    presenter.finishDownload(stickerBean);
                                }
                            });
                        } else {
                            // On a mismatch, both temp files are deleted and the failure goes
                            // through onDownloadFailed with Md5Exception code -1. That method
                            // already reports status 1 with its error extra, and the next call
                            // reports status 1 again with no extra.
                            EnvUtils.graph().getFileOperation().removeFile(tempZipFile.getPath());
                            EnvUtils.graph().getFileOperation().removeFile(tempMd5File.getPath());
                            onDownloadFailed(downloadUrl, new Md5Exception("md5 dismatch", -1), false);
                            EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_face_sticker_success_rate", 1, null);
                        }
                        return null;
                    }
                });

            }

            @Override
            public void onDownloadProgress(String url, int progress) {

            }

            @Override
            public void onDownloadFailed(String downloadUrl, Exception e, boolean handled) {
                // Derives a code and a message from the exception type, checking
                // ApiServerException before ApiException. A null exception gives -2 and "unknow
                // error". Any other non-null exception takes its code from
                // checkHttpRequestException and uses its full stack trace as the message.
                JSONObject extra = new JSONObject();
                int errorCode = 0;
                String errorMsg = "";
                if (e == null) {
                    errorCode = -2;
                    errorMsg = "unknow error";
                } else if (e instanceof com.bytedance.ies.api.exceptions.server.ApiServerException) {
                    errorCode = ((com.bytedance.ies.api.exceptions.server.ApiServerException) e).getErrorCode();
                    errorMsg = e.toString() + ":" + ((com.bytedance.ies.api.exceptions.server.ApiServerException) e).getErrorMsg();
                } else if (e instanceof ApiException) {
                    errorCode = ((ApiException) e).getErrorCode();
                    errorMsg = e.toString();
                } else if (e instanceof Md5Exception) {
                    errorMsg = ((Md5Exception) e).getErrorMsg();
                    errorCode = ((Md5Exception) e).getErrorCode();
                    try {
                        extra.put("errorDesc", errorMsg);
                        extra.put("errorCode", errorCode);
                    } catch (JSONException e1) {
                    }
                } else if (e instanceof Exception) {
                    errorCode = EnvUtils.graph().getLogService().checkHttpRequestException((Exception) e, null);
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    errorMsg = sw.toString();
                    pw.close();
                }
                //统计贴纸下载失败原因
                EnvUtils.graph().getLogService().onMobCombinerEvent(EnvUtils.context(), "download_ornaments", "download_fail_" + String.valueOf(e), stickerBean.getId(), 0L);
                try {
                    // These puts overwrite the keys set in the Md5Exception branch with the same
                    // values.
                    extra.put("errorCode", errorCode);
                    extra.put("errorDesc", errorMsg);
                } catch (JSONException e1) {
                }

                //成功率上报
                EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_face_sticker_success_rate", 1, extra);
            }
        }, 60 * 1000L);
        // Called right after the download is queued, not when it ends. At this point
        // isStickerDownloading already returns true for this sticker.
        presenter.refreshItemState();
    }


    /**
     * Uses only the first URL of the list, and returns "" when there is none.
     */
    private String getUrl(UrlModel urlModel) {
        if (urlModel == null || isUrlModelEmpty(urlModel)) {
            return "";
        }
        return (String) urlModel.getUrlList().get(0);
    }

    /**
     * Null-safe: a null model, a null list and an empty list all count as empty.
     */
    public static boolean isUrlModelEmpty(UrlModel urlModel) {
        return urlModel == null || urlModel.getUrlList() == null || urlModel.getUrlList().isEmpty();
    }

    @Override
    public boolean isStickerDownloaded(StickerBean stickerBean) {
        if (stickerBean == null || isUrlModelEmpty(stickerBean.getFileUrl())) {
            return false;
        }
        IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
        // Counts as downloaded only when the MD5 folder exists and no download for that MD5 is
        // marked in progress.
        boolean isExit = fileOperation.checkFileExists(getStickerFilePath(stickerBean));
        if (isExit && !mStickerList.contains(stickerBean.getMd5())) {
            return true;
        }
        return false;
    }

    /**
     * The sticker's path is the sticker directory plus the MD5. It is null when there is no
     * directory or when the MD5 resolves outside it, for example when it contains "..".
     */
    public String getStickerFilePath(StickerBean stickerBean) {
        if (mStickerDir == null) {
            return null;
        }
        File stickerFile = new File(mStickerDir.getPath() + File.separator + stickerBean.getMd5());
        if (!isInStickerDir(stickerFile)) {
            return null;
        }
        return stickerFile.getPath();
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The trailing separator stops a
     * sibling such as "/a/stickers2/x" from matching the base "/a/stickers", and it makes the
     * directory itself fail the test. An IOException counts as outside.
     */
    private boolean isInStickerDir(File file) {
        try {
            String base = mStickerDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public void deleteStickerFile(StickerBean stickerBean) {
        // No-op when getStickerFilePath rejects the sticker or there is no sticker directory.
        String stickerFilePath = getStickerFilePath(stickerBean);
        if (stickerFilePath == null) {
            return;
        }
        IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
        fileOperation.removeFile(stickerFilePath);
    }

    public void getStickerList(Handler handler) {
        // Runs StickerListApi.getStickerList as a background task, and TaskManager hands the
        // result to the given Handler.
        TaskManager.inst().commit(handler, new Callable() {
            @Override
            public Object call() throws Exception {
                return StickerListApi.getStickerList();
            }
        }, 116);
    }


    /**
     * Serializes the list with fastjson and overwrites the whole cache file. The nested lock taken
     * by writeToSdcard is the same class monitor.
     */
    public void setStickerCache(List<StickerBean> stickerCache) {
        synchronized (StickerManager.class) {
            String jsonString = JSON.toJSONString(stickerCache);
            writeToSdcard(jsonString);
        }
    }

    public void writeToSdcard(String writeContent) {
        synchronized (StickerManager.class) {
            FileOutputStream writeStream = null;
            File cache = new File(stickerCachePath);
            // Creates the file through the file-operation service when it is missing, before
            // opening it for writing.
            if (!cache.exists()) {
                IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
                fileOperation.createFile(cache.getPath(), true);
            }
            try {
                writeStream = new FileOutputStream(cache);
                // Writes the bytes in the platform default charset, the same charset FileReader
                // uses when getStickerCacheString reads them back. Write errors are swallowed, and
                // the stream is closed in finally.
                writeStream.write(writeContent.getBytes());
            } catch (Exception e) {
            } finally {
                if (writeStream != null) {
                    try {
                        writeStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public void setEnlargeFrom(int type) {
        mEnlargeSource = type;
    }

    public void setIsStickerUsed(boolean isStickerUsed) {
        mIsStickerUsed = isStickerUsed;
    }

    public void setIsUniqueEnlageUsed(boolean isUniqueEnlageUsed) {
        mIsUniqueEnlageUsed = isUniqueEnlageUsed;
    }

    public void setLicense(String license) {
        mLicense = license;
    }
}
