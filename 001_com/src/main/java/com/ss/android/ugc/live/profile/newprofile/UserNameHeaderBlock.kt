/*
 * Renders the profile header: the nickname, then either social-media account icons or a user-grade
 * icon with a show event, depending on the build. onViewCreated subscribes to the block's IUser
 * stream and to a "recommend_list_status" flag that adjusts a top margin, and registers both
 * subscriptions with the block. The views these handlers touch are bound in onCreateView, so it
 * must run before any emission reaches them.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon
import com.ss.android.ugc.live.profile.newprofile.operator.ProfileSocialMediaHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashSet

class UserNameHeaderBlock : BaseLightBlock() {
    /**
     * Bound in onCreateView; reading these before then throws because they are lateinit.
     */
    private lateinit var userName: TextView
    private lateinit var userHonorContainer: FrameLayout
    private lateinit var userSocialMediaAccountContainer: LinearLayout

    override fun onViewCreated() {
        super.onViewCreated()
        // Each non-null user emitted redraws the name and honor area; errors go to ErrorHandler.
        register(getObservableNotNull(IUser::class.java)
            .subscribe({ user ->
                updateNameAndHonor(user)
            }, ErrorHandler)
        )
        register(getObservableNotNull("recommend_list_status", Boolean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ recommendOpen ->
                val lp = mView.findViewById<LinearLayout>(R.id.g_r).layoutParams as LinearLayout.LayoutParams
                // If isTrue() holds the margin is 8dp, otherwise 12dp.
                lp.topMargin = if (recommendOpen.isTrue()) ResourceUtils.dp2Px(8f) else ResourceUtils.dp2Px(12f)
                // Assigning layoutParams back makes the view request a new layout, so the changed
                // margin takes effect.
                mView.findViewById<LinearLayout>(R.id.g_r).layoutParams = lp
            })
        )
    }

    private fun showSocialMediaAccounts(user: IUser) {
        userSocialMediaAccountOperator.addSocialMediaAccountIcon(userSocialMediaAccountContainer, user)
    }

    fun updateNameAndHonor(user: IUser) {

        // A null or empty nickname hides the name view instead of showing blank text.
        if (user.nickName.isNullOrEmpty()) {
            userName.gone()
        } else {
            userName.text = user.nickName
        }

        // International builds show social-media icons only; other builds add the grade icon and
        // log an impression.
        if (AppConfig2.IS_I18N) {
            showSocialMediaAccounts(user)
        } else {
            // The name view is handed to addUserGradeIcon inside a set, alongside the honor
            // container.
            val flex = HashSet<View>()
            flex.add(userName)
            userGradeIconShowOperator.addUserGradeIcon(userHonorContainer, user, UserGradeIcon.USER_PROFILE, flex)

            val currentUserId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
            V3Utils.newEvent().put("user_id", currentUserId)
                .put("user_id2", user.id)
                .put("author_user_level", user.userLevelStruct.level)
                .submit(if (currentUserId == user.id) "my_profile_userlevel_icon_show"
                else "other_profile_userlevel_icon_show")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.c6f, parent, false)
        userName = view.findViewById<AutoFontTextView>(R.id.gws)
        userHonorContainer = view.findViewById(R.id.bjz)
        userSocialMediaAccountContainer = view.findViewById(R.id.bjn)

        return view
    }

    /**
     * Accepts every error from the user subscription and does nothing with it.
     */
    private object ErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * Built on first use with the block's context, then reused for every later user update.
     */
    private val userGradeIconShowOperator by lazy {
        UserGradeIcon(context)
    }

    private val userSocialMediaAccountOperator by lazy {
        ProfileSocialMediaHelper(context)
    }

    companion object

}
