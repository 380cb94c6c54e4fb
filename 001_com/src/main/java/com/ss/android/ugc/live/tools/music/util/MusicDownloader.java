/*
 * Downloads a track's first play URL into the music directory and then sends it on as the chosen
 * music. selectMusic stores the request state, derives temp and final file names from the MD5 of
 * the URL, and stops playback. It reuses an existing final file when that file passes the check;
 * otherwise it shows a progress dialog and downloads into the temp name. The listener renames the
 * temp file on success, checks the MD5 when one is given, and routes to handleDownLoadSuccess or
 * handleDownLoadFail, both of which report to monitoring. Request state lives in fields, so each
 * selectMusic call overwrites the previous one.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IBaseException;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.exception.Md5Exception;
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicUrlModel;
import com.tt.android.qualitystat.UserStat;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicDownloader implements MusicSelector {
    /**
     * Set in selectMusic and used to report how long the whole selection took.
     */
    private long startTime;
    public int actionType;
    private String downloadUrl;
    public CameraMusic cameraMusic;
    /**
     * volatile because the paths are written in selectMusic and read from download callbacks,
     * which may run on another thread.
     */
    public volatile String tmpPath;
    public volatile String targePath;
    public String musicNewRecType;
    /**
     * Weak so a pending download does not keep the screen alive; the result and the toast are
     * skipped once it is gone.
     */
    public WeakReference<Context> weakActivityContext;

    public void handleDownLoadSuccess() {
        // Reports the elapsed time with status 0, on the same key that failures report as 1.
        long process_time = System.currentTimeMillis() - startTime;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("process_time", process_time);
        } catch (JSONException e) {
            //ignore error
        }
        EnvUtils.monitorService().monitorStatusRate("hotsoon_recommend_music_success_rate", 0, jsonObject);
        // Posted to the main thread because the sender and the dialog both touch the Activity.
        TaskManager.inst().postMain(new Runnable() {
            @Override
            public void run() {
                MusicPlayEngine.createPlayEngine().pausePlayMusic();
                EnvUtils.progressDialogHelper().hideProgressDialog();
                if (weakActivityContext.get() != null) {
                    MusicResultSender.setResult(cameraMusic, actionType, weakActivityContext.get(), targePath, musicNewRecType);
                }
            }
        });
    }

    public void handleDownLoadFail(Exception e) {
        // Builds an error code and description from the exception; the first matching branch wins,
        // so a server exception also gets its message appended.
        String errorDesc = "";
        int errorCode = 0;
        JSONObject jsonObject = new JSONObject();
        // A null exception, for example from an empty URL list, is coded -2.
        if (e == null) {
            errorCode = -2;
            errorDesc = "unknow error";
        } else if (e instanceof ApiServerException) {
            errorCode = ((ApiServerException) e).getErrorCode();
            errorDesc = e.toString() + ":" + ((ApiServerException) e).getErrorMsg();
        } else if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getErrorCode();
            errorDesc = e.toString();
        } else if (e instanceof IBaseException) {
            errorCode = ((IBaseException) e).getErrorCode();
            errorDesc = e.toString();
        } else if (e instanceof Exception) {
            // Any other exception takes its code from the HTTP checker and its description from
            // the full stack trace.
            errorCode = EnvUtils.logService().checkHttpRequestException(e, null);
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            errorDesc = writer.toString();
            printWriter.close();
        }
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorDesc", errorDesc);
            jsonObject.put("music_id", cameraMusic.getMid());
            jsonObject.put("download_url", downloadUrl);
        } catch (JSONException e1) {
            //ignore error
        }
        EnvUtils.monitorService().monitorStatusRate("hotsoon_recommend_music_success_rate", 1, jsonObject);
        UserStat.reportError(HotsoonUserScene.Camera.Download, "Reaction"
                , QualityStatReporter.isNetWorkError(e)
                , errorDesc);
    }

    @Override
    public void selectMusic(Context context, CameraMusic cameraMusic, int actionType, String workRoot, String musicNewRecType) {
        this.cameraMusic = cameraMusic;
        this.actionType = actionType;
        this.musicNewRecType = musicNewRecType;
        this.weakActivityContext = new WeakReference<>(context);
        startTime = System.currentTimeMillis();
        MusicUrlModel musicUrl = cameraMusic.getPlayUrl();
        // Cleared first so that an empty URL list leaves no paths over from an earlier request.
        tmpPath = "";
        targePath = "";
        if (CollectionUtils.isEmpty(musicUrl.getUrlList())) {
            handleDownLoadFail(null);
        } else {
            downloadUrl = musicUrl.getUrlList().get(0);
            // The same URL always gives the same names: the .tmp file holds a download in
            // progress, and the .mp3 file holds the finished one.
            String tmpName = DigestUtils.md5Hex(downloadUrl) + ".tmp";
            String targeName = DigestUtils.md5Hex(downloadUrl) + ".mp3";
            tmpPath = ToolFileIniter.musicDir() + tmpName;
            targePath = ToolFileIniter.musicDir() + targeName;
            // Stops preview playback before the file is reused or downloaded.
            MusicPlayEngine.createPlayEngine().pausePlayMusic();
            // Reuse an already downloaded file when it is still valid
            if (!TextUtils.isEmpty(cameraMusic.getMd5())) {
                // When an MD5 is given, an existing final file is reused only if its hash matches;
                // otherwise the track is downloaded again.
                if (TextUtils.equals(cameraMusic.getMd5(), DigestUtils.md5Hex(new File(targePath)))) {
                    handleDownLoadSuccess();
                    return;
                }
            } else {
                // Without an MD5, any existing final file counts as valid; a leftover temp file is
                // deleted before downloading afresh.
                if (EnvUtils.fileOperation().checkFileExists(targePath)) {
                    handleDownLoadSuccess();
                    return;
                }
                EnvUtils.fileOperation().removeFile(tmpPath);
            }
            EnvUtils.progressDialogHelper().showProgressDialog((Activity) context, context.getResources().getString(R.string.kq5));
            // Downloading to the temp name keeps a partial file from being found by the reuse
            // check above.
            DownloadManager
                    .downloadNew(EnvUtils.context(), downloadUrl, ToolFileIniter.musicDir(), tmpName, this.downloadListener);
        }
    }

    private OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadStart(String url) {
            UserStat.onEventStart(HotsoonUserScene.Camera.Download);
        }

        @Override
        public void onDownloadSuccess(String url) {
            // The rename happens before the MD5 check, so a mismatching file stays under the final
            // name and is checked again on the next request.
            EnvUtils.fileOperation().renameFile(tmpPath, targePath);
            UserStat.onEventEnd(HotsoonUserScene.Camera.Download);
            if (!TextUtils.isEmpty(cameraMusic.getMd5())) {
                if (TextUtils.equals(cameraMusic.getMd5(), DigestUtils.md5Hex(new File(targePath)))) {
                    handleDownLoadSuccess();
                } else {
                    // A hash mismatch goes through the normal failure path, with its report, toast
                    // and dialog handling.
                    onDownloadFailed(url, new Md5Exception("md5校验失败", 222), true);
                }
            } else {
                handleDownLoadSuccess();
            }
        }

        @Override
        public void onDownloadProgress(String url, final int progress) {
            // Posted to the main thread because the progress dialog is UI.
            TaskManager.inst().postMain(new Runnable() {
                public void run() {
                    EnvUtils.progressDialogHelper().setProgress(progress);
                }
            });

        }

        @Override
        public void onDownloadFailed(String url, Exception e, boolean connErr) {
            // The failure is reported at once; the toast, dialog and playback clean-up are posted
            // to the main thread.
            handleDownLoadFail(e);

            TaskManager.inst().postMain(new Runnable() {
                public void run() {
                    if (weakActivityContext.get() != null) {
                        IESUIUtils.displayToast(weakActivityContext.get(), R.string.kj1);
                    }
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    MusicPlayEngine.createPlayEngine().pausePlayMusic();
                    UserStat.onEventEnd(HotsoonUserScene.Camera.Download);
                }
            });
        }
    };
}
