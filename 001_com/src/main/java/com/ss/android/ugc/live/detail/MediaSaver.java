/*
 * Saves a media item's video to storage, turns it into a GIF, or fetches it for co-production,
 * after checks on availability, a remote setting, the author's download permission, a Camera
 * plugin and storage permission. The entry points save, saveAsGif and coProduce validate with
 * isMediaUnavailable, then hand readyToSave a closure that calls dispatchSaveByType with a task
 * type once the plugin check and permission grant succeed. From there a server GIF is downloaded,
 * or downloadVideoOrGif reuses or downloads the video and routes it to waterMarkVideo, video2gif
 * or the caller's path consumer. Callers get results through a path consumer, an optional progress
 * consumer and an error action. When no progress consumer is given, a progress dialog keyed by URI
 * or URL is shown. Outcomes and timings go to MonitorManager, V3Utils events, DownloadStats and
 * DownloadCostReporter.
 */
package com.ss.android.ugc.live.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.network.http.NetworkUserAgent;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.DownloadStats;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.detail.click.DownloadMonitor;
import com.ss.android.ugc.live.detail.stat.DownloadCostReporter;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IBaseException;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.share.download.ShareDownloader;
import com.ss.android.ugc.live.tools.utils.PopupEventV3;
import com.ss.android.ugc.live.download2.DownloadFileUtils;
import com.ss.android.ugc.live.download2.DownloadInfo2;
import com.ss.android.ugc.live.download2.GifConvertTask;
import com.ss.android.ugc.live.download2.VideoDownloadManager;
import com.ss.android.ugc.live.download2.VivoMediaAdapter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the shared media-saving interface. The only instance state is the progress offset,
 * fixed at construction and read by the download progress callbacks.
 */
public class MediaSaver implements com.ss.android.ugc.core.download.MediaSaver {
    // Offset added to the reported download progress; only set on I18N builds for the country code "in"
    public int miumProcess;

    /**
     * Looks up whichever activity is in front now, not the one that started the save. Async
     * callbacks use it for toasts, so a toast still has a host after the user has moved to another
     * screen.
     */
    public Context getCurrentActivity() {
        return GraphProvider.combinationGraph().activityMonitor().currentActivity();
    }

    /**
     * Leaves the offset at 0 unless every part of the locale test holds. The country check needs a
     * non-null locale with a non-empty country, compared in lower case, so "IN" also matches.
     */
    public MediaSaver() {
        Locale locale = LanguageUtil.getSystemLocale();
        if (AppConfig2.IS_I18N && locale != null && !TextUtils.isEmpty(locale.getCountry()) && "in".equals(locale.getCountry().toLowerCase())) {
            // nextInt(6) gives a value from 0 to 5. For example, 3 makes a reported 40% show as
            // 43% during video downloads.
            this.miumProcess = new Random().nextInt(6);
        }
    }

