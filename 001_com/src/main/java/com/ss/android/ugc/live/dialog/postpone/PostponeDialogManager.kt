/*
 * Keeps at most one pending dialog per scene. Scheduling again overwrites the entry, so scheduling
 * scene 1 with type 2 and then type 3 keeps only type 3. Showing hands the stored params to the
 * first condition that matches the type, then removes the entry.
 */
package com.ss.android.ugc.live.dialog.postpone

import android.app.Activity
import com.ss.android.ugc.core.dialog.DialogCondition
import com.ss.android.ugc.core.dialog.PostponeDialogScene
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler
import com.ss.android.ugc.core.dialog.PostponeDialogType

import org.json.JSONObject

class PostponeDialogManager(private val dialogs: Set<DialogCondition>) : PostponeDialogScheduler {
    private val scheduledPopups: MutableMap<Int, Pair<Int, JSONObject>> = HashMap()

    override fun showPostponeDialog(activity: Activity?, @PostponeDialogScene scene: Int) {
        // A scene with nothing scheduled does nothing. If no condition matches, the entry stays
        // for a later call.
        scheduledPopups[scene]?.let { (showType, params) ->
            dialogs.forEach {
                if (it.match(showType)) {
                    it.showDialog(activity, params)
                    scheduledPopups.remove(scene)
                    // This stops at the first match, so when several conditions match, the
                    // iteration order of the Set decides which dialog is shown.
                    return
                }
            }
        }
    }

    override fun schedulePostponeDialog(@PostponeDialogScene scene: Int, @PostponeDialogType type: Int, params: JSONObject) {
        scheduledPopups[scene] = Pair(type, params)
    }
}
