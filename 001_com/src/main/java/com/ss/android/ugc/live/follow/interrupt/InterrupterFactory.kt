/*
 * Builds the ordered lists of follow interrupters that a follow flow works through. These lists
 * combine a login check with either a plain unfollow confirmation or the profile page's
 * confirmation dialogs. The generic and profile lists are composed from the single-purpose
 * builders, so the login interrupter is always the first element and the other interrupter second.
 * The user center and login service are fetched once from the dependency graph and shared by every
 * login interrupter this object creates.
 */
package com.ss.android.ugc.live.follow.interrupt

import android.app.Activity
import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.feed2.FollowBundleBuilder

object InterrupterFactory {

    /**
     * Resolved when the object is first initialised; every LoginInterrupter created here receives
     * this same instance, as it does the login service below.
     */
    private val userCenter = GraphProvider.combinationGraph().provideIUserCenter()

    private val login = GraphProvider.combinationGraph().provideILogin()

    fun createUnfollowOnly(context: FragmentActivity, user: IUser): MutableList<IFollowInterrupter> {
        return mutableListOf(UnfollowInterrupter(context as Activity, user))
    }

    fun createLoginOnly(context: FragmentActivity, bundleBuilder: FollowBundleBuilder?): MutableList<IFollowInterrupter> {
        val mutableList = mutableListOf<IFollowInterrupter>()
        // The extra info is null when no bundle builder is given, so the login request then
        // carries no follow bundle.
        val info = ILogin.LoginInfo
                .builder(2)
                .extraInfo(bundleBuilder?.build())
                .build()
        mutableList.add(LoginInterrupter(context, userCenter, login, info))
        return mutableList
    }

    fun createGenericLists(context: FragmentActivity, user: IUser, bundleBuilder: FollowBundleBuilder?): MutableList<IFollowInterrupter> {
        val mutableList = mutableListOf<IFollowInterrupter>()
        mutableList.addAll(createLoginOnly(context, bundleBuilder))
        mutableList.addAll(createUnfollowOnly(context, user))
        return mutableList
    }

    fun createProfileLists(context: FragmentActivity, user: IUser, bundleBuilder: FollowBundleBuilder?): MutableList<IFollowInterrupter> {
        val mutableList = mutableListOf<IFollowInterrupter>()
        mutableList.addAll(createLoginOnly(context, bundleBuilder))
        mutableList.add(ProfileFollowInterrupter(context as Activity, user))
        return mutableList
    }
}
