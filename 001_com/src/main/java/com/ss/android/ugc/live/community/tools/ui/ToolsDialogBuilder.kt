/*
 * Collects manager and normal tool tiles plus their click actions by key, then creates and shows a
 * CommunityToolsDialog on the activity's fragment manager. Calls chain because each setter returns
 * the builder.
 */
package com.ss.android.ugc.live.community.tools.ui

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.live.community.tools.model.CircleTool
import com.ss.android.ugc.live.community.tools.model.ToolItem

import io.reactivex.functions.Action

class ToolsDialogBuilder(private val activity: FragmentActivity) {
    internal var userType: Int = 0
    internal var managerToolsList: MutableList<ToolItem> = ArrayList()
    internal var normalToolsList: MutableList<ToolItem> = ArrayList()
    internal var toolActionListeners: MutableMap<String, Action> = LinkedHashMap()

    fun build(): CommunityToolsDialog {
        return CommunityToolsDialog.create(this)
    }

    fun buildAndShow() {
        // Uses the builder's class name as the fragment tag.
        buildAndShow(javaClass.name)
    }

    fun setUserType(userType: Int): ToolsDialogBuilder {
        this.userType = userType
        return this
    }

    fun buildAndShow(tag: String) {
        build().show(activity.supportFragmentManager, tag)
    }

    fun addNormalAction(toolItem: CircleTool, action: Action): ToolsDialogBuilder {
        normalToolsList.add(toolItem)
        // Reusing a key overwrites the earlier action, so every tile with that key, in either
        // list, triggers the last action added.
        toolActionListeners[toolItem.key] = action
        return this
    }

    /**
     * When apply is false nothing is recorded, so the tile is left out of the dialog entirely.
     */
    fun addManagerActionIf(apply: Boolean, toolItem: CircleTool, action: Action): ToolsDialogBuilder {
        if (apply) {
            managerToolsList.add(toolItem)
            toolActionListeners[toolItem.key] = action
        }
        return this
    }

    fun addNormalActionIf(apply: Boolean, toolItem: CircleTool, action: Action): ToolsDialogBuilder {
        if (apply) {
            normalToolsList.add(toolItem)
            toolActionListeners[toolItem.key] = action
        }
        return this
    }
}
