/*
 * Holds an unsent comment: its text and extra text structures, plus optional picked image paths, a
 * gif flag and image data. Each constructor fixes a growing set of these fields. audioId is the
 * only field with a setter, so it is the only one that can change after construction.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.List;

public class CommentDraft {
    private String content;
    private List<TextExtraStruct> extraStructList;
    private boolean local;
    private String audioId;
    private List<String> imagePaths;
    private boolean gif;
    private List<ImageData> imgDataList;

    public String getContent() {
        return content;
    }

    public List<TextExtraStruct> getExtraStructList() {
        return extraStructList;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<ImageData> getImgDataList() {return imgDataList;}

    public boolean isGif() {
        return gif;
    }

    public boolean isLocal() {
        return local;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    /**
     * Text-only draft. imagePaths and imgDataList stay null and gif stays false, so readers must
     * null-check the lists. The localImage argument is what isLocal returns.
     */
    public CommentDraft(String content, List<TextExtraStruct> extraStructList, boolean localImage) {
        this.content = content;
        this.extraStructList = extraStructList;
        this.local = localImage;
    }

    /**
     * Adds the image paths and gif flag; imgDataList remains null.
     */
    public CommentDraft(String content, List<TextExtraStruct> extraStructList, boolean localImage, List<String> imagePaths, boolean gif) {
        this.content = content;
        this.extraStructList = extraStructList;
        this.local = localImage;
        this.imagePaths = imagePaths;
        this.gif = gif;
    }

    /**
     * Sets every field except audioId, which still has to be set through setAudioId.
     */
    public CommentDraft(String content, List<TextExtraStruct> extraStructList, boolean localImage, List<String> imagePaths, boolean gif, List<ImageData> imgDataList) {
        this.content = content;
        this.extraStructList = extraStructList;
        this.local = localImage;
        this.imagePaths = imagePaths;
        this.gif = gif;
        this.imgDataList = imgDataList;
    }
}
