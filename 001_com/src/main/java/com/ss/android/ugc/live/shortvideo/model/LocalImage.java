/*
 * Represents an image on the device by media id, file path, mime type, a time value and selection
 * bookkeeping. equals matches on id, path, time and mime only. clone copies every field except the
 * cached content Uri, which getContentUri rebuilds from the id on first use.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.medialib.coexist.FileUtils2;

public class LocalImage implements IMedia {
    private Uri contentUri;
    private String imgId;
    private String mime;
    private String path;
    private long selectTime;
    private int selectTimes;
    private long time;

    public LocalImage() {
    }

    public String getImgId() {
        return this.imgId;
    }

    public String getMime() {
        return this.mime;
    }

    public String getPath() {
        return this.path;
    }

    public long getSelectTime() {
        return this.selectTime;
    }

    public int getSelectTimes() {
        return this.selectTimes;
    }

    public long getTime() {
        return this.time;
    }

    public int hashCode() {
        return super.hashCode();
    }

    /**
     * True when FileUtils2.checkFileExists reports that path exists.
     */
    public boolean isValidate() {
        return FileUtils2.checkFileExists(this.path);
    }

    /**
     * Builds a new instance through setters rather than Object.clone, so no Cloneable is needed;
     * contentUri is left null and recomputed on demand.
     */
    public LocalImage clone() {
        LocalImage localImage = new LocalImage();
        localImage.setImgId(this.imgId);
        localImage.setPath(this.path);
        localImage.setTime(this.time);
        localImage.setSelectTimes(this.selectTimes);
        localImage.setSelectTime(this.selectTime);
        localImage.setMime(this.mime);
        return localImage;
    }

    public Uri getContentUri() {
        // Built once and cached, so a later setImgId does not change it. Example: imgId 42 gives
        // EXTERNAL_CONTENT_URI followed by /42.
        if (this.contentUri == null) {
            this.contentUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + this.imgId);
        }
        return this.contentUri;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public void setSelectTimes(int selectTimes) {
        this.selectTimes = selectTimes;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * selectTime and selectTimes are ignored, so the same image picked at different moments still
     * compares equal.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof LocalImage)) {
            return false;
        }
        LocalImage localImage = (LocalImage) obj;
        if (!(StringUtils.equal(localImage.getImgId(), this.imgId) && StringUtils.equal(localImage.getPath(), this.path) && localImage.getTime() == this.time && StringUtils.equal(localImage.mime, this.mime))) {
            return false;
        }
        return true;
    }

    public LocalImage(String imgId, String path, long time) {
        this.imgId = imgId;
        this.path = path;
        this.time = time;
    }
}
