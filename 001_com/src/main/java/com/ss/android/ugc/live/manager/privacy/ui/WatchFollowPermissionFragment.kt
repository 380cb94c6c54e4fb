/*
 * Two-option screen for who may see the user's following and follower lists: everyone (value 0) or
 * only the user (value 1). Each row tap sends the value to the view model under
 * following_follower_permission and logs a privacy_switch_mode event. Check marks come only from
 * user objects: first the current user, then each non-null checkPermissionResult emission.
 */
package com.ss.android.ugc.live.manager.privacy.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick

class WatchFollowPermissionFragment : BasePermissionFragment() {
    override fun getLayoutId(): Int {
        return R.layout.btc
    }

    private lateinit var watchFollowAllContainer: ViewGroup
    private lateinit var watchFollowOnlyMeContainer: ViewGroup

    private lateinit var watchFollowAllCheckBox: CheckBox
    private lateinit var watchFollowOnlyCheckBox: CheckBox

    /**
     * Clears both boxes so that at most one is checked after showWatchFollowPermission.
     */
    private fun resetCheckBoxes() {
        watchFollowAllCheckBox.isChecked = false
        watchFollowOnlyCheckBox.isChecked = false
    }

    /**
     * Only 0 and 1 set a mark, so any other value, such as 2, leaves both boxes unchecked.
     * FavoritePermissionFragment instead falls back to its "all" option.
     */
    fun showWatchFollowPermission(iUser: IUser) {
        resetCheckBoxes()
        when (iUser.followingFollowerPermission) {
            0 -> watchFollowAllCheckBox.isChecked = true
            1 -> watchFollowOnlyCheckBox.isChecked = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        watchFollowAllContainer = view.findViewById<View>(R.id.b9e) as RelativeLayout
        watchFollowOnlyMeContainer = view.findViewById<View>(R.id.b9f) as RelativeLayout
        watchFollowAllCheckBox = view.findViewById<View>(R.id.af0) as CheckBox
        watchFollowOnlyCheckBox = view.findViewById<View>(R.id.af1) as CheckBox

        // A tap does not toggle the box directly. The new state appears when the view model's
        // result is observed.
        watchFollowAllContainer.onClick {
            permissionViewModel.updatePermission("following_follower_permission", 0)
            V3Utils.newEvent()
                .putEventPage("see_follow_permission")
                .put("switch_type", "everyone")
                .submit("privacy_switch_mode")
        }

        // Requests value 1 and logs the "me" switch type.
        watchFollowOnlyMeContainer.onClick {
            permissionViewModel.updatePermission("following_follower_permission", 1)
            V3Utils.newEvent()
                .putEventPage("see_follow_permission")
                .put("switch_type", "me")
                .submit("privacy_switch_mode")
        }

        // Shows the stored setting immediately, before any change request completes.
        val iUser = userCenter.currentUser()
        showWatchFollowPermission(iUser)
        permissionViewModel.checkPermissionResult.observe(this, object : Observer<IUser?> {
            override fun onChanged(iUser: IUser?) {
                // A null result is skipped, so the previous check state stays.
                iUser?.let { user -> showWatchFollowPermission(user) }
            }
        })
    }
}
