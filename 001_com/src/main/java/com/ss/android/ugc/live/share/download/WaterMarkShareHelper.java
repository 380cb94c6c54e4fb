/*
 * Downloads a shared video, optionally clips or watermarks it through the short-video client, and
 * reports the final path to a WaterMarkSharePathCallback. downloadAndWaterMarkShare is the entry
 * point: it checks storage, stores the URL list, uri and callback in fields, then returns an
 * already finished file, processes an already downloaded original, or starts downloadVideo.
 * downloadAndProcess downloads through ShareDownloader and on success passes the file to
 * waterMarkProcess or clipVideoProcess, which end in onWaterMarkEnd or processFialed. A failed URL
 * moves on to the next entry of mDownloadUrls and, after the last one, to a retry dialog. One
 * LoadingDialog field shows progress for both phases, with cacluProcessPercent splitting the bar
 * between them.
 */
package com.ss.android.ugc.live.share.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.utils.DownloadStats;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.LoadingDialog;
import com.ss.android.ugc.live.contacts.util.AccountBindDialogs;
import com.ss.android.ugc.live.download2.DownloadFileUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;

import java.io.File;
import java.util.List;

public class WaterMarkShareHelper {

    /**
     * Activity used for dialogs, toasts and runOnUiThread; the callbacks check it for null before
     * posting work.
     */
    public Activity mContext;
    /**
     * Base folder from the constructor, created on demand by downloadAndWaterMarkShare before a
     * download starts.
     */
    public String mDir;
    private String watermarkText;
    /**
     * Set to true by downloadVideo and passed to DownloadStats.monitor when processing ends.
     */
    public boolean isNewDownload;
    public String mUri;
    /**
     * Candidate URLs for one video, tried in order; the download failure handler finds the failed
     * URL here and moves to the next one.
     */
    public List<String> mDownloadUrls;
    /**
     * Receives the final path or the processing failure; the stats recording in onWaterMarkEnd
     * also runs only when this is set.
     */
    public WaterMarkSharePathCallback mWaterMarkSharePathCallback;

    private final long timeoutMillis = 30 * 1000;
    private LoadingDialog progressDialog;
    private DownloadCompleteCallback callback;

    /**
     * Single progress dialog shared by the download and processing phases; null means none is
     * showing, and creating code reuses it when non-null.
     */
    public LoadingDialog mDownloadWaterMarkShareDialog;
    /**
     * True when only processing runs on an existing original, so cacluProcessPercent shows the raw
     * processing rate over the full 0–100 range.
     */
    private boolean clipping;

    /**
     * Dismisses progressDialog and calls ShareDownloader.cancel; mDownloadWaterMarkShareDialog is
     * not touched here.
     */
    public void destroy() {
        dismissProgressDialog();
        ShareDownloader.cancel();
    }