    /**
     * Runs two gates in order: the Camera plugin check with source "save", then a request for both
     * external storage permissions. onGranted runs only after the plugin succeeds and permission
     * is granted. A cancelled plugin check or a denial ends the flow without calling back, so
     * callers get no error signal from here.
     */
    public static void readyToSave(final Activity activity, final Runnable onGranted) {
        GraphProvider.combinationGraph().provideIPlugin().check(activity, PluginType.Camera, "save", new IPlugin.Callback() {
            @Override
            public void onCancel(String source) {
            }

            @Override
            public void onSuccess(String source) {
                // The two hooks log popup analytics: a show event when permission was not held
                // before, and an accept click when it is granted now. A denial logs the click with
                // false.
                PermissionRequest.with(activity).noPermissionBefore(new Runnable() {
                    @Override
                    public void run() {
                        PopupEventV3.onEventV3Show("android.permission.WRITE_EXTERNAL_STORAGE", null);
                    }
                }).grantPermissionNow(new Runnable() {
                    @Override
                    public void run() {
                        PopupEventV3.onEventV3Click("android.permission.WRITE_EXTERNAL_STORAGE", true, null);
                    }
                }).request(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String... permissions) {
                        PopupEventV3.onEventV3Click("android.permission.WRITE_EXTERNAL_STORAGE", false, null);
                    }

                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        if (onGranted != null) {
                            onGranted.run();
                        }
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * In this class's calls, result 0 means the server GIF was renamed into place, 1 means the
     * rename failed and 2 means the download failed and local conversion follows. The GIF URL list
     * and video id are added only for non-zero results on a media that has a video model. Any
     * exception is swallowed so monitoring never stops a save.
     */
    public void monitorGifDownloadRate(int result, String message, Media media) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("result", result);
            obj.put("message", message);
            if (!(media == null || result == 0)) {
                VideoModel videoModel = media.getVideoModel();
                if (videoModel != null) {
                    obj.put("gif_url_list", videoModel.getGifUrlList());
                    // Appending an empty string stores the id as a JSON string rather than a
                    // number.
                    obj.put("video_id", media.getId() + "");
                }
            }
            MonitorManager.monitorCommonLog("hotsoon_server_gif_download", null, obj);
        } catch (Exception e) {
        }
    }

    /**
     * Uses task type 22. Unlike save, this path takes no error action, so each rejection is shown
     * only as a toast. Passing isMediaUnavailable guarantees a non-null author, so getAuthor can
     * be dereferenced below.
     */
    @Override
    public void saveAsGif(Activity activity, Media media, Consumer<String> coProduceSuccess) {
        if (!isMediaUnavailable(activity, media, true)) {
            if (SettingKeys2.DISABLE_DOWNLOAD_VIDEO.getValue().booleanValue()) {
                IESUIUtils.displayToast(activity, SettingKeys2.DISABLE_DOWNLOAD_VIDEO_PROMPT.getValue());
                return;
            }
            User user = media.getAuthor();
            // The current user may always save their own media. Anyone else needs the author to
            // allow video downloads.
            if (user.getId() == GraphProvider.combinationGraph().provideIUserCenter().currentUser().getId() || user.isAllowDownloadVideo()) {
                readyToSave(activity, () -> dispatchSaveByType(activity, 22, media, null, coProduceSuccess, null, false));
            } else {
                IESUIUtils.displayToast(activity, R.string.k28);
            }
        }
    }

    /**
     * Turns a download failure into an error code and description, reports it with status 1 and
     * toasts on the current activity. A null exception gives code -2 and "unknown error".
     * ApiServerException is tested first, so where a later branch would also match, its server
     * error message is still added. Any other exception takes its code from NetworkUserAgent and
     * uses its full stack trace as the description.
     */
    public void handleDownLoadFail(long mediaId, String url, Exception e) {
        int errorCode = 0;
        String errorDes = "";
        JSONObject jsonObject = new JSONObject();
        if (e == null) {
            errorCode = -2;
            errorDes = "unknown error";
        } else if (e instanceof ApiServerException) {
            errorCode = ((ApiServerException) e).getErrorCode();
            errorDes = e.toString() + ":" + ((ApiServerException) e).getErrorMsg();
        } else if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getErrorCode();
            errorDes = e.toString();
        } else if (e instanceof IBaseException) {
            errorCode = ((IBaseException) e).getErrorCode();
            errorDes = e.toString();
        } else if (e instanceof Exception) {
            errorCode = NetworkUserAgent.checkHttpRequestException(e, null);
            // Captures the stack trace as text by printing it through a PrintWriter into a
            // StringWriter.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            errorDes = sw.toString();
            pw.close();
        }
        // JSON failures are ignored, so the report still goes out with whatever fields were put
        // before the failure.
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorDesc", errorDes);
            jsonObject.put("isNewDownload", 1);
            jsonObject.put("media_id", mediaId);
            jsonObject.put("download_url", url);
        } catch (JSONException e2) {
        }
        // On the same error-rate metric this class records 1 for failures, 0 for successful or
        // reused downloads and 2 when a local download starts.
        MonitorManager.monitorStatusRate("hotsoon_download_error_rate", 1, jsonObject);
        IESUIUtils.displayToast(getCurrentActivity(), R.string.j7g);
    }

