/*
 * Model of a main and sub text pair.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

class FlameTextContent {
    @SerializedName("main_content")
    var mainContent: String? = ""
    @SerializedName("sub_content")
    var subContent: String? = ""

    /**
     * The no-arg form leaves both texts empty; the other sets both, nulls included.
     */
    constructor()

    constructor(mainContent: String?, subContent: String?) {
        this.mainContent = mainContent
        this.subContent = subContent
    }
}
