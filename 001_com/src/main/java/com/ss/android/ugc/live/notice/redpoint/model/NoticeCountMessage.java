package com.ss.android.ugc.live.notice.redpoint.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the message-tab bubble: a notice type (its icon) and the count shown beside it.
 * The count is text so that the bubble can show "99+"; type -2 is the IM entry added on the client.
 */
public class NoticeCountMessage {
    @SerializedName("notice_type")
    private int noticeType;

    @SerializedName("notice_count")
    private String noticeCount;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(String noticeCount) {
        this.noticeCount = noticeCount;
    }
}
