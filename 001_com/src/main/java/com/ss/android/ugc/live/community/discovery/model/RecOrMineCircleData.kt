/*
 * Adapts a Gson-parsed circle plus the user's member type to the discovery item interface, taking
 * most values from the wrapped circle.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.circle.Circle

data class RecOrMineCircleData(
    @SerializedName("member_type")
    val memberType: Int,
    @SerializedName("circle_data")
    val circle: Circle
) : IDiscoveryCircle {

    override fun needAvatarMask(): Boolean {
        return true
    }

    // Recommended or joined circles are type 2
    override fun type(): Int {
        return 2
    }

    override fun avatar(): ImageModel? {
        // The avatar shown is the circle's background image.
        return circle.backgroundImage
    }

    override fun id(): Long {
        return circle.id
    }

    // Member type 1 marks a circle manager
    override fun isManager(): Boolean {
        return memberType == 1
    }

    override fun title(): String? {
        return circle.title
    }

    override fun updateCount(): Int {
        return circle.updateCount
    }


    override fun needShowUpdateNum(): Boolean {
        // The badge shows only for favorited circles with more than one update: a count of 1 hides
        // it, a count of 2 shows it.
        return circle.isUserFavorite && circle.updateCount > 1
    }

    override fun url(): String {
        return "sslocal://moment_feed?id=${circle.id}"
    }
}
