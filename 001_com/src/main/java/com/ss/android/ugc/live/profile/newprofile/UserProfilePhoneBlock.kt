/*
 * Shows a call button on a business profile whose owner has a telephone number, and dials through
 * ProfileLinkActions on tap. Each IUser emission sets currentUser and decides visibility.
 * Follow-status events only swap the icon. eventPage supplies the page label for both the one-time
 * show event and the click event, and its result depends on currentUser already being set.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.profile.social.ProfileLinkActions

class UserProfilePhoneBlock : BaseLightBlock() {
    var currentUser: IUser? = null
    /**
     * Makes the show event fire at most once per block instance, even when the view is made
     * visible again.
     */
    var isShow = false
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.c1d, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        register(getObservableNotNull(IUser::class.java).subscribe({ it ->
            currentUser = it
            if (currentUser != null) {
                updateView(it)
            }

        }, PhoneBlockErrorConsumer))
        // Icon updates from follow-status events apply even while the view is hidden.
        register(
                getObservableNotNull("EVENT_FOLLOW_STATUS", Int::class.javaPrimitiveType!!)
                        .subscribe({
                            updatePhoneImageSrc(it)
                        }, PhoneStatusErrorConsumer)
        )
        mView.findViewById<FrameLayout>(R.id.an0).setOnClickListener {
            onPhoneClick()
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, eventPage)
                    .put("user_id", Graph.combinationGraph().provideIUserCenter()?.currentUserId())
                    .put("user_id2", currentUser?.id)
                    .submit("pm_busiprofile_call_click")
        }
    }

    private fun sendShowEvent() {
        if (!isShow) {
            isShow = true
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, eventPage)
                    .put("user_id", Graph.combinationGraph().provideIUserCenter()?.currentUserId())
                    .put("user_id2", currentUser?.id)
                    .submit("pm_busiprofile_call_show")
        }
    }

    fun onPhoneClick() {
        // The telephone is read at tap time, so it reflects the latest emitted user.
        ProfileLinkActions.onPhoneClick(mContext, currentUser?.orgEntInfo?.telephone)
    }

    /**
     * The self flag is checked first, then merchant before enterprise or organization; with no
     * user yet, it returns an empty string.
     */
    val eventPage: String
        get() {
            if (getBoolean("new_user_profile_is_self")) {
                return "my_profile"
            } else {
                currentUser?.let {
                    return if (it.isMerchantAccount) "merchant_profile" else if (it.isEntAccount || it.isOrganizationAccount) "enterprise_profile" else "other_profile"
                }
            }
            return ""
        }

    fun updateView(user: IUser) {
        val phone = currentUser?.orgEntInfo?.telephone
        // Organization and enterprise accounts stay hidden even when they have a number.
        if (TextUtils.isEmpty(phone) || user.isOrganizationAccount || user.isEntAccount) {
            mView.visibility = View.GONE
        } else {
            // The icon is set before the view becomes visible, and the show event follows
            // visibility, so the event uses the already stored currentUser.
            updatePhoneImageSrc(user.followStatus)
            mView.visibility = View.VISIBLE
            sendShowEvent()
        }
    }

    fun updatePhoneImageSrc(followStatus: Int) {
        // Only status 0 gets the ul icon; any other value, for example 1, gets the grey enterprise
        // phone icon.
        when (followStatus) {
            0 -> {
                mView.findViewById<ImageView>(R.id.ate).setImageResource(R.drawable.ul)
            }
            else -> {
                mView.findViewById<ImageView>(R.id.ate).setImageResource(com.ss.android.ugc.live.R.drawable.icon_enterprise_phone_grey)
            }
        }
    }

}