    /**
     * Returns true to stop the save. It toasts only for a deleted media, a missing video model
     * when hasVideo is set, and no network. It returns true silently for a null activity or media,
     * a missing author or video model, or a cover image with no URLs. Every caller in this class
     * passes hasVideo as true.
     */
    private boolean isMediaUnavailable(Activity activity, Media media, boolean hasVideo) {
        if (media == null || activity == null) {
            return true;
        }
        if (media.isDeleted()) {
            IESUIUtils.displayToast(activity, R.string.jw0);
            return true;
        } else if (media.getVideoModel() == null && hasVideo) {
            IESUIUtils.displayToast(activity, R.string.jw1);
            return true;
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t);
            return true;
        } else if (media.getAuthor() == null || media.getVideoModel() == null) {
            return true;
        } else {
            ImageModel imageModel;
            // Checks the cover that matches the video model's cover type: the medium cover for
            // MEDIUM, otherwise the regular cover.
            if (media.getVideoModel().getCoverType() != VideoModel.CoverType.MEDIUM) {
                imageModel = media.getVideoModel().getCoverModel();
            } else {
                imageModel = media.getVideoModel().getCoverMediumModel();
            }
            if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().isEmpty()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Uses task type 23. It checks availability only, not the disable-download setting or the
     * author's permission that save applies. When unavailable, the error action is posted to the
     * UI thread, and only if an activity exists to post it.
     */
    @Override
    public void coProduce(Activity activity, Media media, Consumer<String> consumer, Action errorCallback) {
        if (isMediaUnavailable(activity, media, true)) {
            if (!(errorCallback == null || activity == null)) {
                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
            }
            return;
        }
        readyToSave(activity, () -> dispatchSaveByType(activity, 23, media, null, consumer, errorCallback, false));
    }

    /**
     * Downloads the server-made GIF instead of converting locally. All URLs in the list are handed
     * to the list downloader. The file lands without an extension under the save directory and is
     * then renamed to ".gif". If the download fails, it falls back to saveVideoOrGifLocal with the
     * same task type, which downloads the video and converts it on the device. Nothing happens for
     * an empty list, but dispatchSaveByType only calls this when the list is non-empty.
     */
    private void downloadAndConvertGif(final Activity activity, final int downloadTaskType, final Media media, final Consumer<Integer> progressChange, final Consumer<String> coProduceSuccess, final Action errorCallback) {
        List<String> gifList = media.getVideoModel().getGifUrlList();
        if (!Lists.isEmpty(gifList)) {
            final String url = (String) gifList.get(0);
            final long downloadStartTime = System.currentTimeMillis();
            final DownloadMonitor.Builder downloadMonitor = new DownloadMonitor.Builder();
            // The file name prefix comes from the first URL and is also passed to the downloader,
            // so the downloaded file is expected at exactly this path.
            final String path = DownloadFileUtils.getSaveVideoDir() + File.separator + DownloadFileUtils.getFileNamePrefix(url);
            ShareDownloader.downloadForList(activity, gifList, DownloadFileUtils.getSaveVideoDir(), DownloadFileUtils.getFileNamePrefix(url), new ShareDownloader.DownloadListener2() {
                @Override
                public void onDownloadSuccess(String downloadUrl) {
                    final String gifPath = path + ".gif";
                    // Existence is read before the rename, so the monitoring message tells whether
                    // the downloaded file was there at all.
                    boolean originFileExists = new File(path).exists();
                    final boolean renameResult = StorageFileUtils.renameFileConfirmTry(path, gifPath);
                    // Removes whatever is left at the extensionless path after the rename attempt.
                    StorageFileUtils.removeFile(path);
                    String resultMessage = (originFileExists ? "download file is exists" : "download file is not exits") + " and " + (renameResult ? "rename success " : "rename failed");
                    MediaSaver.this.monitorGifDownloadRate(renameResult ? 0 : 1, resultMessage, media);
                    DownloadCostReporter.downloadCostTime(downloadStartTime, "download_gif");
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", renameResult ? 1 : 0).submit("pm_gif_download_duration");
                    activity.runOnUiThread(() -> {
                        DialogManager.dismiss(activity, downloadUrl);
                        // Success needs both a non-empty GIF file and a successful rename. The
                        // media scan adds the file to the media store, and the toast waits for the
                        // scan to finish. An exception from the path consumer is swallowed so the
                        // dialog flow ends normally.
                        if (StorageFileUtils.getFileSize(gifPath) > 0 && renameResult) {
                            MediaScannerConnection.scanFile(GraphProvider.combinationGraph().context(), new String[]{gifPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String scannedPath, Uri uri) {
                                    IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), R.string.kdb);
                                }
                            });
                            try {
                                coProduceSuccess.accept(gifPath);
                            } catch (Exception e) {
                            }
                        } else {
                            IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), activity.getString(R.string.kd_));
                        }
                    });
                    // Reports the online GIF download with status 0 even when the rename failed,
                    // since the rename outcome goes to monitorGifDownloadRate instead.
                    downloadMonitor.setDownloadUrl(downloadUrl).setEndDownLoadTime(System.currentTimeMillis()).setFileSize(StorageFileUtils.getFileSize(gifPath)).setStatus(0).build().monitorDownloadOnlineGif();
                }

                @Override
                public void onDownloadStart(String downloadUrl) {
                    // A dialog appears only when the caller tracks no progress itself. It is keyed
                    // by the download URL, so the later setProgress and dismiss calls with that
                    // URL find it.
                    activity.runOnUiThread(() -> {
                        if (progressChange == null) {
                            ProgressDialog pr = DialogManager.show(activity, ResourceUtils.getString(R.string.kdl), downloadUrl);
                            if (pr != null) {
                                pr.setCancelable(true);
                            }
                        }
                    });
                    downloadMonitor.setStartTime(System.currentTimeMillis());
                }

