package com.ss.android.ugc.live.notice.redpoint.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.websocket.MessageType;

import java.util.List;

/**
 * The notice count, pushed over the websocket as a NOTICE message or fetched on start: whether
 * there is something new, the total unread count, the per-type bubble entries and how long the
 * bubble stays (seconds).
 */
public class NoticeCountMessageData implements IWSMessage {
    /** Placeholder for "no data"; callers treat it like null. */
    public static final NoticeCountMessageData VOID_VALUE = new NoticeCountMessageData();

    @SerializedName("has_new")
    private boolean hasNew;

    @SerializedName("notice_count")
    private int noticeCountInt;

    @SerializedName("notice_list")
    private List<NoticeCountMessage> noticeList;

    @SerializedName("visible_time")
    private int visibleTime;

    @Override
    public MessageType getMessageType() {
        return MessageType.NOTICE;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public int getNoticeCountInt() {
        return noticeCountInt;
    }

    public void setNoticeCountInt(int noticeCountInt) {
        this.noticeCountInt = noticeCountInt;
    }

    public List<NoticeCountMessage> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeCountMessage> noticeList) {
        this.noticeList = noticeList;
    }

    public int getVisibleTime() {
        return visibleTime;
    }

    public void setVisibleTime(int visibleTime) {
        this.visibleTime = visibleTime;
    }
}
