package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * The "useful" vote sticker of a video being edited: its question and the texts of its two
 * answers, the image drawn for it (path, and dir relative to the work root) and where it sits.
 */
public class UsefulVoteModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String dir;
    private String path;
    private String contentText;
    private String mLeftText;
    private String mRightText;
    private StickerItemModel itemModel = new StickerItemModel();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getmLeftText() {
        return mLeftText;
    }

    public void setmLeftText(String mLeftText) {
        this.mLeftText = mLeftText;
    }

    public String getmRightText() {
        return mRightText;
    }

    public void setmRightText(String mRightText) {
        this.mRightText = mRightText;
    }

    public StickerItemModel getItemModel() {
        return itemModel;
    }

    public void setItemModel(StickerItemModel itemModel) {
        this.itemModel = itemModel;
    }
}
