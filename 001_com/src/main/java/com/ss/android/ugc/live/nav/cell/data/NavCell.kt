/*
 * Holds one navigation cell parsed from JSON through the Gson field names, with any nested
 * sub-cells grouped in NavCellGroups. Equality and hashing are written by hand so only the shown
 * content and the version count. Two cells that differ only in flags, ability, log data, business
 * data or clientCellVersion compare equal.
 */
package com.ss.android.ugc.live.nav.cell.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class NavCell(@SerializedName("key") val id: String,
                   @SerializedName("version") val version: Long,
                   @SerializedName("not_sync_to_parent") val notSyncToParent: Boolean,
                   @SerializedName("click_dismiss") val clickDismiss: Boolean,
                   @SerializedName("title") val title: String,
                   @SerializedName("description") val desc: String,
                   @SerializedName("link") val link: String,
                   @SerializedName("icon") val icon: ImageModel,
                   @SerializedName("ability") val ability: Map<String, String>?,
                   @SerializedName("log_extra") val logExtra: Map<String, String>?,
                   @SerializedName("other_business_data") val otherBusinessData: String,
                   @SerializedName("sub_cells") val children: NavCellGroups?) {
    /**
     * Kept outside the constructor and left out of both equals and hashCode.
     */
    var clientCellVersion: Int = 0

    /**
     * Mixes the fields that equals checks, in the same order, so equal cells hash equally. A null
     * icon uri or null children adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + (icon.uri?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavCell

        if (id != other.id) return false
        if (version != other.version) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (link != other.link) return false
        // TextUtils.equals treats two null uris as equal.
        if (!TextUtils.equals(icon.uri, other.icon.uri)) return false
        // Children must both be null or be equal group sets. If exactly one side is null, the
        // cells differ.
        if (children != null && other.children != null) {
            if (children != other.children) return false
        } else {
            if (children != null && other.children == null) return false
            if (children == null && other.children != null) return false
        }

        return true
    }
}
