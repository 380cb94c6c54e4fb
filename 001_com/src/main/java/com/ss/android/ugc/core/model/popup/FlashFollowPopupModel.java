/*
 * Data model for a popup message that wraps one FlashReceivePopup read from the "flash_dialog"
 * JSON key, and it always reports the VIGO_FLASH_FIRST_FOLLOW_POP_UP message type.
 */
package com.ss.android.ugc.core.model.popup;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class FlashFollowPopupModel extends FlashBasePopup {
    /**
     * Both the fastjson and Gson annotations name the same key, so either parser fills this field.
     */
    @JSONField(name = "flash_dialog")
    @SerializedName("flash_dialog")
    FlashReceivePopup flashReceivePopup;

    public FlashReceivePopup getFlashReceivePopup() {
        return this.flashReceivePopup;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.VIGO_FLASH_FIRST_FOLLOW_POP_UP;
    }

    public void setFlashReceivePopup(FlashReceivePopup flashReceivePopup) {
        this.flashReceivePopup = flashReceivePopup;
    }
}
