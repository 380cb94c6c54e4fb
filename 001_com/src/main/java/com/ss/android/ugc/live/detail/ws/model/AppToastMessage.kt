/*
 * Websocket payload for an app toast; the Gson and fastjson annotations map the JSON keys
 * "description" and "extra_info" onto des and extra, which start empty.
 */
package com.ss.android.ugc.live.detail.ws.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.depend.websocket.IWSMessage
import com.ss.android.ugc.core.model.websocket.MessageType

class AppToastMessage : IWSMessage {

    @SerializedName("description")
    @JSONField(name = "description")
     var des: String = ""

    @SerializedName("extra_info")
    @JSONField(name = "extra_info")
     var extra: MutableMap<String, String> = HashMap()

    override fun getMessageType(): MessageType {
        return MessageType.APP_TOAST
    }
}
