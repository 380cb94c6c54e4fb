/*
 * Declares a serializable share item with a key, an optional image, and a dot name, icon resource
 * id and label that can each be resolved per SharePermission, plus three boolean queries.
 */
package com.ss.android.ugc.core.model.share

import com.ss.android.ugc.core.model.ImageModel

import java.io.Serializable

interface IShareItem : Serializable {
    val key: String

    val dotName: String
    val resId: Int
    val displayName: CharSequence
    val imageModel: ImageModel?

    fun getDisplayName(sharePermission: SharePermission): CharSequence

    fun getDotName(sharePermission: SharePermission): String

    fun getResId(sharePermission: SharePermission): Int

    fun showRedDot(): Boolean

    fun showActivityTag(): Boolean

    fun canShare(): Boolean
}
