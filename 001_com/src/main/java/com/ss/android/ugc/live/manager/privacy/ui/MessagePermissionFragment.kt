/*
 * Shows the user's direct-message permission as three mutually exclusive checkboxes and sends a
 * new choice when a row is tapped. onViewCreated binds the rows and checkboxes, makes each row
 * send value 1, 2 or 3 through the permission view model and log a privacy_switch_mode event, then
 * draws the current user's setting. Tapping a row does not tick its checkbox; the ticks change
 * only when checkPermissionResult publishes an updated user, which calls showMessagePermission
 * again.
 */
package com.ss.android.ugc.live.manager.privacy.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils

class MessagePermissionFragment : BasePermissionFragment() {

    private lateinit var messageAllContainer: ViewGroup
    private lateinit var messageFollowEachContainer: ViewGroup
    private lateinit var messageCloseContainer: ViewGroup
    private lateinit var messageAllCheckBox: CheckBox
    private lateinit var messageFollowEachCheckBox: CheckBox
    private lateinit var messageCloseCheckBox: CheckBox
    override fun getLayoutId() = R.layout.bt1

    /**
     * Unchecks all three boxes so that exactly one is ticked after showMessagePermission picks a
     * box.
     */
    private fun clearCheckBoxes() {
        messageAllCheckBox.isChecked = false
        messageFollowEachCheckBox.isChecked = false
        messageCloseCheckBox.isChecked = false

    }

    /**
     * Redraws from the given user, for example messagePermission 2 ends with only the
     * mutual-followers box ticked and 0 ends with only the everyone box ticked.
     */
    fun showMessagePermission(user: IUser) {
        clearCheckBoxes()
        // 1 = everyone, 2 = mutual followers, 3 = nobody; anything else falls back to everyone
        when (user.messagePermission) {
            1 -> messageAllCheckBox.isChecked = true
            2 -> messageFollowEachCheckBox.isChecked = true
            3 -> {
                messageCloseCheckBox.isChecked = true
            }
            else -> messageAllCheckBox.isChecked = true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageAllContainer = requireView().findViewById(R.id.b95)
        messageFollowEachContainer = requireView().findViewById(R.id.b96)
        messageCloseContainer = requireView().findViewById(R.id.b97)
        messageAllCheckBox = requireView().findViewById(R.id.aex)
        messageFollowEachCheckBox = requireView().findViewById(R.id.aey)
        messageCloseCheckBox = requireView().findViewById(R.id.aez)

        // Each row sends its value and logs the event, but leaves the checkboxes as they are until
        // the server's reply comes back through checkPermissionResult.
        messageAllContainer.setOnClickListener {
            getPermissionViewModel().updatePermission("message_permission", 1)
            V3Utils.newEvent()
                .putEventPage("message_permission")
                .put("switch_type", "everyone")
                .submit("privacy_switch_mode")
        }
        messageFollowEachContainer.setOnClickListener {
            getPermissionViewModel().updatePermission("message_permission", 2)
            V3Utils.newEvent()
                .putEventPage("message_permission")
                .put("switch_type", "followed")
                .submit("privacy_switch_mode")
        }
        messageCloseContainer.setOnClickListener {
            getPermissionViewModel().updatePermission("message_permission", 3)
            V3Utils.newEvent()
                .putEventPage("message_permission")
                .put("switch_type", "close")
                .submit("privacy_switch_mode")
        }
        // Draws the stored setting right away, before any update result arrives.
        showMessagePermission(getUserCenter().currentUser())
        // A null user is ignored, so the boxes keep their last state.
        getPermissionViewModel().checkPermissionResult.observe(this,
            Observer<IUser> { t: IUser? ->
                if (t != null) {
                    showMessagePermission(t)
                }

            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
