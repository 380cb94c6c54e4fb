/*
 * Shows a privacy settings row for the following and follower list permission, with its title
 * taken from PrivacySettings. After the layout is inflated, onViewCreated binds its three views,
 * shows the current user's setting, and makes the row open PrivacyPermissionActivity. It then
 * keeps the value text in step with each user emitted by observerUser.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.ViewBlock
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity
import com.ss.android.ugc.live.setting.PrivacySettings
import com.ss.android.ugc.live.widget.RedDotTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FollowPermissionBlock : ViewBlock() {

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * These fields are lateinit and assigned only in onViewCreated, so access before that throws.
     */
    lateinit var followPermissionContainer: ViewGroup
    lateinit var followPermissionTitle: RedDotTextView
    lateinit var currentFollowPermission: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.permission_row_block, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The same ids as the favorites row are used because both inflate permission_row_block.
        followPermissionContainer = mView.findViewById(R.id.text_desc)
        followPermissionTitle = mView.findViewById(R.id.text_one)
        currentFollowPermission = mView.findViewById(R.id.text_two)

        followPermissionTitle.text = PrivacySettings.USER_PRIVACY().followingFollowerPermissionTitle
        currentFollowPermission.text = getCurrentFollowPermissionText(userCenter.currentUser())

        followPermissionContainer.onClick {
            val intent = Intent(activity, PrivacyPermissionActivity::class.java)
            val bundle = Bundle()
            // This row sends 4 as the extra, while the favorites row sends 3.
            bundle.putInt("privacy_permission_type", 4)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // observeOn moves updates to the main thread, where the TextView may be changed, and
        // register receives the resulting subscription.
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { user ->
                    currentFollowPermission.text = getCurrentFollowPermissionText(user)
                }, IgnoreErrorConsumer))

    }

    fun getCurrentFollowPermissionText(user: IUser): String {
        // Only 0 maps to permission_all, so 1, 2 or any other code shows permission_me.
        return when(user.followingFollowerPermission) {
            0 -> ResUtil.getString(R.string.permission_all)
            else -> ResUtil.getString(R.string.permission_me)
        }
    }


    // Errors from the user stream are ignored.
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * After an error the RxJava stream terminates, so the text stops updating but is not
         * cleared.
         */
        override fun accept(t: Throwable?) {

        }

    }


}
