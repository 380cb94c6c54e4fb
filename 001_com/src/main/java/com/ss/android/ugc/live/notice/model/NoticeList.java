/*
 * Holds the four notification lists of a notice reply, filled by Gson from their JSON keys; a list
 * whose key is absent from the JSON stays null.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeList {
    @SerializedName("new_list")
    List<NotificationItem> newList;
    @SerializedName("notice_list")
    List<NotificationItem> noticeList;
    @SerializedName("read_list")
    List<NotificationItem> readList;
    @SerializedName("top_list")
    List<NotificationItem> topList;

    public List<NotificationItem> getNewList() {
        return this.newList;
    }

    public List<NotificationItem> getNoticeList() {
        return this.noticeList;
    }

    public List<NotificationItem> getReadList() {
        return this.readList;
    }

    public List<NotificationItem> getTopList() {
        return this.topList;
    }

    /**
     * Only readList and newList count, so a reply with items only in noticeList or topList is
     * still reported empty; null lists are treated as empty instead of throwing.
     */
    public boolean isNotEmpty() {
        return (this.readList != null && !this.readList.isEmpty()) || (this.newList != null && !this.newList.isEmpty());
    }

    public void setNewList(List<NotificationItem> newList) {
        this.newList = newList;
    }

    public void setNoticeList(List<NotificationItem> noticeList) {
        this.noticeList = noticeList;
    }

    public void setReadList(List<NotificationItem> readList) {
        this.readList = readList;
    }

    public void setTopList(List<NotificationItem> topList) {
        this.topList = topList;
    }
}
