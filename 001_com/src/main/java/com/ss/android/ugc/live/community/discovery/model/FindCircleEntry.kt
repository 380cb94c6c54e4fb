/*
 * Adapts a Gson-parsed entry with title, icon and url to the discovery item interface, so it can
 * be listed alongside real circles.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class FindCircleEntry(@SerializedName("title") val title: String, @SerializedName("icon") val icon: ImageModel, @SerializedName("url") val url: String) : IDiscoveryCircle {
    // Entry items are type 1
    override fun type(): Int = 1

    override fun avatar(): ImageModel? {
        return icon
    }

    override fun id(): Long {
        // An entry has no backing circle, so its id is a fixed -1.
        return -1L
    }

    override fun isManager(): Boolean = false

    override fun title(): String {
        return title
    }

    /**
     * No avatar mask, manager role or update badge applies to an entry.
     */
    override fun needAvatarMask(): Boolean {
        return false
    }

    override fun updateCount(): Int {
        return 0
    }

    override fun needShowUpdateNum(): Boolean {
        return false
    }

    override fun url(): String {
        return url
    }

}
