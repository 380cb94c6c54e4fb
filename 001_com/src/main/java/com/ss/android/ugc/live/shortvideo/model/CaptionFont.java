/*
 * Holds one font option for captions: its Effect, name and file path, a loaded Typeface and a
 * loading flag. It is not Serializable, unlike the other caption models.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.graphics.Typeface;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

public class CaptionFont {

    private Effect effect;
    /**
     * Starts as Typeface.DEFAULT, so the getter returns a usable typeface before any font file is
     * loaded.
     */
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Read through isShowLoading and changed only by setShowLoading.
     */
    private boolean isShowLoading;
    private String fontName;
    private String fontPath;

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }

    public Effect getEffect() {
        return effect;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