    private boolean dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            return true;
        }
        return false;
    }

    /**
     * The dialog is dismissed only while the activity is alive, but the reference is always
     * cleared, so the next downloadVideo or processing branch creates a new dialog.
     */
    public void dismissDownloadAndWaterMarkDialog() {
        if (mDownloadWaterMarkShareDialog != null && mContext != null && !mContext.isFinishing()) {
            mDownloadWaterMarkShareDialog.dismiss();
        }
        mDownloadWaterMarkShareDialog = null;
    }

    /**
     * Removes the file at the download path for mUri after a failed download, so the
     * getDownloadedFile checks in later calls do not pick up a partial file.
     */
    public void clearErrorVideo() {
        File file = new File(getDownloadFilePath(mUri, mDir));
        if (file.exists()) {
            log("clear file =====> " + file.getPath());
            file.delete();
        }
    }

    public void log(String log) {
    }

    public interface DownloadCompleteCallback {
        void onDownloadComplete(String path, int retCode);
    }

    public interface WaterMarkSharePathCallback {
        void processingFileComplete(String path);

        void processFialed();
    }

    public void setCallback(DownloadCompleteCallback callback) {
        this.callback = callback;
    }

    /**
     * mDir stays null when StorageFileUtils returns no external video directory.
     */
    public WaterMarkShareHelper(Activity context) {
        this.mContext = context;
        File file = StorageFileUtils.getExternalVideoDir();
        if (file != null) {
            this.mDir = file.getPath();
        }
    }

    /**
     * The path comes from DownloadFileUtils and depends only on vid; dir does not affect the
     * result.
     */
    public String getDownloadFilePath(String vid, String dir) {
        return DownloadFileUtils.getI18nShareSaveFilePath(vid);
    }

    /**
     * Posted to the UI thread because it dismisses the dialog and calls the callback.
     * processSuccess is false only on the path where watermarking is turned off, so the end-mark
     * time is recorded only after real processing, while file size and the monitor call run in
     * both cases.
     */
    public void onWaterMarkEnd(final String saveFile, final boolean processSuccess) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDownloadAndWaterMarkDialog();
                    if (mWaterMarkSharePathCallback != null) {
                        if (processSuccess) {
                            DownloadStats.setEndMarkTime(System.currentTimeMillis());
                        }
                        DownloadStats.setFileSize(StorageFileUtils.getFileSize(saveFile));
                        DownloadStats.monitor(false, isNewDownload);
                        mWaterMarkSharePathCallback.processingFileComplete(saveFile);
                    }
                }
            });
        }
    }

    /**
     * Maps a phase percentage onto one bar: download (step 1) fills 0–50 and processing (step 2)
     * fills 50–100. For 60%, step 1 gives 30 and step 2 gives 80; any other step gives 0.
     */
    public int cacluProcessPercent(int percent, int step) {
        //1. download 2.process
        //1. clip video not need download process
        if (clipping) return percent;
        switch (step) {
            case 1:
                return percent / 2;
            case 2:
                return 50 + percent / 2;
            default:
                return 0;
        }
    }

    /**
     * Clips an existing file into the path from buildWaterMarkPath with the clipped suffix; a
     * missing file makes the method return without any callback.
     */
    public void clipVideoProcess(File file, final boolean isClipVideo) {
        if (file.exists()) {
            final String saveFile = buildWaterMarkPath(file.getAbsolutePath(), isClipVideo);
            if (TextUtils.isEmpty(watermarkText)) {
                watermarkText = "";
            }
            ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().clipVideo(
                    file.getAbsolutePath(),
                    saveFile,
                    new IWaterMarkRateOfProgressListener() {
                        @Override
                        public void onWaterMarkSuccess() {
                            onWaterMarkEnd(saveFile, true);
                        }

                        @Override
                        public void onWaterMarkFailed() {

                            // Failure is handled on the UI thread: the dialog is closed and the
                            // callback learns that processing failed.
                            if (mContext != null) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDownloadAndWaterMarkDialog();
                                        if (mWaterMarkSharePathCallback != null) {
                                            mWaterMarkSharePathCallback.processFialed();
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onProgressRate(final int rate) {

                            if (mContext != null) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mDownloadWaterMarkShareDialog != null) {
                                            // Processing progress is shown as step 2, the upper
                                            // half of the bar unless clipping is set.
                                            mDownloadWaterMarkShareDialog.setProgress(cacluProcessPercent(rate, 2));
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Inserts a suffix before ".mp4", or appends it plus ".mp4" when the path has no such ending.
     * For example, "/v/abc.mp4" becomes "/v/abcwatermarked.mp4", or "/v/abcwatermared_cliped.mp4"
     * for a clip, and "/v/abc" becomes "/v/abcwatermarked.mp4".
     */
    private String buildWaterMarkPath(final String saveFile, final boolean isClipVideo) {

        String prefix = isClipVideo ? "watermared_cliped" : "watermarked";
        String newPath = saveFile;
        if (newPath.endsWith(".mp4")) {
            return newPath.substring(0, newPath.indexOf(".mp4")) + prefix + ".mp4";
        } else {
            return newPath + prefix + ".mp4";
        }
    }

    /**
     * Shown after every URL has failed; dir is the full save path passed on from the failed
     * download.
     */
    public void retryDialogShow(final String dir, final boolean isClipVideo, final boolean isSaveLocal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.jwn);
        builder.setPositiveButton(R.string.kck, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Retrying starts again from the first URL in the list, not the one that failed
                // last.
                downloadVideo(mDownloadUrls.get(0), dir, isClipVideo, isSaveLocal);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.is2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Declining only shows a toast, and nothing further is reported to
                // mWaterMarkSharePathCallback.
                IESUIUtils.displayToast(mContext, R.string.jwl);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        AccountBindDialogs.cancelDialogOneLineTitle(dialog);
    }

    /**
     * Watermarks an existing file into the path from buildWaterMarkPath; platform and the
     * watermark text are passed through to the short-video client. A missing source file makes it
     * return without any callback.
     */
    public void waterMarkProcess(File sourceFileWithoutWaterMark, final boolean isClipVideo, final String platform) {
        if (sourceFileWithoutWaterMark.exists()) {
            final String saveFile = buildWaterMarkPath(sourceFileWithoutWaterMark.getAbsolutePath(), isClipVideo);
            if (TextUtils.isEmpty(watermarkText)) {
                watermarkText = "";
            }
            // With watermarking turned off in settings, the source is renamed to the target name
            // and reported as finished, with processSuccess false.
            if (SettingKeys2.DISABLE_VIDEO_WATER_MARK.getValue()) {
                sourceFileWithoutWaterMark.renameTo(new File(saveFile));
                onWaterMarkEnd(saveFile, false);
            } else {
                // Start time for the cut-duration event sent when watermarking ends.
                final long time = System.currentTimeMillis();
                ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().waterMarkWithoutDialog(
                        mContext,
                        watermarkText,
                        "1",
                        sourceFileWithoutWaterMark.getAbsolutePath(),
                        saveFile,
                        isClipVideo,
                        new IWaterMarkRateOfProgressListener() {
                            @Override
                            public void onWaterMarkSuccess() {
                                onWaterMarkEnd(saveFile, true);
                                //succ, cut video duration
                                if (isClipVideo) {
                                    // The duration event is sent only for clipped videos, with
                                    // is_success 1 here and 0 on failure.
                                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup")
                                            .put("time", System.currentTimeMillis() - time)
                                            .put("is_success", 1)
                                            .submit("pm_share_cut_duration");
                                }
                            }

                            @Override
                            public void onWaterMarkFailed() {

                                if (mContext != null) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDownloadAndWaterMarkDialog();
                                            if (mWaterMarkSharePathCallback != null) {
                                                mWaterMarkSharePathCallback.processFialed();
                                            }
                                        }
                                    });
                                    //failed, cut video duration
                                    if (isClipVideo) {
                                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup")
                                                .put("time", System.currentTimeMillis() - time)
                                                .put("is_success", 0)
                                                .submit("pm_share_cut_duration");
                                    }
                                }
                            }

                            @Override
                            public void onProgressRate(final int rate) {
                                if (mContext != null) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDownloadWaterMarkShareDialog != null) {
                                                mDownloadWaterMarkShareDialog.setProgress(cacluProcessPercent(rate, 2));
                                            }
                                        }
                                    });
                                }
                            }
                        }, platform);
            }
        }
    }


    /**
     * Shows or reuses the progress dialog, resets it to 0, records the URL and start time in
     * DownloadStats, then starts the download. saveFile is the full target path, not a folder.
     */
    public void downloadVideo(final String url, final String saveFile, final boolean isClipVideo, final boolean isSaveLocal) {
        if (mDownloadWaterMarkShareDialog == null) {
            mDownloadWaterMarkShareDialog = LoadingDialog.show(mContext, mContext.getString(R.string.kuw));
            mDownloadWaterMarkShareDialog.setCancelable(false);
        }
        mDownloadWaterMarkShareDialog.setProgress(0);
        DownloadStats.setDownloadUrl(url);
        DownloadStats.setStartTime(System.currentTimeMillis());
        // Captured here and carried through downloadAndProcess as time2 for the download-duration
        // events.
        final long time = System.currentTimeMillis();
        isNewDownload = true;
        downloadAndProcess(url, saveFile, isClipVideo, isSaveLocal, time);
    }

    private void downloadAndProcess(final String url, final String fileName, final boolean isClipVideo, final boolean isSaveLocal, final long time2) {
        // ShareDownloader takes a folder and a file name separately, so the full path is split
        // into its parent and name.
        ShareDownloader.downloadNew(mContext, url, new File(fileName).getParent(), new File(fileName).getName(), new ShareDownloader.DownloadListener2() {
            @Override
            public void onDownloadStart(String url) {

            }

            @Override
            public void onDownloadSuccess(String url2) {

                if (WaterMarkShareHelper.this.mContext != null) {
                    WaterMarkShareHelper.this.mContext.runOnUiThread(() -> {
                        // What happens after the download depends on the mode: a shared video is
                        // watermarked, a locally saved clip is clipped, and a plain local save is
                        // already the final file.
                        if (!isSaveLocal) {
                            // The downloaded file is looked up again by mUri through
                            // getDownloadFilePath, and processing is skipped if getDownloadedFile
                            // returns null.
                            File file = StorageFileUtils.getDownloadedFile(getDownloadFilePath(mUri, mDir));
                            if (file != null) {
                                DownloadStats.setEndDownLoadTime(System.currentTimeMillis());
                                waterMarkProcess(file, isClipVideo, AppConfig2.IS_FG ? "fg" : "hotsoon");
                            }
                        } else {
                            if (isClipVideo) {
                                File file = StorageFileUtils.getDownloadedFile(getDownloadFilePath(mUri, mDir));
                                if (file != null) {
                                    DownloadStats.setEndDownLoadTime(System.currentTimeMillis());
                                    clipVideoProcess(file, isClipVideo);
                                }
                            } else {
                                // The plain local save needs no processing, so the downloaded path
                                // is reported as the result.
                                onWaterMarkEnd(fileName, true);
                            }
                        }
                    });
                    //download ok, report download duration
                    IShareItem item =
                            GraphProvider.combinationGraph().provideShare().getLastSharePlatform();
                    if (item != null) {
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup")
                                .put("time", System.currentTimeMillis() - time2)
                                .put("is_success", 1)
                                .put("platform", item.getDotName())
                                .submit("pm_share_download_duration");
                    }
                }
            }

            @Override
            public void onDownloadProgress(String url, int progress) {
                if (mContext != null) {
                    mContext.runOnUiThread(() -> {
                        if (mDownloadWaterMarkShareDialog != null) {
                            // When processing follows the download, the download fills only the
                            // first half of the bar, so 40% shows as 20; a plain local save shows
                            // the raw percentage.
                            int percent = (!isSaveLocal || isClipVideo) ? cacluProcessPercent(progress, 1) : progress;
                            mDownloadWaterMarkShareDialog.setProgress(percent);
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed(String url2, Exception e, boolean isNetworkError) {
                if (WaterMarkShareHelper.this.mContext != null) {
                    IShareItem item =
                            GraphProvider.combinationGraph().provideShare().getLastSharePlatform();
                    if (item != null) {
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup")
                                .put("time", System.currentTimeMillis() - time2)
                                .put("is_success", 0)
                                .put("platform", item.getDotName())
                                .submit("pm_share_download_duration");
                    }

                    // The failure is reported first and the partial file deleted, and only then is
                    // the next URL or the retry dialog started.
                    clearErrorVideo();
                    mContext.runOnUiThread(() -> {
                        // Dismissing first clears the dialog field, so downloadVideo shows a fresh
                        // dialog for the next URL.
                        dismissDownloadAndWaterMarkDialog();
                        int index = mDownloadUrls.indexOf(url2);
                        log("download failed position =====> " + index);
                        // With URLs [a, b, c], a failure on a starts b and a failure on b starts
                        // c; a failure on c reaches the retry dialog.
                        if (index < mDownloadUrls.size() - 1) {
                            log("download retry position =====> " + index);
                            downloadVideo(mDownloadUrls.get(index + 1), fileName, isClipVideo, isSaveLocal);
                        } else if (mContext instanceof AbsActivity) {
                            // The retry dialog is shown only when the context is an AbsActivity
                            // that reports itself active.
                            if (mContext != null && ((AbsActivity) mContext).isActive()) {
                                retryDialogShow(fileName, isClipVideo, isSaveLocal);
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Returns at once for a null or empty URL list, and shows a toast and returns if storage is
     * not writable or has too little free space.
     */
    public void downloadAndWaterMarkShare(String watermarkText, List<String> urlList, String uri, boolean isClipVideo, boolean isSaveLocal, WaterMarkSharePathCallback callback) {
        if (urlList == null || urlList.isEmpty()) return;
        if (!StorageFileUtils.isSdcardWritable()) {
            IESUIUtils.displayToast(mContext, R.string.kdy);
            return;
        }

        // The minimum free space is 20 MB, that is 20 * 1024 * 1024 = 20,971,520 bytes.
        if (StorageFileUtils.getSDAvailableSize() < 20 * 1024 * 1024) {
            IESUIUtils.displayToast(mContext, R.string.kdx);
            return;
        }

        // These fields are read later by the download and processing callbacks, so they must be
        // set before any download starts.
        this.watermarkText = watermarkText;
        this.mDownloadUrls = urlList;
        this.mUri = uri;
        this.mWaterMarkSharePathCallback = callback;
        String downloadDir = getDownloadFilePath(uri, mDir);
        // Plain local save: an existing download is returned as is; otherwise the folder is
        // created and the first URL is downloaded.
        if (isSaveLocal && !isClipVideo) {
            {
                File file = StorageFileUtils.getDownloadedFile(downloadDir);
                if (file != null) {
                    if (callback != null) {
                        // This result is reported directly, with no dialog and no DownloadStats
                        // monitoring.
                        callback.processingFileComplete(downloadDir);
                    }
                } else {
                    File dataFolder = new File(mDir);
                    if (!dataFolder.exists()) {
                        dataFolder.mkdirs();
                    }
                    downloadVideo(mDownloadUrls.get(0), downloadDir, isClipVideo, isSaveLocal);
                }
            }
        } else if (isSaveLocal && isClipVideo) {
            // Local clip: the finished clip is looked for first under the clipped target name,
            // then an existing original is clipped without downloading, and only otherwise is the
            // video downloaded.
            String targetWaterMark = buildWaterMarkPath(downloadDir, isClipVideo); //target
            File file = StorageFileUtils.getDownloadedFile(targetWaterMark);
            if (file != null) {
                if (callback != null) {
                    callback.processingFileComplete(targetWaterMark);
                }
            } else {
                File orignFile = StorageFileUtils.getDownloadedFile(downloadDir);
                if (orignFile != null) {
                    if (mDownloadWaterMarkShareDialog == null) {
                        mDownloadWaterMarkShareDialog = LoadingDialog.show(mContext, mContext.getString(R.string.lvi));
                        mDownloadWaterMarkShareDialog.setCancelable(false);
                    }
                    mDownloadWaterMarkShareDialog.setProgress(0);
                    // Only processing runs here, so progress uses the full bar.
                    clipping = true;
                    clipVideoProcess(orignFile, isClipVideo);
                } else {
                    // A download phase follows, so progress is split between download and
                    // processing.
                    clipping = false;
                    File dataFolder = new File(mDir);
                    if (!dataFolder.exists()) {
                        dataFolder.mkdirs();
                    }
                    downloadVideo(mDownloadUrls.get(0), downloadDir, isClipVideo, isSaveLocal);
                }
            }
        } else { //not sava local
            // Share without local save: the same three-step lookup as for clips, but ending in
            // waterMarkProcess with the watermarked target name.
            String targetWaterMark = buildWaterMarkPath(downloadDir, isClipVideo); //target
            File file = StorageFileUtils.getDownloadedFile(targetWaterMark);
            if (file != null) {
                if (callback != null) {
                    callback.processingFileComplete(targetWaterMark);
                }
            } else {
                File orignFile = StorageFileUtils.getDownloadedFile(downloadDir);
                if (orignFile != null) {
                    if (mDownloadWaterMarkShareDialog == null) {
                        mDownloadWaterMarkShareDialog = LoadingDialog.show(mContext, mContext.getString(R.string.lvi));
                        mDownloadWaterMarkShareDialog.setCancelable(false);
                    }
                    mDownloadWaterMarkShareDialog.setProgress(0);
                    clipping = true;
                    waterMarkProcess(orignFile, isClipVideo, AppConfig2.IS_FG ? "fg" : "hotsoon");
                } else {
                    clipping = false;
                    File dataFolder = new File(mDir);
                    if (!dataFolder.exists()) {
                        dataFolder.mkdirs();
                    }
                    downloadVideo(mDownloadUrls.get(0), downloadDir, isClipVideo, isSaveLocal);
                }
            }
        }
    }
}
