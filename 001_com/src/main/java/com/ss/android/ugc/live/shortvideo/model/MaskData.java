/*
 * Serializable holder for three strings, an algorithm name, a mask path and an origin path, each
 * with a plain getter and setter. Its fixed serialVersionUID keeps stored instances readable
 * across field changes.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class MaskData implements Serializable {
    private static final long serialVersionUID = 8956688893569775800L;
    private String algorithmName;
    private String maskPath;
    private String originPath;

    public String getAlgorithmName() {
        return this.algorithmName;
    }

    public String getMaskPath() {
        return this.maskPath;
    }

    public String getOriginPath() {
        return this.originPath;
    }

    public void setAlgorithmName(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }
}
