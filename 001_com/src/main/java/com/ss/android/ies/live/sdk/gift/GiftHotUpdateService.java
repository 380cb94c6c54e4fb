/*
 * A started Android service that keeps a downloadable gift resource package in step with an online
 * target version. checkVersion compares the target version info with the local version info and
 * either starts a fresh download, resumes the stored download task, or does nothing. A
 * DownloadThread fetches the archive with a byte-range request, checks its MD5, unzips it into the
 * hot-update directory and reports one integer outcome code back through the handler object.
 * handleMsg reads that code to reload engine resources and save the new local version, to clean
 * up, to retry the unzip, or to log a failure event with a reason number. The shared state is the
 * stored download-info JSON, the downloading flag, targetVersion and the static isPause flag read
 * by the worker thread.
 */
package com.ss.android.ies.live.sdk.gift;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ies.live.sdk.di.AppComponent;
import com.ss.android.ies.live.sdk.gift.event.GiftUpdateEvent;
import com.ss.android.ies.live.sdk.utils.FileUtils;
import com.ss.android.ies.live.sdk.utils.GiftUpdateUtils;
import com.ss.android.ugc.live.core.ServiceGraph;
import com.ss.ugc.live.cocos2dx.LiveCocos2dEngine;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;

public class GiftHotUpdateService extends Service implements f.a_2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static so the worker thread can read it between buffer writes; when it is true, the loop
     * stops after the current write and the thread reports code 1. onCreate resets it to false.
     */
    public static boolean isPause;

    private f messageHandler;

    /**
     * Set when a DownloadThread is started and cleared by every outcome code in handleMsg.
     * checkVersion reads it only before resuming a stored task, so a repeated start command does
     * not resume the same task while a thread is still running.
     */
    private boolean downloading = false;

    /**
     * Taken from the target info in checkVersion and read later in handleMsg, both to save the new
     * local version and to tag analytics events. So checkVersion must run before any outcome is
     * handled.
     */
    private int targetVersion;

    /**
     * Counts unzip failures (code 4) that led to a retry; it is reset to 0 on creation and when
     * the retry limit is hit.
     */
    private int unzipRetryCount;

    @Override
    public void onCreate() {
        // Every method begins with this guard: when PatchProxy reports support, the call goes to
        // the dispatched implementation and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4307, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4307, new Class[0], Void.TYPE);
            return;
        }
        super.onCreate();
        // Created here so that handleMsg receives the messages sent by download threads; the start
        // methods recreate it if it is ever null.
        messageHandler = new f(this);
        isPause = false;
        unzipRetryCount = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 4308, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 4308, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Each start command runs a fresh check, and START_STICKY asks the system to restart the
        // service if it is killed. The intent is not read, so a restart with a null intent is
        // harmless.
        checkVersion();
        return START_STICKY;
    }

    private void checkVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4309, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4309, new Class[0], Void.TYPE);
            return;
        }
        // All three values are read from GiftUpdateUtils on every check rather than cached, so a
        // task saved by an earlier run is seen again after a restart.
        JSONObject downloadInfo = getDownloadInfo();
        JSONObject targetVersionInfo = getTargetVersionInfo();
        JSONObject localVersionInfo = getLocalVersionInfo();
        // With no target or no local info, no comparison can be made, so nothing starts and any
        // stored task is left as it is.
        if (targetVersionInfo == null || localVersionInfo == null) {
            return;
        }
        Logger.d("GiftHotUpdateService", "target " + JSON.toJSONString(targetVersionInfo));
        Logger.d("GiftHotUpdateService", "local " + JSON.toJSONString(localVersionInfo));
        targetVersion = targetVersionInfo.getIntValue("version");
        // An update is needed only when the local version is strictly lower. For example, local 5
        // and target 7 gives true, while equal versions or a newer local one give false.
        boolean needUpdate = localVersionInfo.getIntValue("version") < targetVersionInfo.getIntValue("version");
        if (downloadInfo != null) {
            Logger.d("GiftHotUpdateService", "downloadInfo " + downloadInfo.toString());
            String url = downloadInfo.getString("url");
            if (needUpdate) {
                //表示线上产生了新版本，且下载的不是新版本，此时需要重新下载
                if (!url.equals(targetVersionInfo.getString("url"))) {
                    Logger.d("GiftHotUpdateService", "clear last download task");
                    clearDownload();
                    startNewDownload();
                    return;
                }
            }
            //如果没有线上新版本，那么只需要确保旧任务有被执行就可以了
            //在网络切换或者是突然停止的情况下，上次的旧任务可能是不完整的，需要继续下载
            if (!downloading) {
                Logger.d("GiftHotUpdateService", "continue download task");
                resumeDownload();
            }
        } else {
            // With no stored task and no newer version, the check ends without network access.
            if (needUpdate) {
                startNewDownload();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4310, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4310, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private JSONObject getLocalVersionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4311, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4311, new Class[0], JSONObject.class);
        }
        return GiftUpdateUtils.getLocalGiftVersionInfo(this);
    }

    private JSONObject getTargetVersionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4312, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4312, new Class[0], JSONObject.class);
        }
        return GiftUpdateUtils.getGiftVersionInfo(this);
    }

    private JSONObject getDownloadInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4313, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4313, new Class[0], JSONObject.class);
        }
        return GiftUpdateUtils.getDownloadInfo(this);
    }

    private void saveDownloadInfo(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 4314, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 4314, new Class[]{String.class}, Void.TYPE);
            return;
        }
        GiftUpdateUtils.saveDownloadInfo(this, value);
    }

    /**
     * Builds a new task from the current target info: the target URL, the local file path, the
     * expected MD5 and the type. It persists the task and then starts a thread. It does nothing
     * unless the network is Wi-Fi or 4G.
     */
    private void startNewDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4315, new Class[0], Void.TYPE);
        } else if (isNetworkAllowed()) {
            JSONObject targetVersionInfo = getTargetVersionInfo();
            if (targetVersionInfo == null) {
                return;
            }
            String filePath = GiftUpdateUtils.getGiftHotUpdateDownloadPath(this);
            String url = targetVersionInfo.getString("url");
            String md5 = targetVersionInfo.getString("md5");
            int type = targetVersionInfo.getIntValue("type");
            // If the path, URL or MD5 is empty, no task is saved and no thread is started; this
            // also keeps the DownloadThread constructor from throwing.
            if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(md5)) {
                JSONObject downloadInfo = new JSONObject();
                downloadInfo.put("url", url);
                downloadInfo.put("filePath", filePath);
                downloadInfo.put("targetMd5", md5);
                downloadInfo.put("type", type);
                // The task is saved before the thread starts, so if the process stops midway, the
                // next checkVersion finds it and calls resumeDownload instead of starting over.
                saveDownloadInfo(downloadInfo.toJSONString());
                if (messageHandler == null) {
                    messageHandler = new f(this);
                }
                String unzipDirPath = GiftUpdateUtils.getGiftHotUpdateDirPath(this);
                // If there is no unzip directory, the task stays saved but no thread runs, so a
                // later check will try to resume it.
                if (!StringUtils.isEmpty(unzipDirPath)) {
                    DownloadThread thread = new DownloadThread(messageHandler, downloadInfo, unzipDirPath);
                    thread.start();
                    downloading = true;
                }
            }
        }
    }

    /**
     * Restarts a thread for the stored task; the thread continues from the partial file's current
     * length. It is called only from checkVersion after the stored info was found non-null.
     */
    private void resumeDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4316, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4316, new Class[0], Void.TYPE);
            return;
        }
        if (isNetworkAllowed()) {
            JSONObject downloadInfo = getDownloadInfo();
            String filePath = downloadInfo.getString("filePath");
            String url = downloadInfo.getString("url");
            String targetMd5 = downloadInfo.getString("targetMd5");
            if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(targetMd5)) {
                if (messageHandler == null) {
                    messageHandler = new f(this);
                }
                String unzipDirPath = GiftUpdateUtils.getGiftHotUpdateDirPath(this);
                if (!StringUtils.isEmpty(unzipDirPath)) {
                    DownloadThread thread = new DownloadThread(messageHandler, downloadInfo, unzipDirPath);
                    thread.start();
                    downloading = true;
                }
            }
        }
    }

    /**
     * Deletes the partially or fully downloaded archive and empties the stored task, so the next
     * check treats the download as absent. If the stored info lacks a path or URL, neither the
     * file nor the info is touched.
     */
    private void clearDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4317, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4317, new Class[0], Void.TYPE);
            return;
        }
        JSONObject downloadInfo = getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        String filePath = downloadInfo.getString("filePath");
        String url = downloadInfo.getString("url");
        if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(url)) {
            File downloadingFile = new File(filePath);
            if (downloadingFile.exists()) {
                downloadingFile.delete();
            }
            // The stored info is overwritten with an empty string, not removed; it is emptied even
            // when the file did not exist.
            saveDownloadInfo("");
        }
    }

    /**
     * Only Wi-Fi and 4G count as allowed; any other network type, including slower mobile ones,
     * blocks both new and resumed downloads.
     */
    private boolean isNetworkAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4318, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4318, new Class[0], Boolean.TYPE)).booleanValue();
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(this);
        return networkType.equals(NetworkUtils.NetworkType.WIFI) || networkType.equals(NetworkUtils.NetworkType.MOBILE_4G);
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4319, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4319, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // The current user id is looked up once for every message, because each branch that logs
        // an analytics event passes it along.
        long userId = ((AppComponent) ServiceGraph.graph()).userManager().getCurUserId();
        switch (msg.what) {
            // Reloads the engine resources first. Then the task is cleared and the local version
            // is raised to targetVersion, so the next checkVersion sees no update needed. Finally
            // listeners are notified through EventBus.
            case 0:
                Logger.d("GiftHotUpdateService", "success");
                LiveCocos2dEngine.getInstance().reloadResource();
                Logger.d("GiftHotUpdateService", "reloadSuccess");
                clearDownload();
                JSONObject newLocalInfo = new JSONObject();
                newLocalInfo.put("version", targetVersion);
                // Only the version number is stored as the new local info.
                GiftUpdateUtils.saveLocalGiftVersionInfo(this, newLocalInfo.toJSONString());
                downloading = false;
                ((AppComponent) ServiceGraph.graph()).getMobClick().onEvent(this, "hot_update_success", "success",
                        userId, targetVersion);
                EventBus.getDefault().post(new GiftUpdateEvent());
                break;
            case 1:
                Logger.d("GiftHotUpdateService", "paused");
                downloading = false;
                break;
            // The stored task and partial file are kept, so the next check resumes it.
            // removeOldResources may delete the unzip directory, depending on the engine's
            // resource version.
            case 2:
                Logger.d("GiftHotUpdateService", "network failed");
                removeOldResources();
                downloading = false;
                org.json.JSONObject networkFailObject = new org.json.JSONObject();
                try {
                    networkFailObject.put("reason", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((AppComponent) ServiceGraph.graph()).getMobClick().onEvent(this, "hot_update_fail", "fail", userId,
                        targetVersion, networkFailObject);
                break;
            // The local file could not be opened, so the task is cleared and the next check starts
            // a fresh download.
            case 3:
                Logger.d("GiftHotUpdateService", "IO failed");
                clearDownload();
                downloading = false;
                org.json.JSONObject ioFailObject = new org.json.JSONObject();
                try {
                    ioFailObject.put("reason", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((AppComponent) ServiceGraph.graph()).getMobClick().onEvent(this, "hot_update_fail", "fail", userId,
                        targetVersion, ioFailObject);
                break;
            case 4:
                Logger.d("GiftHotUpdateService", "unzip failed");
                String exception = (String) msg.obj;
                Logger.d("GiftHotUpdateService", "unzip failed exception " + exception);
                // The first three unzip failures re-run checkVersion, which finds the still-stored
                // task and resumes it. On the fourth failure, with the count already at 3, the
                // counter resets, the task is cleared and the failure is reported with the
                // exception text.
                if (unzipRetryCount < 3) {
                    unzipRetryCount++;
                    downloading = false;
                    checkVersion();
                } else {
                    unzipRetryCount = 0;
                    clearDownload();
                    downloading = false;
                    org.json.JSONObject unzipFailObject = new org.json.JSONObject();
                    try {
                        unzipFailObject.put("reason", 3);
                        unzipFailObject.put("exception", exception);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ((AppComponent) ServiceGraph.graph()).getMobClick().onEvent(this, "hot_update_fail", "fail", userId,
                            targetVersion, unzipFailObject);
                }
                break;
            // A mismatched archive is discarded entirely, so a later check downloads it again from
            // byte 0.
            case 5:
                Logger.d("GiftHotUpdateService", "MD5 check failed");
                clearDownload();
                downloading = false;
                org.json.JSONObject md5FailObject = new org.json.JSONObject();
                try {
                    md5FailObject.put("reason", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((AppComponent) ServiceGraph.graph()).getMobClick().onEvent(this, "hot_update_fail", "fail", userId,
                        targetVersion, md5FailObject);
                break;
        }
    }

    /**
     * Deletes the whole hot-update directory, but only when the engine's resource version lies
     * between 1000000 and 1000034 inclusive. For example, 1000010 removes it, while 999999 or
     * 1000035 leaves it untouched.
     */
    private void removeOldResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4320, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4320, new Class[0], Void.TYPE);
            return;
        }
        int currentVersion = LiveCocos2dEngine.getInstance().getResourceVersion();
        if (currentVersion < 1000000 || currentVersion >= 1000035) {
            return;
        }

        String path = GiftUpdateUtils.getGiftHotUpdateDirPath(this);
        File f = new File(path);
        if (f.exists()) {
            FileUtils.removeDir(f);
        }
    }

    /**
     * Static, so it holds no reference to the service; it talks to it only through the handler and
     * the static isPause flag. One thread runs one task from its start to one outcome message.
     */
    private static class DownloadThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private f handler;

        private String filePath;

        private String url;

        private String targetMd5;

        private String unzipDir;

        private int type;

        /**
         * Throws IllegalArgumentException if the handler, the task or the unzip directory is
         * missing, or if the task lacks a path, URL or MD5; the type defaults to whatever
         * getIntValue yields when the key is absent.
         */
        public DownloadThread(f handler, JSONObject task, String unzipDir) {
            if (handler == null || task == null || StringUtils.isEmpty(unzipDir)) {
                throw new IllegalArgumentException();
            }
            this.handler = handler;
            filePath = task.getString("filePath");
            url = task.getString("url");
            targetMd5 = task.getString("targetMd5");
            type = task.getIntValue("type");
            this.unzipDir = unzipDir;
            if (StringUtils.isEmpty(filePath) || StringUtils.isEmpty(url) || StringUtils.isEmpty(targetMd5)) {
                throw new IllegalArgumentException();
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4306, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4306, new Class[0], Void.TYPE);
                return;
            }

            // First measures the partial file to build the Range header. It then downloads,
            // appends, verifies and unzips, and sends exactly one outcome code on each path that
            // returns normally.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            try {
                // Opening in "rwd" mode creates the file if it is missing, so a fresh task starts
                // with length 0; failure to open sends code 3.
                RandomAccessFile file = new RandomAccessFile(new File(filePath), "rwd");
                long currentSize = file.length();
                file.close();
                // Resume from one byte before the current end of the partial file
                if (currentSize > 0) {
                    currentSize -= 1;
                }
                Logger.d("GiftHotUpdateService", "current size " + currentSize);
                // For example, a 1000-byte partial file gives "bytes=999-", and an empty file
                // gives "bytes=0-".
                builder.header("Range", "bytes=" + currentSize + "-");
            } catch (Exception e) {
                handler.sendEmptyMessage(3);
                return;
            }

            Request request = builder.build();
            BufferedInputStream bis = null;
            RandomAccessFile file = null;
            try {
                Response response = client.newCall(request).execute();
                // Any non-2xx status is reported as a network failure (code 2), which keeps the
                // partial file for a later resume.
                if (!response.isSuccessful()) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                byte[] buffer = new byte[1024 * 4];
                bis = new BufferedInputStream(response.body().byteStream());
                file = new RandomAccessFile(new File(filePath), "rwd");
                int len;
                // The length is measured again and reduced by one in the same way, so the write
                // position matches the start of the requested range. For example, 1000 bytes seeks
                // to 999, and the first received byte overwrites the last stored one.
                long currentSize = file.length();
                if (currentSize > 0) {
                    currentSize -= 1;
                }
                file.seek(currentSize);
                Logger.d("GiftHotUpdateService", "start position " + currentSize);
                // Reads 4 KB at a time and writes each chunk straight to the file, so a pause or
                // crash leaves a usable partial file.
                while (true) {
                    len = bis.read(buffer);
                    if (len == -1) {
                        break;
                    } else {
                        file.write(buffer, 0, len);
                    }
                    // The flag is checked after each write, so a pause keeps every byte already
                    // received.
                    if (isPause) {
                        break;
                    }
                }
                if (isPause) {
                    Logger.d("GiftHotUpdateService", "download pause");
                    handler.sendEmptyMessage(1);
                } else {
                    Logger.d("GiftHotUpdateService", "download success");
                    // The MD5 is taken over the whole file once the stream ends; an empty result
                    // or any mismatch sends code 5.
                    String currentMd5 = GiftUpdateUtils.getFileMD5(new File(filePath));
                    if (!TextUtils.isEmpty(currentMd5) && currentMd5.equals(targetMd5)) {
                        // type 1: replace the whole resource directory
                        if (type == 1) {
                            GiftUpdateUtils.deleteDir(unzipDir);
                        }
                        Logger.d("GiftHotUpdateService", "start unzip");
                        long startTime = System.currentTimeMillis();
                        try {
                            // Success (code 0) is sent only after the unzip returns, so handleMsg
                            // reloads resources from a finished directory.
                            GiftUpdateUtils.unZipFolder(filePath, unzipDir);
                            handler.sendEmptyMessage(0);
                            Logger.d("GiftHotUpdateService", "success unzip time " + (System.currentTimeMillis() - startTime));
                        } catch (Exception e) {
                            // The exception text is passed in msg.obj so that handleMsg can log it
                            // and include it in the failure event after the last retry.
                            Message message = handler.obtainMessage(4);
                            message.obj = e.toString();
                            handler.sendMessage(message);
                            Logger.d("GiftHotUpdateService", "failed unzip");
                        }
                        Logger.d("GiftHotUpdateService", "end unzip");
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }
            } catch (Exception e) {
                // Any other exception during the request, read, write, MD5 or message sending is
                // reported as a network failure, code 2.
                handler.sendEmptyMessage(2);
            } finally {
                // Both streams are closed on every path, including early returns; a close error is
                // only printed, because an outcome was already sent.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
