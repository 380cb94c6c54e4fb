/*
 * Holds one device image by id, file path and taken time, plus selectTimes and selectTime, which
 * the setters and clone carry but equality ignores. Two instances are equal when id, path and
 * taken time all match, which is what indexOf and remove in the selected-photo adapter rely on.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.medialib.coexist.FileUtils2;

public class LocalImage implements IMedia {
    private String imgId;
    private String path;
    private long time;

    private int selectTimes;
    private long selectTime;

    public LocalImage() {

    }

    public LocalImage(String id, String path, long takenTime) {
        this.imgId = id;
        this.path = path;
        this.time = takenTime;
    }

    public String getImgId() {
        return this.imgId;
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

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * True when FileUtils2 reports that a file exists at path.
     */
    public boolean isValidate() {
        return FileUtils2.checkFileExists(this.path);
    }

    @Override
    public LocalImage clone() {
        // Builds a fresh instance through the setters instead of calling super.clone, copying all
        // five fields.
        LocalImage ret = new LocalImage();
        ret.setImgId(this.imgId);
        ret.setPath(this.path);
        ret.setTime(this.time);
        ret.setSelectTimes(this.selectTimes);
        ret.setSelectTime(this.selectTime);
        return ret;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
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

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof LocalImage) {
            LocalImage piv = (LocalImage) obj;
            // Selection fields are not compared, so a clone whose selectTimes has since changed
            // still equals the original.
            return StringUtils.equal(piv.getImgId(), this.imgId) && StringUtils.equal(piv.getPath(), this.path) && piv.getTime() == this.time;
        } else {
            return false;
        }
    }
}
