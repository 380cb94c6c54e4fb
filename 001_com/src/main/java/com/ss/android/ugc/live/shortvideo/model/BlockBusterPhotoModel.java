/*
 * Holds one photo's original path and an optional processed path, along with its automatic crop
 * offsets and scale. getPath prefers the processed path, and both path setters return this so
 * calls can be chained.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BlockBusterPhotoModel implements Serializable {
    private static final long serialVersionUID = -7412951845832431543L;

    private String unprocessedPath;
    private String processPath;

    // 图片自动裁剪的偏移量(x,y的偏移量)
    private float initCutX = -1;
    /**
     * Both offsets start at -1, while initScale starts at 0 until a value is set.
     */
    private float initCutY = -1;
    // 图片自动缩放的缩放比例
    private float initScale;

    public float getInitCutX() {
        return initCutX;
    }

    public float getInitCutY() {
        return initCutY;
    }

    public float getInitScale() {
        return initScale;
    }

    public void setInitCutX(float initCutX) {
        this.initCutX = initCutX;
    }

    public void setInitCutY(float initCutY) {
        this.initCutY = initCutY;
    }

    public void setInitScale(float initScale) {
        this.initScale = initScale;
    }

    public String getProcessPath() {
        return processPath;
    }

    public String getUnprocessedPath() {
        return unprocessedPath;
    }

    public String getPath() {
        // Falls back to unprocessedPath when processPath is null or empty; for example, ("a.jpg",
        // "") gives "a.jpg".
        return TextUtils.isEmpty(processPath) ? unprocessedPath : processPath;
    }

    public BlockBusterPhotoModel setProcessPath(String processPath) {
        this.processPath = processPath;
        return this;
    }

    public BlockBusterPhotoModel setUnprocessedPath(String unprocessedPath) {
        this.unprocessedPath = unprocessedPath;
        return this;
    }


}
