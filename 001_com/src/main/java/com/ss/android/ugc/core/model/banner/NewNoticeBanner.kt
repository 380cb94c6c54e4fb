/*
 * Holds one notice banner read from JSON, with each property bound to the same snake_case key for
 * both Gson and fastjson, so either parser fills identical fields. Size, average color, text, link
 * target, image URLs and tracking data travel together, and the two tracking fields are typed Any,
 * so their shape is whatever the parser produces.
 */
package com.ss.android.ugc.core.model.banner

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default or a nullable type, so Kotlin code building a banner must pass every
 * field.
 */
class NewNoticeBanner(
    @SerializedName("avg_color")
    @JSONField(name = "avg_color")
    var avgColor: String,
    @SerializedName("click_tracking_url")
    @JSONField(name = "click_tracking_url")
    var clickTracking_url: Any,
    @SerializedName("height")
    @JSONField(name = "height")
    var height: Int,
    @SerializedName("id")
    @JSONField(name = "id")
    var id: Int,
    @SerializedName("log_extra")
    @JSONField(name = "log_extra")
    var logExtra: JsonObject,
    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    var schemaUrl: String,
    @SerializedName("show_tracking_url")
    @JSONField(name = "show_tracking_url")
    var showTracking_url: Any,
    @SerializedName("text")
    @JSONField(name = "text")
    var text: String,
    @SerializedName("title")
    @JSONField(name = "title")
    var title: String,
    @SerializedName("uri")
    @JSONField(name = "uri")
    var uri: String,
    @SerializedName("url_list")
    @JSONField(name = "url_list")
    var urlList: List<String>,
    @SerializedName("width")
    @JSONField(name = "width")
    var width: Int) {
}
