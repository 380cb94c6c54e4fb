/*
 * Plain serializable holder for one caption's text, folder and path, and for the font, colour,
 * animation and template indices chosen for it. CaptionModel reads text, templateIndex and wordsId
 * from each caption to build its id arrays.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

//字幕
public class Caption implements Serializable{
    /**
     * Fixed so that serialized captions stay readable after fields are added.
     */
    private static final long serialVersionUID = -6575712998223735132L;

    private String stickerId;
    private String dir;
    private int fontIndex;
    private int colorType;
    private int colorIndex;
    private int animIndex;
    /**
     * Turned into a string for CaptionModel.getCaptionTemplateIds.
     */
    private int templateIndex;
    /**
     * May be null or empty; CaptionModel then leaves it out of the word-id array.
     */
    private String wordsId;
    private String path;
    /**
     * CaptionModel uses this as the caption id; null becomes the string "null".
     */
    private String text;

    public int getAnimIndex() {
        return animIndex;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getColorType() {
        return colorType;
    }

    public String getDir() {
        return dir;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public String getPath() {
        return path;
    }

    public String getStickerId() {
        return stickerId;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public String getText() {
        return text;
    }

    public String getWordsId() {
        return wordsId;
    }

    public void setAnimIndex(int animIndex) {
        this.animIndex = animIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWordsId(String wordsId) {
        this.wordsId = wordsId;
    }
}
