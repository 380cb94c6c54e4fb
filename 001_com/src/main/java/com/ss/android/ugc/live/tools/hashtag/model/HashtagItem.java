/*
 * Represents one row of a hashtag list: a real tag, a title-only row, or a bare row marked only by
 * its int type. isDecoration splits rows into content and decoration by type. The highlight list
 * and exist flag are set after construction, and type cannot change once set.
 */
package com.ss.android.ugc.live.tools.hashtag.model;

import com.ss.android.ugc.live.shortvideo.model.HashTag;

import java.util.List;

public class HashtagItem {
    @Type
    private final int type;
    private HashTag tag;
    private String title;
    private List<String> textHighlightList;
    private boolean exist;

    public HashtagItem(@Type int type) {
        this.type = type;
    }

    /**
     * A null item counts as decoration, so callers can skip it without a separate check. For
     * example, type 8 gives false and type 3 gives true.
     */
    public static boolean isDecoration(HashtagItem item) {
        if (item == null) {
            return true;
        }
        switch (item.getType()) {
            case 0:
            case 1:
            case 2:
            case 8:
                return false;

            default:
                return true;
        }
    }

    public HashTag getTag() {
        return tag;
    }

    public List<String> getTextHighlightList() {
        return textHighlightList;
    }

    public String getTitle() {
        return title;
    }

    @Type
    public int getType() {
        return type;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setTextHighlightList(List<String> textHighlightList) {
        this.textHighlightList = textHighlightList;
    }

    /**
     * The annotation declares no allowed values, so any int passes where it is applied.
     */
    public static @interface Type {
    }

    /**
     * tag must be non-null because its title is read here. The title is copied once and does not
     * track later changes to the tag.
     */
    public HashtagItem(HashTag tag, int type) {
        this.type = type;
        this.tag = tag;
        this.title = tag.getTitle();
    }

    public HashtagItem(String title, int type) {
        this.type = type;
        this.title = title;
    }
}
