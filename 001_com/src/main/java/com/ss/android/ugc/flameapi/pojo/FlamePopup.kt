/*
 * Gson model of a popup with a type, title, description, link and one button label, plus a flag
 * set locally.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlamePopup {
    companion object {}

    @SerializedName("popup_type")
    var popUpType: Int = 0
    @SerializedName("title")
    var title: String = ""
    @SerializedName("description")
    var des: String = ""
    @SerializedName("open_url")
    var url: String = ""
    @SerializedName("button_one")
    var buttonString: String = ""
    /**
     * Local flag with Gson exposure turned off in both directions.
     */
    @Expose(serialize = false, deserialize = false)
    var ruleExplainDialog: Boolean = false
}
