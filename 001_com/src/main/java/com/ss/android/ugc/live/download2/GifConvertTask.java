/*
 * Turns a recorded video into a GIF next to it and reports the outcome. execute fixes the output
 * paths, renaming the video to end in '.mp4' if needed, may write a watermark PNG and creates
 * empty palette and GIF files. It then submits the conversion through the short-video client as a
 * background task tied to a WeakHandler. The result returns to handleMsg under message code 999,
 * which notifies the listener, scans the GIF into the media store on success and sends a monitor
 * log. videoPath, gifPath and resultCode are shared between these steps and the reporting methods,
 * which delete both files on failure.
 */
package com.ss.android.ugc.live.download2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.tools.utils.FileMd5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class GifConvertTask implements WeakHandler.IHandler {
    String videoPath;
    String gifPath;
    /**
     * Stays empty unless execute builds a watermark icon; the value is passed unchanged to the
     * converter.
     */
    String waterMarkPath = "";
    private boolean hasWaterMark;
    public Media mMedia;

    public String getGifPath() {
        return gifPath;
    }

    public String getVideoPath() {
        return videoPath;
    }


    GifConvertListener listener;
    Handler handler;


    /**
     * The connect call in scanFile leads here: once connected it scans gifPath and disconnects
     * when the scan completes. The callbacks read this final field only after construction, so by
     * then it is assigned.
     */
    final MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(ResourceUtils.getContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            mediaScannerConnection.scanFile(getGifPath(), null);
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            mediaScannerConnection.disconnect();
        }
    });

    public void scanFile() {
        mediaScannerConnection.connect();
    }

    public interface GifConvertListener {
        void error();

        void success(String gifoutPutPath);
    }

    /**
     * Tells the listener about the error before deleting both the GIF and the source video.
     */
    private void cleanupFiles() {
        if (listener != null) {
            listener.error();
        }
        StorageFileUtils.removeFile(gifPath);
        StorageFileUtils.removeFile(videoPath);
    }


    /**
     * Example: a video at /a/rec is renamed to /a/rec.mp4, videoPath is updated to that path and
     * /a/rec.gif is returned.
     */
    private String getGifOutputPath() {
        String mVideoRecPath = this.videoPath;
        if (!this.videoPath.endsWith(".mp4")) {
            this.videoPath = this.videoPath + ".mp4";
            StorageFileUtils.renameFile(mVideoRecPath, this.videoPath);
        }
        return this.videoPath.replace(".mp4", ".gif");
    }

    /**
     * The media must carry a video model, since its watermark flag is read here.
     */
    public GifConvertTask(final String videoPath, GifConvertListener listener, Media mMedia) {
        this.listener = listener;
        this.videoPath = videoPath;
        handler = new WeakHandler(this);
        hasWaterMark = mMedia.getVideoModel().isWaterMark();
        this.mMedia = mMedia;
    }

    /**
     * Picks one of two drawables by AppConfig2.IS_I18N and writes it as a PNG at quality 100 to
     * watermark.png in the external app directory, replacing any earlier file there.
     */
    public String getWaterMarkIconPath() {
        Bitmap bitmap = ((BitmapDrawable) ResourceUtils.getContext().getResources().getDrawable(AppConfig2.IS_I18N ? R.drawable.czz : R.drawable.czy)).getBitmap();
        String filePath = StorageFileUtils.getExternalAppDir().getPath() + File.separator + "watermark.png";
        try {
            OutputStream fOut = null;
            File file = new File(filePath);
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
        }
        return filePath;
    }

    public void execute() {
        gifPath = getGifOutputPath();
        // A watermark icon is built only when the video has none of its own and neither the global
        // setting nor the media disables watermarks.
        if (!hasWaterMark) {
            waterMarkPath = (SettingKeys2.DISABLE_VIDEO_WATER_MARK.getValue() || mMedia.isDisableWaterMark()) ? "" : getWaterMarkIconPath();
        }

        if (StorageFileUtils.getExternalAppDir() == null) {
            cleanupFiles();
            reportGifResult(false, "crate livestrem dir fail");
            return;
        }

        // The palette file and the GIF file are created empty before the conversion starts; if
        // creating either one throws, the task cleans up and reports the exception text.
        final String paletteFilePath = StorageFileUtils.getExternalAppDir() + File.separator + "palette.png";
        try {
            File paletteFile = new File(paletteFilePath);
            paletteFile.createNewFile();
            new File(gifPath).createNewFile();
        } catch (Exception e) {
            cleanupFiles();
            reportGifResult(false, e.toString());
            return;
        }

        // The code 999 passed here is the message code that handleMsg checks; the last three
        // converter arguments are read from settings when the task runs.
        TaskManager.inst().commit(handler, new Callable() {
            @Override
            public Object call() throws Exception {
                return ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().convertVideoToGif(paletteFilePath, videoPath, gifPath, 15, 30, waterMarkPath, SettingKeys2.GIF_SET_PTS.getValue(), SettingKeys2.GIF_FPS.getValue(), SettingKeys2.GIF_WIDTH.getValue());
            }
        }, 999);

    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    /**
     * Set only when an Integer result arrives, so failures before the conversion send its initial
     * value 0 through reportErrorLog.
     */
    private int resultCode;

    @Override
    public void handleMsg(Message msg) {
        // Result code 0 counts as success: the scan, listener.success and the success log all run
        // only when a listener is set. Any other code reports a failure, which deletes the files
        // in the background, and then calls listener.error. An Exception or any other object runs
        // cleanupFiles and then reports the failure.
        if (msg.what == 999) {
            if (msg.obj instanceof Integer) {
                Integer code = (Integer) msg.obj;
                resultCode = code;
                if (code == 0) {
                    //成功返回，
                    if (listener != null) {
                        //通知系统进行扫描
                        scanFile();
                        listener.success(gifPath);
                        reportGifResult(true, "success");
                    }
                } else {
                    reportGifResult(false, "sdk fail and the reason code is " + code);
                    if (listener != null) {
                        listener.error();
                    }
                }

            } else if (msg.obj instanceof Exception) {
                //其他异常
                cleanupFiles();
                reportGifResult(false, ((Exception) msg.obj).toString());
            } else {
                cleanupFiles();
                reportGifResult(false, "unknow");
            }
        }
    }

    private void reportErrorLog(final int errorCode, final String message) {
        // The video path for the MD5 is captured now, while the paths deleted at the end are read
        // from the fields when the background task runs. The MD5 is computed before the deletion
        // because it needs the file, and it is left out when FileMd5Utils returns null.
        final String reportVideoPath = getVideoPath();
        TaskManager.inst().commit(new Callable() {
            @Override
            public Object call() throws Exception {
                JSONObject object = new JSONObject();
                object.put("result", "1");
                object.put("video_id", mMedia.getId() + "");
                object.put("videoLength", mMedia.getVideoModel().getDuration());
                object.put("errorCode", errorCode);
                object.put("message", message);
                String md5 = FileMd5Utils.getFileMD5(new File(reportVideoPath));
                if (md5 != null) {
                    object.put("file_md5", md5);
                }
                MonitorManager.monitorCommonLog("hotsoon_video_convert_gif", null, object);
                StorageFileUtils.removeFile(gifPath);
                StorageFileUtils.removeFile(videoPath);
                return null;
            }
        });
    }


    /**
     * Success is logged directly on the calling thread with result '0'; failure goes to
     * reportErrorLog. Any exception while building the log is swallowed.
     */
    private void reportGifResult(boolean result, String message) {
        try {
            if (result) {
                JSONObject object = new JSONObject();
                object.put("result", "0");
                object.put("message", message);
                object.put("videoLength", mMedia.getVideoModel().getDuration());
                object.put("video_id", mMedia.getId() + "");
                MonitorManager.monitorCommonLog("hotsoon_video_convert_gif", null, object);
            } else {
                reportErrorLog(resultCode, message);
            }
        } catch (Exception exception) {

        }
    }

}
