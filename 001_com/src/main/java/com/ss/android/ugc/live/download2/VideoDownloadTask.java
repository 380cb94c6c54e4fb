/*
 * Holds one video save job: its video model, user, category, task type, watermark choice, listener
 * and progress counters. equals and hashCode both depend only on uri, which is taken from the
 * video model at construction, so two tasks for the same video compare equal. DownloadFileUtils
 * recomputes the file name from uri and totalBytes, and getRealPath joins that name with the save
 * directory.
 */
package com.ss.android.ugc.live.download2;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.HashUtils;

import java.io.File;

import org.json.JSONObject;

class VideoDownloadTask {
    public String uri;
    public JSONObject errorJson = new JSONObject();
    public boolean useWaterMarkUrl;
    public int type;
    public String url;
    public String fileName;
    public String path;
    public long totalBytes;
    public long curBytes;
    public int saveTaskCate;
    private VideoModel videoModel;
    private User user;
    private VideoDownloadManager.SaveVideoListener saveVideoListener;


    public VideoDownloadManager.SaveVideoListener getSaveVideoListener() {
        return this.saveVideoListener;
    }

    public VideoModel getVideoModel() {
        return this.videoModel;
    }

    public User getmUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashCode(this.uri);
    }

    public String getFileName() {
        // Recomputes and stores the name on every call, so the name follows the current
        // totalBytes.
        this.fileName = DownloadFileUtils.getFileName(this);
        return this.fileName;
    }

    /**
     * The full path is built once, on the first call made while the save directory is non-empty.
     * It is then returned unchanged even if totalBytes changes later. While the save directory is
     * empty the path stays null.
     */
    public String getRealPath() {
        if (path == null) {
            String saveVideoDir = DownloadFileUtils.getSaveVideoDir();
            if (!StringUtils.isEmpty(saveVideoDir)) {
                this.path = saveVideoDir + File.separator + this.getFileName();
            }
        }

        return this.path;
    }

    public void setSaveVideoListener(VideoDownloadManager.SaveVideoListener saveVideoListener) {
        this.saveVideoListener = saveVideoListener;
    }

    @Override
    public boolean equals(Object other) {
        // Null or a non-task object gives false, since this can then never be the same reference.
        return !(other instanceof VideoDownloadTask) ? this == other : TextUtils.equals(this.uri, ((VideoDownloadTask) other).uri);
    }

    VideoDownloadTask(VideoModel videoModel, User user, int category, int saveTaskType, boolean useWaterMarkUrl, VideoDownloadManager.SaveVideoListener saveVideoListener) {
        this.videoModel = videoModel;
        this.type = category;
        this.uri = videoModel.getUri();
        this.user = user;
        this.saveTaskCate = saveTaskType;
        this.useWaterMarkUrl = useWaterMarkUrl;
        this.saveVideoListener = saveVideoListener;
    }
}
