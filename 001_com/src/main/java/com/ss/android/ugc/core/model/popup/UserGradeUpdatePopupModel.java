/*
 * Data model for a user-grade upgrade popup that holds content text, an icon image and a URL. Each
 * field is bound to a JSON key for both fastjson and Gson. It extends AbsCommonPopup and always
 * reports the USERGRADE_UPGRADE message type.
 */
package com.ss.android.ugc.core.model.popup;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class UserGradeUpdatePopupModel extends AbsCommonPopup {
    @JSONField(name = "content")
    @SerializedName("content")
    private String content;
    @JSONField(name = "icon")
    @SerializedName("icon")
    private ImageModel icon;
    @JSONField(name = "url")
    @SerializedName("url")
    private String url;

    public String getContent() {
        return this.content;
    }

    public ImageModel getIcon() {
        return this.icon;
    }

    /**
     * Returned whatever the field values are, so every instance is routed as the same message
     * type.
     */
    @Override
    public MessageType getMessageType() {
        return MessageType.USERGRADE_UPGRADE;
    }

    public String getUrl() {
        return this.url;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setIcon(ImageModel imageModel) {
        this.icon = imageModel;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
