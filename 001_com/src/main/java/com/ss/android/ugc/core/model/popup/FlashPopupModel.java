/*
 * Data model for a flash popup that carries a button label, body text, a title and a User. Each
 * field is bound to a JSON key for both fastjson and Gson. It always reports the
 * VIGO_FLASH_POPUP_MESSAGE message type, and its accessors only read and write the fields.
 */
package com.ss.android.ugc.core.model.popup;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class FlashPopupModel extends FlashBasePopup {
    /**
     * The JSON key is "btn_title" rather than the field name, so renaming the field leaves parsing
     * intact.
     */
    @JSONField(name = "btn_title")
    @SerializedName("btn_title")
    String btnText;
    @JSONField(name = "content")
    @SerializedName("content")
    String content;
    @JSONField(name = "title")
    @SerializedName("title")
    String title;
    @JSONField(name = "user")
    @SerializedName("user")
    User user;

    public String getBtnText() {
        return this.btnText;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.VIGO_FLASH_POPUP_MESSAGE;
    }

    public String getTitle() {
        return this.title;
    }

    public User getUser() {
        return this.user;
    }

    public void setBtnText(String str) {
        this.btnText = str;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
