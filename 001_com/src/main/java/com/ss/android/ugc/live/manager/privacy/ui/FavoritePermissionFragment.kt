/*
 * Two-option screen for who may see the user's likes: everyone (value 0) or a restricted group
 * (value 1). Tapping a row sends the new value to the view model and logs an analytics event. The
 * check marks are not changed at tap time. They are redrawn from the user object, first from the
 * current user and then from each non-null result the view model publishes.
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
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener

class FavoritePermissionFragment : BasePermissionFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bsu
    }

    private lateinit var allContainer: ViewGroup
    private lateinit var restrictContainer: ViewGroup

    private lateinit var allCheckBox: CheckBox
    private lateinit var restrictCheckBox: CheckBox

    /**
     * Both boxes are cleared first so that exactly one ends up checked. Any value other than 1
     * falls back to "all": for example, 0 or 5 checks allCheckBox and 1 checks restrictCheckBox.
     */
    fun showFavoritePermission(iUser: IUser) {
        allCheckBox.isChecked = false
        restrictCheckBox.isChecked = false
        when (iUser.favoritePermission) {
            0 -> {
                allCheckBox.isChecked = true
            }
            1 -> {
                restrictCheckBox.isChecked = true
            }
            else -> {
                allCheckBox.isChecked = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allContainer = view.findViewById<View>(R.id.efr) as RelativeLayout
        restrictContainer = view.findViewById<View>(R.id.afk) as RelativeLayout
        allCheckBox = view.findViewById<View>(R.id.efq) as CheckBox
        restrictCheckBox = view.findViewById<View>(R.id.afj) as CheckBox

        // Requests favorite_permission = 0. The check marks update only when checkPermissionResult
        // later emits a user.
        allContainer.setOnClickListener(ViewClickListener {
            permissionViewModel.updatePermission("favorite_permission", 0)
            V3Utils.newEvent()
                    .putEventPage("see_like_permission")
                    .put("switch_type", "everyone")
                    .submit("privacy_switch_mode")
        })

        // Requests favorite_permission = 1 and logs the "me_and_author" switch type.
        restrictContainer.setOnClickListener(ViewClickListener {
            permissionViewModel.updatePermission("favorite_permission", 1)
            V3Utils.newEvent()
                    .putEventPage("see_like_permission")
                    .put("switch_type", "me_and_author")
                    .submit("privacy_switch_mode")
        })

        // The stored value is drawn at once so the screen is correct before any update finishes.
        val iUser = userCenter.currentUser()
        showFavoritePermission(iUser)
        permissionViewModel.checkPermissionResult.observe(this, object : Observer<IUser?> {
            override fun onChanged(iUser: IUser?) {
                // Null results are ignored and leave the current check marks unchanged.
                iUser?.let { user -> showFavoritePermission(user) }
            }
        })
    }
}
