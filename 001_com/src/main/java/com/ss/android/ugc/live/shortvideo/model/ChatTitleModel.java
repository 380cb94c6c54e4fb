/*
 * Serializable holder for a title sticker: its folder, id, path, title text, topic id and font
 * path, together with the StickerItemModel used to place it.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class ChatTitleModel implements Serializable {

    private static final long serialVersionUID = 6821585152934124796L;

    private String dir;
    private int id;
    private String path;
    private String title;
    private String topicId;
    private String fontPath;
    /**
     * Each instance starts with its own StickerItemModel, so getItemModel is non-null unless
     * setItemModel is given null.
     */
    private StickerItemModel itemModel = new StickerItemModel();

    public String getDir() {
        return dir;
    }

    public int getId() {
        return id;
    }

    public StickerItemModel getItemModel() {
        return itemModel;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemModel(StickerItemModel itemModel) {
        this.itemModel = itemModel;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
