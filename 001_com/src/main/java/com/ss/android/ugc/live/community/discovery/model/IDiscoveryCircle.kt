/*
 * Common view of a discovery list item; entries here report type 1 and wrapped circles report type
 * 2.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.ss.android.ugc.core.model.ImageModel

interface IDiscoveryCircle {
    fun type(): Int
    fun avatar(): ImageModel?
    fun id(): Long
    fun isManager(): Boolean
    fun title(): String?
    fun needAvatarMask(): Boolean
    fun updateCount(): Int
    fun needShowUpdateNum(): Boolean
    fun url(): String

    companion object
}
