/*
 * Serializable description of one flow-memory item: an id, a name, the original and resized image
 * lists, a cover uri, a minimum count, a collection id, a time string and the music chosen for it.
 * The constructor always creates an empty FlowMemoryMusicModel, so a new instance never returns
 * null from getMusicModel. setMusicModel accepts null, though, and after that call getMusicModel
 * returns null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.List;

public class FlowMemoryModel implements Serializable {
    private static final long serialVersionUID = 8009493839559617491L;

    private String id;
    private String name;
    private List<String> imgs;
    /**
     * Kept as a separate list from imgs; nothing here keeps the two lists the same length or in
     * the same order.
     */
    private List<String> resizeImgs;
    private FlowMemoryMusicModel musicModel;
    private String coverUri;
    /**
     * A plain number with no check against the size of imgs or resizeImgs.
     */
    private int minNum;
    private String collectionId;
    private String time;

    public FlowMemoryModel() {
        musicModel = new FlowMemoryMusicModel();
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getMinNum() {
        return minNum;
    }

    public FlowMemoryMusicModel getMusicModel() {
        return musicModel;
    }

    public String getName() {
        return name;
    }

    public List<String> getResizeImgs() {
        return resizeImgs;
    }

    public String getTime() {
        return time;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMusicModel(FlowMemoryMusicModel musicModel) {
        this.musicModel = musicModel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResizeImgs(List<String> resizeImgs) {
        this.resizeImgs = resizeImgs;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