                @Override
                public void onDownloadProgress(String downloadUrl, int percent) {
                    // GIF progress is passed on without the miumProcess offset, unlike the video
                    // download path.
                    activity.runOnUiThread(() -> {
                        DialogManager.setProgress(activity, percent, downloadUrl);
                        if (progressChange != null) {
                            RxUtils.accept(progressChange, Integer.valueOf(percent));
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String downloadUrl, Exception e, boolean isCancelDownload) {
                    activity.runOnUiThread(() -> {
                        DialogManager.dismiss(activity, downloadUrl);
                        MediaSaver.this.saveVideoOrGifLocal(activity, media, media.getAuthor(), downloadTaskType, progressChange, coProduceSuccess, errorCallback, false);
                    });
                    MediaSaver.this.monitorGifDownloadRate(2, "gif download failed and start convert gif with local", media);
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 0).submit("pm_gif_download_duration");
                    downloadMonitor.setDownloadUrl(downloadUrl).setEndDownLoadTime(System.currentTimeMillis()).setStatus(1).build().monitorDownloadOnlineGif();
                    DownloadCostReporter.downloadCostTimeWithError(MediaSaver.this.getCurrentActivity(), downloadStartTime, "download_gif");
                }
            });
        }
    }

    /**
     * Uses task type 20. isWatermark decides which author flag applies: permission to download
     * when sharing, or plain video download permission. The owner is always allowed. Each
     * rejection posts the error action to the UI thread, and on the disabled-setting path it is
     * posted before the toast.
     */
    @Override
    public void save(Activity activity, Media media, boolean isWatermark, Consumer<Integer> progressChange, Consumer<String> coProduceSuccess, Action errorCallback) {
        if (isMediaUnavailable(activity, media, true)) {
            if (!(errorCallback == null || activity == null)) {
                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
            }
            return;
        }
        if (SettingKeys2.DISABLE_DOWNLOAD_VIDEO.getValue().booleanValue()) {
            if (errorCallback != null) {
                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
            }
            IESUIUtils.displayToast(activity, SettingKeys2.DISABLE_DOWNLOAD_VIDEO_PROMPT.getValue());
            return;
        }
        User user = media.getAuthor();
        // Example: another user's media with isWatermark true passes only if the author allows
        // downloads when sharing, whatever the plain download flag says.
        if (user.getId() == GraphProvider.combinationGraph().provideIUserCenter().currentUser().getId() || (isWatermark ? user.isAllowOthersDownloadWhenSharingVideo() : user.isAllowDownloadVideo())) {
            readyToSave(activity, () -> dispatchSaveByType(activity, 20, media, progressChange, coProduceSuccess, errorCallback, isWatermark));
        } else {
            IESUIUtils.displayToast(activity, R.string.k28);
            if (errorCallback != null) {
                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
            }
        }
    }

    /**
     * Converts a downloaded video file at savePath into a GIF through VideoDownloadManager. It is
     * reached from downloadVideoOrGif after the second plugin check. On success the GIF path goes
     * straight to the consumer, without a UI-thread post. Both outcomes dismiss the dialog keyed
     * by the video URI that the download step opened.
     */
    public void video2gif(String savePath, final Consumer<String> coProduceSuccess, final long downloadStartTime, final Activity activity, final VideoModel videoModel, final Action errorCallBack, Media media) {
        VideoDownloadManager.inst().video2gif(savePath, new GifConvertTask.GifConvertListener() {
            @Override
            public void success(String s) {
                if (coProduceSuccess != null) {
                    RxUtils.accept(coProduceSuccess, s);
                }
                DownloadCostReporter.downloadCostTime(downloadStartTime, "download_gif");
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 1).submit("pm_gif_download_duration");
                DialogManager.dismiss(activity, videoModel.getUri());
                IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), ResourceUtils.getContext().getString(R.string.kdb));
                // DownloadStats gets the end time and GIF size before monitor(true, true) reports
                // the GIF result.
                DownloadStats.setEndMarkTime(System.currentTimeMillis());
                DownloadStats.setFileSize(StorageFileUtils.getFileSize(s));
                DownloadStats.monitor(true, true);
            }

            @Override
            public void error() {
                if (errorCallBack != null) {
                    activity.runOnUiThread(() -> RxUtils.run(errorCallBack));
                }
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 0).submit("pm_gif_download_duration");
                DialogManager.dismiss(activity, videoModel.getUri());
                IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), ResourceUtils.getContext().getString(R.string.kd_));
                // Error timing is reported against the current activity, which may differ from the
                // one that started the save.
                DownloadCostReporter.downloadCostTimeWithError(MediaSaver.this.getCurrentActivity(), downloadStartTime, "download_gif");
            }
        }, media);
    }

    // Task types: 20 saves the video, 22 saves it as a gif, 23 downloads it for co-production
    private void dispatchSaveByType(Activity activity, int downloadTaskType, Media media, Consumer<Integer> progressChange, Consumer<String> coProduceSuccess, Action errorCallback, boolean isWatermark) {
        // Type 22 prefers a server GIF when the video model lists any GIF URL and otherwise
        // converts locally. Types 20 and 23 always go through the local download path. Any other
        // value does nothing.
        switch (downloadTaskType) {
            case 20:
            case 23:
                saveVideoOrGifLocal(activity, media, media.getAuthor(), downloadTaskType, progressChange, coProduceSuccess, errorCallback, isWatermark);
                break;
            case 22:
                if (!Lists.isEmpty(media.getVideoModel().getGifUrlList())) {
                    downloadAndConvertGif(activity, downloadTaskType, media, progressChange, coProduceSuccess, errorCallback);
                    break;
                } else {
                    saveVideoOrGifLocal(activity, media, media.getAuthor(), downloadTaskType, progressChange, coProduceSuccess, errorCallback, isWatermark);
                    break;
                }
        }
    }

    /**
     * Records status 2 on the error-rate metric as a download attempt starts, then uses the
     * current time as the start time for every later duration report. The user argument is carried
     * through for the watermark text.
     */
    public void saveVideoOrGifLocal(Activity activity, Media media, User user, int downloadTaskType, Consumer<Integer> progressChange, Consumer<String> coProduceSuccess, Action errorCallback, boolean isWatermark) {
        VideoModel videoModel = media.getVideoModel();
        MonitorManager.monitorStatusRate("hotsoon_download_error_rate", 2, null);
        downloadVideoOrGif(activity, media, user, downloadTaskType, progressChange, coProduceSuccess, errorCallback, isWatermark, videoModel, System.currentTimeMillis());
    }

    /**
     * Takes videoName, a completed download path, to a playable .mp4. A null name only fires the
     * error action. When the setting disables watermarking, the video already has one, or the
     * media opts out, the file is renamed and published directly. Otherwise the short-video
     * function writes a watermarked copy. couldMonitorDownloadTime is passed to
     * DownloadStats.monitor, and every caller in this class passes true.
     */
    public void waterMarkVideo(final Activity activity, Media media, User user, String videoName, final Consumer<Integer> progressChange, final Consumer<String> coProduceSuccess, final Action errorCallback, boolean isWatermark, final boolean couldMonitorDownloadTime) {
        VideoModel videoModel = media.getVideoModel();
        if (videoName == null) {
            if (errorCallback != null) {
                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
            }
        } else if (SettingKeys2.DISABLE_VIDEO_WATER_MARK.getValue().booleanValue() || videoModel.isWaterMark() || media.isDisableWaterMark()) {
            DownloadStats.setEndDownLoadTime(System.currentTimeMillis());
            File file = new File(videoName);
            String absolutePath = videoName + ".mp4";
            if (file.exists()) {
                File mp4File;
                // Example: "/dir/abc" is renamed to "/dir/abc.mp4" and the old name removed.
                // "/dir/abc.mp4" is used as it is.
                if (videoName.endsWith(".mp4")) {
                    absolutePath = videoName;
                    mp4File = new File(videoName);
                } else {
                    absolutePath = videoName + ".mp4";
                    mp4File = new File(absolutePath);
                    file.renameTo(mp4File);
                    StorageFileUtils.removeFile(videoName);
                }
                // The scan gives MIME types for 3gp and mp4 so the media store can list the
                // renamed file as video.
                MediaScannerConnection.scanFile(GraphProvider.combinationGraph().context(), new String[]{mp4File.getAbsolutePath()}, new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("3gp"), MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                // A failure reading the file size is ignored, so stats are still reported without
                // it.
                try {
                    DownloadStats.setFileSize(StorageFileUtils.getFileSize(mp4File));
                } catch (Exception e) {
                }
            }
            DownloadStats.monitor(false, couldMonitorDownloadTime);
            final String finalPath = absolutePath;
            // The path consumer is posted to the UI thread, matching the watermark success path
            // below.
            if (coProduceSuccess != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxUtils.accept(coProduceSuccess, finalPath);
                    }
                });
            }
            // The saved-video toast is shown only for non-watermark saves.
            if (!isWatermark) {
                IESUIUtils.displayToast(getCurrentActivity(), R.string.lvh);
            }
        } else {
            ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().setProductStrategy(273);
            // The channel string chosen by the build flag is passed as the last argument of the
            // watermark call.
            String channelStr = AppConfig2.IS_FG ? "fg" : "hotsoon";
            String uniqueStr = "";
            // The watermark text is the author's short id behind a label chosen by the I18N flag.
            // It stays empty when there is no user.
            if (user != null) {
                if (AppConfig2.IS_I18N) {
                    uniqueStr = "ID:" + user.getShortId();
                } else {
                    uniqueStr = "火山号:" + user.getShortId();
                }
            }
            // This dialog has no key, so the keyless setProgress and dismiss calls in the listener
            // below act on it.
            if (progressChange == null) {
                ProgressDialog pr = DialogManager.show(activity, R.string.j7i);
                if (pr != null) {
                    pr.setCancelable(true);
                }
            }
            // The output path gets ".mp4" only when the input lacks it. An input already ending in
            // ".mp4" is used as both source and target.
            final String absolutePath;
            if (videoName.endsWith(".mp4")) {
                absolutePath = videoName;
            } else {
                absolutePath = videoName + ".mp4";
            }
            // Start time for the watermark cost report, taken just before the watermark call so
            // only that step is timed.
            final long time = System.currentTimeMillis();
            ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().waterMarkWithoutDialog(activity, uniqueStr, "1", videoName, absolutePath, false, new IWaterMarkRateOfProgressListener() {
                @Override
                public void onProgressRate(int realProgress) {
                    // Progress goes to the caller's consumer when one exists, otherwise to the
                    // keyless dialog. The miumProcess offset is not added here.
                    activity.runOnUiThread(() -> {
                        if (progressChange != null) {
                            RxUtils.accept(progressChange, Integer.valueOf(realProgress));
                        } else {
                            DialogManager.setProgress(activity, realProgress);
                        }
                    });
                }

                @Override
                public void onWaterMarkSuccess() {
                    // The consumer gets the watermarked path on the UI thread. The scan,
                    // VivoMediaAdapter call and stats run on the listener's thread afterwards.
                    activity.runOnUiThread(() -> {
                        DialogManager.dismiss(activity);
                        if (coProduceSuccess != null) {
                            RxUtils.accept(coProduceSuccess, absolutePath);
                        }
                    });
                    MediaScannerConnection.scanFile(GraphProvider.combinationGraph().context(), new String[]{absolutePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });
                    VivoMediaAdapter.adaptVivo(new File(absolutePath));
                    DownloadStats.setEndMarkTime(System.currentTimeMillis());
                    DownloadStats.setFileSize(StorageFileUtils.getFileSize(absolutePath));
                    DownloadStats.monitor(false, couldMonitorDownloadTime);
                    DownloadCostReporter.downloadCostTime(time, "watermark");
                }

                @Override
                public void onWaterMarkFailed() {
                    // On failure the dialog is closed, a toast shown and the error action run, all
                    // inside one UI-thread post. The cost error report follows outside it.
                    activity.runOnUiThread(() -> {
                        DialogManager.dismiss(activity);
                        IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), R.string.lvg);
                        if (errorCallback != null) {
                            RxUtils.run(errorCallback);
                        }
                    });
                    DownloadCostReporter.downloadCostTimeWithError(MediaSaver.this.getCurrentActivity(), time, "watermark");
                }
            }, channelStr);
        }
    }

    /**
     * Gets the video file locally and routes it by task type. It does nothing for a null video
     * model. It needs at least one of the suffix-logo download list and the plain download list,
     * otherwise it reports error -10001 and stops. A file already present, first by URI and then
     * by stored download info marked complete, is reused for types 20 and 22. Type 23 always
     * downloads anew. A new download writes to a not-complete path and is renamed to the complete
     * path on success.
     */
    private void downloadVideoOrGif(final Activity activity, final Media media, final User user, final int downloadTaskType, final Consumer<Integer> progressChange, final Consumer<String> coProduceSuccess, final Action errorCallback, final boolean isWatermark, final VideoModel videoModel, final long downloadStartTime) {
        if (videoModel != null) {
            if (CollectionUtils.isEmpty(videoModel.getSuffixLogoDownloadUrlList()) && CollectionUtils.isEmpty(videoModel.getDownloadList())) {
                JSONObject status = new JSONObject();
                try {
                    status.put("errorCode", -10001);
                    status.put("errorDesc", ResourceUtils.getString(R.string.cct));
                } catch (JSONException e) {
                }
                MonitorManager.monitorStatusRate("hotsoon_download_error_rate", 1, status);
                IESUIUtils.displayToast(getCurrentActivity(), R.string.j7g);
                return;
            }
            final String notCompletePath = DownloadFileUtils.getDownloadFileNotCompletePath(videoModel.getUri());
            // The two reuse branches pass isNewDownload as true and false, which becomes the
            // isNewDownload field of the status report in processDownloadedMedia.
            if (DownloadFileUtils.checkDownloadFileExist(videoModel.getUri()) && 23 != downloadTaskType) {
                processDownloadedMedia(activity, media, user, downloadTaskType, progressChange, coProduceSuccess, errorCallback, isWatermark, DownloadFileUtils.getNewDownloadCompleteFilePath(videoModel.getUri()), downloadStartTime, true);
            } else {
                DownloadInfo2 existDownloadInfo = DownloadFileUtils.getFileDownloadInfo(DownloadFileUtils.getSaveVideoDir(), videoModel.getUri());
                if (existDownloadInfo != null && existDownloadInfo.isCompletely() && 23 != downloadTaskType) {
                    processDownloadedMedia(activity, media, user, downloadTaskType, progressChange, coProduceSuccess, errorCallback, isWatermark, existDownloadInfo.getPath(), downloadStartTime, false);
                } else {
                    String url;
                    // URL priority is the suffix-logo list, then for type 23 the plain URL list,
                    // then the download list. The guard above makes get(0) valid: if the
                    // suffix-logo list is empty, the download list is not. For example, type 20
                    // with no suffix-logo URLs takes the first download-list entry.
                    if (!CollectionUtils.isEmpty(videoModel.getSuffixLogoDownloadUrlList())) {
                        url = (String) videoModel.getSuffixLogoDownloadUrlList().get(0);
                    } else if (23 == downloadTaskType && !CollectionUtils.isEmpty(videoModel.getUrlList())) {
                        url = (String) videoModel.getUrlList().get(0);
                    } else {
                        url = (String) videoModel.getDownloadList().get(0);
                    }
                    // The target directory and file name come from the not-complete path, so the
                    // partial file never sits at the complete path that the reuse check looks for.
                    ShareDownloader.downloadNew(activity, url, new File(notCompletePath).getParent(), new File(notCompletePath).getName(), new ShareDownloader.DownloadListener2() {
                        @Override
                        public void onDownloadSuccess(String downloadUrl) {
                            // The rename result is not checked. Every later step uses
                            // completePath.
                            final String completePath = DownloadFileUtils.getNewDownloadCompleteFilePath(videoModel.getUri());
                            StorageFileUtils.renameFileConfirmTry(notCompletePath, completePath);
                            DownloadStats.setEndDownLoadTime(System.currentTimeMillis());
                            JSONObject status = new JSONObject();
                            try {
                                status.put("isNewDownload", 1);
                            } catch (Exception e) {
                            }
                            MonitorManager.monitorStatusRate("hotsoon_download_error_rate", 0, status);
                            // Type 20 closes the dialog and goes on to watermarking. Type 22 runs
                            // a second Camera plugin check with source "save_video" and leaves the
                            // dialog for video2gif to dismiss. Type 23 closes the dialog and hands
                            // the raw file path to the consumer.
                            switch (downloadTaskType) {
                                case 20:
                                    DialogManager.dismiss(activity, videoModel.getUri());
                                    DownloadCostReporter.downloadCostTime(downloadStartTime, "download_video");
                                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 1).submit("video_download_duration");
                                    MediaSaver.this.waterMarkVideo(activity, media, user, completePath, progressChange, coProduceSuccess, errorCallback, isWatermark, true);
                                    break;
                                case 22:
                                    GraphProvider.combinationGraph().provideIPlugin().check(activity, PluginType.Camera, "save_video", new IPlugin.Callback() {
                                        @Override
                                        public void onCancel(String key) {
                                        }

                                        @Override
                                        public void onSuccess(String key) {
                                            MediaSaver.this.video2gif(completePath, coProduceSuccess, downloadStartTime, activity, videoModel, errorCallback, media);
                                        }
                                    });
                                    break;
                                case 23:
                                    DownloadCostReporter.downloadCostTime(downloadStartTime, "download_video");
                                    DialogManager.dismiss(activity, videoModel.getUri());
                                    if (coProduceSuccess != null) {
                                        RxUtils.accept(coProduceSuccess, completePath);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onDownloadStart(String downloadUrl) {
                            // Progress UI is skipped once the activity is finishing. The GIF title
                            // differs from the video one.
                            if (!activity.isFinishing()) {
                                if (progressChange == null) {
                                    String title;
                                    if (downloadTaskType == 22) {
                                        title = ResourceUtils.getString(R.string.kdl);
                                    } else {
                                        title = ResourceUtils.getString(R.string.lv0);
                                    }
                                    ProgressDialog pr = DialogManager.show(activity, title, videoModel.getUri());
                                    if (pr != null) {
                                        pr.setCancelable(true);
                                    }
                                    // For video tasks the dialog starts at the offset rather than
                                    // 0. A progress consumer receives the offset as its first
                                    // value whatever the task type.
                                    if (downloadTaskType != 22) {
                                        DialogManager.setProgress(activity, MediaSaver.this.miumProcess, videoModel.getUri());
                                    }
                                } else {
                                    RxUtils.accept(progressChange, Integer.valueOf(MediaSaver.this.miumProcess));
                                }
                            }
                        }

                        @Override
                        public void onDownloadProgress(String downloadUrl, int percent) {
                            if (!activity.isFinishing()) {
                                // The offset is added and capped at 100. With an offset of 4, a
                                // reported 50 shows 54 and 98 shows 100. GIF downloads do not
                                // update the dialog, but a consumer still gets every value.
                                int actualPercent = Math.min(MediaSaver.this.miumProcess + percent, 100);
                                if (progressChange == null) {
                                    if (downloadTaskType != 22) {
                                        DialogManager.setProgress(activity, actualPercent, videoModel.getUri());
                                    }
                                    return;
                                }
                                RxUtils.accept(progressChange, Integer.valueOf(actualPercent));
                            }
                        }

                        @Override
                        public void onDownloadFailed(String downloadUrl, Exception e, boolean isCancelDownload) {
                            // A null media is reported with id 0 so the failure report can still
                            // be built.
                            long mediaId = 0;
                            if (media != null) {
                                mediaId = media.getId();
                            }
                            MediaSaver.this.handleDownLoadFail(mediaId, downloadUrl, e);
                            DownloadCostReporter.downloadCostTimeWithError(e, downloadStartTime, "download_video");
                            DialogManager.dismiss(activity, videoModel.getUri());
                            // The duration event name depends on the task: the GIF name for type
                            // 22 and the video name otherwise.
                            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 0).submit(22 != downloadTaskType ? "video_download_duration" : "pm_gif_download_duration");
                            if (errorCallback != null) {
                                activity.runOnUiThread(() -> RxUtils.run(errorCallback));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles a video file that is already fully downloaded. It sets the DownloadStats start time
     * that the direct download path sets elsewhere, and reports status 0 with the isNewDownload
     * flag. Type 20 goes to watermarking. Type 22 converts inline with no extra plugin check, and
     * no dialog was opened on this path so none is dismissed. Type 23 hands savePath to the
     * consumer.
     */
    private void processDownloadedMedia(final Activity activity, Media media, User user, int downloadTaskType, Consumer<Integer> progressChange, final Consumer<String> coProduceSuccess, final Action errorCallback, boolean isWatermark, String savePath, final long downloadStartTime, boolean isNewDownload) {
        DownloadStats.setStartTime(downloadStartTime);
        JSONObject status = new JSONObject();
        try {
            status.put("isNewDownload", isNewDownload ? 1 : 0);
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate("hotsoon_download_error_rate", 0, status);
        switch (downloadTaskType) {
            case 20:
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 1).submit("video_download_duration");
                waterMarkVideo(activity, media, user, savePath, progressChange, coProduceSuccess, errorCallback, isWatermark, true);
                break;
            case 22:
                VideoDownloadManager.inst().video2gif(savePath, new GifConvertTask.GifConvertListener() {
                    @Override
                    public void success(String s) {
                        // The GIF path reaches the consumer directly, without a UI-thread post.
                        // Only the error action is posted.
                        if (coProduceSuccess != null) {
                            RxUtils.accept(coProduceSuccess, s);
                        }
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 1).submit("pm_gif_download_duration");
                        IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), ResourceUtils.getContext().getString(R.string.kdb));
                        DownloadStats.setEndMarkTime(System.currentTimeMillis());
                        DownloadStats.setFileSize(StorageFileUtils.getFileSize(s));
                        DownloadStats.monitor(true, true);
                    }

                    @Override
                    public void error() {
                        if (errorCallback != null) {
                            activity.runOnUiThread(() -> RxUtils.run(errorCallback));
                        }
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").put("time", System.currentTimeMillis() - downloadStartTime).put("is_success", 0).submit("pm_gif_download_duration");
                        IESUIUtils.displayToast(MediaSaver.this.getCurrentActivity(), ResourceUtils.getContext().getString(R.string.kd_));
                    }
                }, media);
                break;
            case 23:
                if (coProduceSuccess != null) {
                    RxUtils.accept(coProduceSuccess, savePath);
                }
                break;
            default:
                break;
        }
    }
}
