/*
 * Gson model that holds the bulletin notice text read from the notice_content JSON field.
 */
package com.ss.android.ugc.flame.bulletin

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class FlameBulletinContent(@SerializedName("notice_content")
                                var content: String = "") {
    /**
     * Replaces the data-class toString with a fixed label in front of the content.
     */
    override fun toString(): String {
        return "FlameBulltinContentStruct(content=$content)"
    }
}
