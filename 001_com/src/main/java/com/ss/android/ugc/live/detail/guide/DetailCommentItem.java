/*
 * Holds one entry for a comment-related list: an integer type, and either an ItemComment or a
 * count, plus a show time that callers set separately. Each constructor sets the type and at most
 * one of the comment or the count. Anything a constructor leaves unset stays null or zero until a
 * setter runs.
 */
package com.ss.android.ugc.live.detail.guide;

import com.ss.android.ugc.core.model.media.ItemComment;

public class DetailCommentItem implements Cloneable {
    private ItemComment itemComment;
    private int type;
    private int num;
    private long showtime;

    public ItemComment getItemComment() {
        return itemComment;
    }

    public int getNum() {
        return num;
    }

    public long getShowtime() {
        return showtime;
    }

    public int getType() {
        return type;
    }

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same ItemComment
     * instance.
     */
    @Override
    public DetailCommentItem clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return (DetailCommentItem) o;
    }

    public void setItemComment(ItemComment itemComment) {
        this.itemComment = itemComment;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DetailCommentItem(int type) {
        this.type = type;
    }

    public DetailCommentItem(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public DetailCommentItem(int type, ItemComment itemComment) {
        this.type = type;
        this.itemComment = itemComment;
    }
}
