/*
 * Declares a single factory contract that turns an activity, a fragment or argument values into
 * flame request services, feed view units, cell operators, dialogs and fragments, so callers
 * depend only on these return types. Kotlin callers may omit any parameter that has a default
 * here, and implementations that override these methods inherit these defaults and cannot declare
 * their own.
 */
package com.ss.android.ugc.flameapi

import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.operators.base.ViewCellFragmentOperator
import com.ss.android.ugc.core.operators.base.ViewCellOperator
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.flameapi.api.FlameRequestApi
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.operator.FlameDisplayOperator

interface FlameProvider {

    fun provideFlameActionService(activity: FragmentActivity): FlameRequestApi

    fun provideFollowTabFlameEntry(activity: FragmentActivity, parentView: ViewGroup): BaseViewUnit<FeedItem>

    fun provideUserGradeOperator(activity: FragmentActivity): ViewCellOperator

    fun provideFlameAuthorManagerFragment(args: Bundle, eUid: String, eTopUid: String, map: Map<String, @JvmSuppressWildcards String>  = mutableMapOf()): Fragment

    fun provideDetailFlameSendOperator(fragment: Fragment): FlameDisplayOperator

    fun provideDetailGetFlameOperator(fragment: Fragment): ViewCellFragmentOperator

    /**
     * When omitted, enterFromTab is "", tabPos is 0, mediaId is 0L, etrPos is empty and
     * flameCallback is null.
     */
    fun provideFlamePannelDialogFrament(enterFrom: String, enterFromTab: String = "", tabPos: Int = 0,
                                        mediaId: Long = 0L, etrPos: Map<String, @JvmSuppressWildcards String> = mutableMapOf(),
                                        flameCallback: FlameCallback? = null) : BaseDialogFragment

    /**
     * Unlike the dialog method, mediaId comes last here and args may be null, so named arguments
     * help avoid mixing up values.
     */
    fun provideFlamePannelContentFragment(args: Bundle? = null, enterFrom: String, enterFromTab: String,
                                          etrPos: Map<String, @JvmSuppressWildcards String> = mutableMapOf(),
                                          flameCallback: FlameCallback? = null, mediaId: Long = 0L) : Fragment

    companion object Companion {

        /**
         * These are plain vals, not const, so Java code reads them through Companion getters.
         */
        val FLAME_RANK_INIT_POS_KEY = "tab_pos"

        val KEY_MEDIA_ID = "media_id"
    }
}
