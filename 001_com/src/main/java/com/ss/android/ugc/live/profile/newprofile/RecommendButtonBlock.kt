/*
 * Shows the profile recommend button and ties it to shared block data. A click, or a follow-status
 * event of 1 while "recommend_list_status" is still false, sets "request_recommend_users" to true
 * for other blocks to act on. The icon is redrawn from each published IUser, and again on every
 * follow-status event using the last user seen. The icon and progress bar views are also published
 * under data keys so other blocks can reach them.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser

import io.reactivex.functions.Consumer

class RecommendButtonBlock : InjectableBlock2() {

    /**
     * Last user received, so a follow-status event can redraw the icon before any new IUser
     * arrives.
     */
    private var currentUser: IUser? = null
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return inflater.inflate(R.layout.c1e, viewGroup, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Starts idle: the progress bar is hidden and the icon is shown.
        mView.findViewById<ProgressBar>(R.id.g3h)?.visibility = View.GONE
        mView.findViewById<ImageView>(R.id.awk)?.visibility = View.VISIBLE
        mView.setOnClickListener({
            putData("request_recommend_users", true)
        })
        // Errors on both streams go to the empty consumers below and are dropped.
        register(getObservableNotNull(IUser::class.java).subscribe(this::updataView, IgnoreRecommendErrorConsumer))
        register(getObservableNotNull("EVENT_FOLLOW_STATUS", Int::class.javaPrimitiveType)
                .subscribe(this::requestRecommed, IgnoreFollowStatusErrorConsumer))
        putData("iv_recommend_btn", mView.findViewById<ImageView>(R.id.awk))
        putData("query_rec_progress", mView.findViewById<ProgressBar>(R.id.g3h))
    }

    fun updataView(user: IUser) {
        currentUser = user
        // Status 0 gets one of two icons, chosen by organization or enterprise account; any other
        // status gets a third.
        if (user.followStatus == 0) {
            if (user.isOrganizationAccount || user.isEntAccount)
                mView.findViewById<ImageView>(R.id.awk)?.setImageResource(R.drawable.xd)
            else mView.findViewById<ImageView>(R.id.awk)?.setImageResource(R.drawable.xf)
        } else {
            mView.findViewById<ImageView>(R.id.awk)?.setImageResource(R.drawable.xe)
        }
    }

    fun requestRecommed(status: Int) {
        currentUser?.let {
            updataView(it)
        }
        // Only status 1 can trigger a request, and only if the list has not already been
        // requested.
        if (status == 1) {
            val hasRequestRecommed = getData("recommend_list_status", false) as Boolean
            if (!hasRequestRecommed) {
                putData("request_recommend_users", true)
            }
        }
    }

    object IgnoreFollowStatusErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    object IgnoreRecommendErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }
}
