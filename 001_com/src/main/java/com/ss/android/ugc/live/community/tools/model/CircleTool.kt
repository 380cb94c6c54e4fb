/*
 * Describes one tile in the community tools dialog: an icon resource, a label, a key that maps the
 * tile to its click action, and a mutable red-dot flag, with the predefined tiles kept in the
 * companion.
 */
package com.ss.android.ugc.live.community.tools.model

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class CircleTool(
    override val drawableRes: Int,
    override val description: String,
    override val key: String
) : ToolItem {
    /**
     * Read by the dialog's view holder on every bind to show or hide the red dot; starts false.
     */
    private var redDotShown: Boolean = false

    override fun showRedDot(): Boolean {
        return redDotShown
    }

    /**
     * Returns the same instance for chaining; companion entries are shared, so a flag set on one
     * stays set until it is set again.
     */
    fun appendShowRedDot(value: Boolean): CircleTool {
        redDotShown = value
        return this
    }

    /**
     * Labels are resolved once, when the companion is first initialized, and keep that text
     * afterwards.
     */
    companion object {
        val EDIT_CIRCLE_INFO = CircleTool(R.drawable.uj, ResourceUtils.getString(R.string.cmu), "edit_circle_info")
        val MINI_MANAGERS_MANAGE = CircleTool(R.drawable.vi, ResourceUtils.getString(R.string.cpp), "mini_managers_manage")
        val MEMBER_MANAGE = CircleTool(R.drawable.ua, ResourceUtils.getString(R.string.cm1), "release_ban")
        val QUALITY_MANAGE = CircleTool(R.drawable.ub, ResourceUtils.getString(R.string.cmj), "quality_manage")
        val CREATE_CIRCLE = CircleTool(R.drawable.ue, ResourceUtils.getString(R.string.cmq), "create_circle")
        val SHARE_CIRCLE = CircleTool(R.drawable.we, ResourceUtils.getString(R.string.crh), "share_circle")
        val FEEDBACK_AND_HELP = CircleTool(R.drawable.uu, ResourceUtils.getString(R.string.cn2), "feedback_and_help")
        val QUIT_CIRCLE = CircleTool(R.drawable.un, ResourceUtils.getString(R.string.cr4), "quit_circle")
    }
}
