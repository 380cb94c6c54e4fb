/*
 * Contract for a dialog tile: label, icon, action key and red-dot state.
 */
package com.ss.android.ugc.live.community.tools.model

interface ToolItem {
    val description: String

    val drawableRes: Int

    val key: String

    fun showRedDot(): Boolean
}
