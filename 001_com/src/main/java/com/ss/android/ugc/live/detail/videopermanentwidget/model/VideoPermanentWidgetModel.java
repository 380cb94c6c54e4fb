/*
 * Holds a widget message that reports MessageType.VIDEO_PERMANENT_WIDGET_MESSAGE as its type. The
 * payload fields carry matching fastjson and Gson names, so either library maps the same JSON keys
 * onto them. bubbleHasShown, hasRecord and receiveTime carry no such name and change only through
 * their setters. The no-argument constructor supplies starting values, and getShowVersionCode
 * derives a number from the extra_info map.
 */
package com.ss.android.ugc.live.detail.videopermanentwidget.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.aurora.BubbleModel;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.websocket.MessageType;

import java.util.Map;

public class VideoPermanentWidgetModel implements IWSMessage {

    @JSONField(
        name = "bubble"
    )
    @SerializedName("bubble")
    private BubbleModel bubble;
    /**
     * Has no JSON name annotation, unlike the fields around it; the same holds for hasRecord and
     * receiveTime.
     */
    private boolean bubbleHasShown;
    @JSONField(
        name = "can_click"
    )
    @SerializedName("can_click")
    private boolean canClick;
    @JSONField(
        name = "show"
    )
    @SerializedName("show")
    private boolean canShow;
    @JSONField(
        name = "click_need_login"
    )
    @SerializedName("click_need_login")
    private boolean clickNeedLogin;
    /**
     * String map that getShowVersionCode reads through its activity_id key; null when nothing has
     * set it.
     */
    @JSONField(
        name = "extra_info"
    )
    @SerializedName("extra_info")
    private Map<String, String> extraInfo;
    private boolean hasRecord;
    @JSONField(
        name = "icon"
    )
    @SerializedName("icon")
    private ImageModel icon;
    @JSONField(
        name = "id"
    )
    @SerializedName("id")
    private int id;
    private long receiveTime;
    @JSONField(
        name = "refresh_time"
    )
    @SerializedName("refresh_time")
    private long refreshTime;
    @JSONField(
        name = "type"
    )
    @SerializedName("type")
    private int type;
    @JSONField(
        name = "url"
    )
    @SerializedName("url")
    private String url;
    @JSONField(
        name = "version"
    )
    @SerializedName("version")
    private int version;

    /**
     * These values remain whenever the payload omits id, version, type or refresh_time and the
     * instance is built through this constructor.
     */
    public VideoPermanentWidgetModel() {
        this.id = -1;
        this.version = 7;
        this.type = 8;
        this.refreshTime = 60L;
    }

    public BubbleModel getBubble() {
        return this.bubble;
    }

    /**
     * Returns the stored map itself, so a caller's changes also change what getShowVersionCode
     * reads.
     */
    public Map<String, String> getExtraInfo() {
        return this.extraInfo;
    }

    public ImageModel getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.VIDEO_PERMANENT_WIDGET_MESSAGE;
    }

    /**
     * Starts at 0 and has no JSON name, so it holds only what setReceiveTime stores.
     */
    public long getReceiveTime() {
        return this.receiveTime;
    }

    public long getRefreshTime() {
        return this.refreshTime;
    }

    /**
     * Returns the activity_id entry as a long, or -1 when extraInfo is null or the entry is
     * missing, empty or has any non-digit character. For example "1024" gives 1024, while "-5" and
     * "12a" give -1 because the minus sign and the letter fail isDigitsOnly.
     */
    public long getShowVersionCode() {
        long versionCode;
        if(this.extraInfo == null) {
            versionCode = -1L;
        } else {
            String activityId = this.extraInfo.get("activity_id");
            long parsed;
            if(TextUtils.isEmpty(activityId) || !TextUtils.isDigitsOnly(activityId)) {
                parsed = -1L;
            } else {
                // A digit string beyond the long range, such as twenty nines, passes the check
                // above but makes parseLong throw NumberFormatException.
                parsed = Long.parseLong(activityId);
            }

            versionCode = parsed;
        }

        return versionCode;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * bubbleHasShown and hasRecord start false and change only through their setters.
     */
    public boolean isBubbleHasShown() {
        return this.bubbleHasShown;
    }

    public boolean isCanClick() {
        return this.canClick;
    }

    public boolean isCanShow() {
        return this.canShow;
    }

    public boolean isClickNeedLogin() {
        return this.clickNeedLogin;
    }

    public boolean isHasRecord() {
        return this.hasRecord;
    }

    /**
     * Each setter returns this, so calls can be chained on one instance.
     */
    public VideoPermanentWidgetModel setBubble(BubbleModel bubble) {
        this.bubble = bubble;
        return this;
    }

    public VideoPermanentWidgetModel setBubbleHasShown(boolean bubbleHasShown) {
        this.bubbleHasShown = bubbleHasShown;
        return this;
    }

    public VideoPermanentWidgetModel setCanClick(boolean canClick) {
        this.canClick = canClick;
        return this;
    }

    public VideoPermanentWidgetModel setCanShow(boolean canShow) {
        this.canShow = canShow;
        return this;
    }

    public VideoPermanentWidgetModel setClickNeedLogin(boolean clickNeedLogin) {
        this.clickNeedLogin = clickNeedLogin;
        return this;
    }

    public VideoPermanentWidgetModel setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public VideoPermanentWidgetModel setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
        return this;
    }

    public VideoPermanentWidgetModel setIcon(ImageModel icon) {
        this.icon = icon;
        return this;
    }

    public VideoPermanentWidgetModel setId(int id) {
        this.id = id;
        return this;
    }

    public VideoPermanentWidgetModel setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
        return this;
    }

    public VideoPermanentWidgetModel setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
        return this;
    }

    public VideoPermanentWidgetModel setType(int type) {
        this.type = type;
        return this;
    }

    public VideoPermanentWidgetModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public VideoPermanentWidgetModel setVersion(int version) {
        this.version = version;
        return this;
    }
}
