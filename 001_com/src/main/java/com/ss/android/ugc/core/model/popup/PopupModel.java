/*
 * Data model for a popup delivered as a websocket message. Each annotated field is bound to a JSON
 * key for both fastjson and Gson. getMessageType always answers POPUP, so the message can be
 * routed by type alone. The getters and setters only read and write fields and do no checking.
 */
package com.ss.android.ugc.core.model.popup;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class PopupModel implements IWSMessage {
    @JSONField(name = "angle")
    @SerializedName("angle")
    private float angle;
    /**
     * The JSON key is "cross_image" while the field and its accessors say closeImage; parsing
     * follows the annotation.
     */
    @JSONField(name = "cross_image")
    @SerializedName("cross_image")
    private ImageModel closeImage;
    /**
     * Create and expire times are kept as the raw strings from the JSON; nothing here parses them
     * into a number or a date.
     */
    @JSONField(name = "create_time")
    @SerializedName("create_time")
    private String createTime;
    @JSONField(name = "expire_time")
    @SerializedName("expire_time")
    private String expireTime;
    @JSONField(name = "msg_id")
    @SerializedName("msg_id")
    private String msgId;
    @JSONField(name = "popup_image")
    @SerializedName("popup_image")
    private ImageModel popupImage;
    @JSONField(name = "popup_name")
    @SerializedName("popup_name")
    private String popupName;
    /**
     * Unlike the other fields, this one has no JSON key annotation. It starts at 0 and changes
     * only through setReceiveTime or through a JSON key spelled exactly like the field.
     */
    private long receiveTime;
    @JSONField(name = "show_scene")
    @SerializedName("show_scene")
    private String showScene;
    @JSONField(name = "type")
    @SerializedName("type")
    private int type;
    @JSONField(name = "url")
    @SerializedName("url")
    private String url;

    public float getAngle() {
        return this.angle;
    }

    public ImageModel getCloseImage() {
        return this.closeImage;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    /**
     * The result is fixed for every instance and does not depend on type, show_scene or any other
     * field.
     */
    @Override
    public MessageType getMessageType() {
        return MessageType.POPUP;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public ImageModel getPopupImage() {
        return this.popupImage;
    }

    public String getPopupName() {
        return this.popupName;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public String getShowScene() {
        return this.showScene;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAngle(float f) {
        this.angle = f;
    }

    public void setCloseImage(ImageModel imageModel) {
        this.closeImage = imageModel;
    }

    public void setCreateTime(String str) {
        this.createTime = str;
    }

    public void setExpireTime(String str) {
        this.expireTime = str;
    }

    public void setMsgId(String str) {
        this.msgId = str;
    }

    public void setPopupImage(ImageModel imageModel) {
        this.popupImage = imageModel;
    }

    public void setPopupName(String str) {
        this.popupName = str;
    }

    public void setReceiveTime(long j) {
        this.receiveTime = j;
    }

    public void setShowScene(String str) {
        this.showScene = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
