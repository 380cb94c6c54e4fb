/*
 * Shows a privacy settings row for the favorites permission, with a title from PrivacySettings and
 * the current user's setting as text. onViewCreated binds the views, fills them from the current
 * user, opens PrivacyPermissionActivity on tap, and subscribes to user updates so the value text
 * is refreshed on the main thread.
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

class FavoritePermissionBlock : ViewBlock() {

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * These are set only in onViewCreated, so reading them earlier throws, because they are
     * lateinit.
     */
    lateinit var permissionContainer: ViewGroup
    lateinit var favoritePermissionTitle: RedDotTextView
    lateinit var currentPermission: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.permission_row_block, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The shared row layout uses text_desc as the clickable container, text_one as the title
        // and text_two as the value.
        permissionContainer = mView.findViewById(R.id.text_desc)
        favoritePermissionTitle = mView.findViewById(R.id.text_one)
        currentPermission = mView.findViewById(R.id.text_two)

        favoritePermissionTitle.text = PrivacySettings.USER_PRIVACY().favoritePermissionTitle
        currentPermission.text = getCurrentFavoritePermissionText(userCenter.currentUser())

        permissionContainer.onClick {
            val intent = Intent(activity, PrivacyPermissionActivity::class.java)
            val bundle = Bundle()
            // This row puts 3 under this key, while the follow row puts 4.
            bundle.putInt("privacy_permission_type", 3)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Each emitted user is switched to the main thread before the TextView is written, and the
        // subscription is passed to register.
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { user ->
                    currentPermission.text = getCurrentFavoritePermissionText(user)
                }, IgnoreErrorConsumer))

    }

    fun getCurrentFavoritePermissionText(user: IUser): String {
        // Codes other than 0 and 1 fall back to the same text as 0, so a value of 2 shows
        // permission_all.
        return when(user.favoritePermission) {
            0 -> ResUtil.getString(R.string.permission_all)
            1 -> ResUtil.getString(R.string.permission_me_and_author)
            else -> ResUtil.getString(R.string.permission_all)
        }
    }

    // Errors from the user stream are ignored.
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * RxJava ends the stream after an error, so the row keeps its last text from then on.
         */
        override fun accept(t: Throwable?) {

        }

    }


}
