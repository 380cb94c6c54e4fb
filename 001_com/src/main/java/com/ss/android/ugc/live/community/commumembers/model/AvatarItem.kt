/*
 * Base avatar item whose type doubles as the adapter's view type.
 */
package com.ss.android.ugc.live.community.commumembers.model

open class AvatarItem(open val type: Int) {
}
