/*
 * Holds the editable state of one clip in a multi-clip cut. That state covers its source (path,
 * media-store id and a cached Uri), trim bounds, speed, the two frame timestamp arrays, codec and
 * rotation, and timeline positions such as the drag handles and scroll offset. Callers fill it
 * through setters, several of which return this so calls can be chained, and read it back through
 * the getters. getUri builds a Uri from path or id on its first call and caches it. clone gives a
 * shallow copy.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.net.Uri;
import android.provider.MediaStore;

import com.ss.android.ugc.core.utils.MediaStoreHelper;
import com.ss.android.vesdk.ROTATE_DEGREE;

import java.io.File;

public class MultiCutVideoModel implements Cloneable {
    private int trimIn;
    private long id;
    private String path;
    private int height;
    private int width;
    /**
     * 裁剪开始时间
     */
    private int normalTrimIn;
    /**
     * 裁剪结束时间
     */
    private int normalTrimOut;
    private int trimOut;
    private float speed;
    private long sampleTime;

    private int dragLeftX;
    private int dragRightX;

    /**
     * 滚动的距离
     */
    private int scrollX;

    private boolean enablePlay;
    /**
     * ptsMs and originPtsMs are kept by reference: the setters store the caller's array and the
     * getters return that same array, so in-place edits made through any holder are seen by this
     * model.
     */
    private int[] ptsMs;
    private int[] originPtsMs;
    private Uri uri;
    private int videoFileIndex;
    private int codecId;
    private ROTATE_DEGREE rotateDegree;

    /**
     * Only enablePlay and videoFileIndex get non-default starting values. Every other field stays
     * zero, false or null until it is set, and videoFileIndex reads -1 until setVideoFileIndex is
     * called.
     */
    public MultiCutVideoModel() {
        enablePlay = true;
        videoFileIndex = -1;
    }

    public int getCodecId() {
        return codecId;
    }

    public int getDragLeftX() {
        return dragLeftX;
    }

    public int getDragRightX() {
        return dragRightX;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getNormalTrimIn() {
        return normalTrimIn;
    }

    public int getNormalTrimOut() {
        return normalTrimOut;
    }

    public int[] getOriginPtsMs() {
        return originPtsMs;
    }

    public String getPath() {
        return path;
    }

    public int[] getPtsMs() {
        return ptsMs;
    }

    public ROTATE_DEGREE getRotateDegree() {
        return rotateDegree;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    public int getScrollX() {
        return scrollX;
    }

    public float getSpeed() {
        return speed;
    }

    public int getTrimIn() {
        return trimIn;
    }

    public int getTrimOut() {
        return trimOut;
    }

    public int getVideoFileIndex() {
        return videoFileIndex;
    }

    public int getWidth() {
        return width;
    }

    public boolean isEnablePlay() {
        return enablePlay;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Builds the Uri lazily and caches it. Below Android Q it wraps the file at path; otherwise it
     * appends id to the external video content URI, so id 42 gives that URI followed by "/42".
     * Later setPath or setId calls do not refresh the cached value, but setUri(null) makes the
     * next call rebuild it. On the pre-Q branch path must be non-null, because new File(null)
     * throws NullPointerException.
     */
    public Uri getUri() {
        if (uri == null) {
            uri = MediaStoreHelper.isBelowAndroidQ() ? Uri.fromFile(new File(path)) : Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);
        }
        return uri;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setDragLeftX(int dragLeftX) {
        this.dragLeftX = dragLeftX;
    }

    public void setDragRightX(int dragRightX) {
        this.dragRightX = dragRightX;
    }

    public MultiCutVideoModel setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
        return this;
    }

    public MultiCutVideoModel setHeight(int height) {
        this.height = height;
        return this;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNormalTrimIn(int normalTrimIn) {
        this.normalTrimIn = normalTrimIn;
    }

    public void setNormalTrimOut(int normalTrimOut) {
        this.normalTrimOut = normalTrimOut;
    }

    public void setOriginPtsMs(int[] originPtsMs) {
        this.originPtsMs = originPtsMs;
    }

    public MultiCutVideoModel setPath(String path) {
        this.path = path;
        return this;
    }

    public MultiCutVideoModel setPtsMs(int[] ptsMs) {
        this.ptsMs = ptsMs;
        return this;
    }

    public void setRotateDegree(ROTATE_DEGREE rotateDegree) {
        this.rotateDegree = rotateDegree;
    }

    public MultiCutVideoModel setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
        return this;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public MultiCutVideoModel setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public MultiCutVideoModel setTrimIn(int trimIn) {
        this.trimIn = trimIn;
        return this;
    }

    public MultiCutVideoModel setTrimOut(int trimOut) {
        this.trimOut = trimOut;
        return this;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public MultiCutVideoModel setVideoFileIndex(int videoFileIndex) {
        this.videoFileIndex = videoFileIndex;
        return this;
    }

    public MultiCutVideoModel setWidth(int width) {
        this.width = width;
        return this;
    }
}
