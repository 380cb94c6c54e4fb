/*
 * Process-wide holder for a list of friend actions and an extra Bundle. The instance is created
 * lazily once, under synchronization, and shared by every reader of instance.
 */
package com.ss.android.ugc.live.friendaction

import android.os.Bundle

import com.ss.android.ugc.core.model.media.FriendAction

import kotlin.LazyThreadSafetyMode

class FriendActionDetailRepository private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FriendActionDetailRepository()
        }
    }

    private val actionList = ArrayList<FriendAction>()
    private val extraBundleStore = Bundle()
    val friendActionData: List<FriendAction>
        get() = actionList

    /**
     * Replaces the earlier contents with copies of the items and bundle entries, so later
     * additions to the caller's list or bundle do not show up here.
     */
    fun setFriendActionData(list: List<FriendAction>, bundle: Bundle) {
        actionList.clear()
        actionList.addAll(list)
        extraBundleStore.clear()
        extraBundleStore.putAll(bundle)
    }


    /**
     * The getter returns the stored Bundle itself, so edits made through it change the shared
     * copy.
     */
    var extraBundle: Bundle
        get() = extraBundleStore
        set(value) {
            extraBundleStore.clear()
            extraBundleStore.putAll(value)
        }
}
