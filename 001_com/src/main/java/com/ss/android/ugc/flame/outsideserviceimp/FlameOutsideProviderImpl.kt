/*
 * Implements FlameProvider by handing out this module's operators, view units, fragments and the
 * request service to callers that only know the API interfaces. Each method creates a new object
 * from its arguments, except provideFlameActionService, which goes through a per-activity cached
 * service.
 */
package com.ss.android.ugc.flame.outsideserviceimp

import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.operators.base.ViewCellFragmentOperator
import com.ss.android.ugc.core.operators.base.ViewCellOperator
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment
import com.ss.android.ugc.flame.outsideserviceimp.detailflame.DetailFlameSendOperator
import com.ss.android.ugc.flame.outsideserviceimp.services.FlameEntryViewHolder
import com.ss.android.ugc.flame.rank.FlameRankPannelFragment
import com.ss.android.ugc.flame.rank.RankDialogFragment
import com.ss.android.ugc.flame.userlevel.UserLevelHeader
import com.ss.android.ugc.flame.videodetailflame.FlameBubbleOperator
import com.ss.android.ugc.flameapi.FlameProvider
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.operator.FlameDisplayOperator
import com.ss.android.ugc.flameapi.api.FlameRequestApi

class FlameOutsideProviderImpl : FlameProvider {

    override fun provideDetailFlameSendOperator(frag: Fragment): FlameDisplayOperator {
        // Returns a send operator bound to the given fragment.
        return DetailFlameSendOperator(frag)
    }

    /**
     * The bubble operator serves as the detail-page receive operator.
     */
    override fun provideDetailGetFlameOperator(frag: Fragment): ViewCellFragmentOperator {
        return FlameBubbleOperator(frag)
    }

    override fun provideFlameActionService(activity: FragmentActivity): FlameRequestApi {
        // Reuses the cached service while the same activity is passed; a different activity
        // replaces it.
        return FlameServiceImpl.getInstance(activity)
    }

    override fun provideUserGradeOperator(acitivity: FragmentActivity): ViewCellOperator {
        // Each call builds a new level header for the activity.
        return UserLevelHeader(acitivity)
    }

    override fun provideFollowTabFlameEntry(acitivity: FragmentActivity, locateView: ViewGroup): BaseViewUnit<FeedItem> {
        // locateView is passed through to the entry view holder as its container.
        return FlameEntryViewHolder(acitivity, locateView)
    }

    override fun provideFlameAuthorManagerFragment(args: Bundle?, eUid: String, eTopUid: String, map: Map<String, String>): Fragment {
       // Arguments pass through unchanged to the fragment's factory.
       return AuthorSelfRankFragment.getInstance(args, eUid, eTopUid ,map)
    }

    override fun provideFlamePannelContentFragment(bundle: Bundle?, eUid: String, eTopUid: String, mockMap: Map<String, String>, callback: FlameCallback?, flameNum: Long): Fragment {
        // mockMap is forwarded as the fragment's parameter map together with the starting flame
        // count.
        return FlameRankPannelFragment.getInstance(bundle, eUid, eTopUid, mockMap, callback, flameNum)
    }

    override fun provideFlamePannelDialogFrament(pannelAuthorEUid: String, firstRankUserEid: String,  tabPos: Int, flameCount: Long, paraMap: Map<String, String>, callback: FlameCallback?): BaseDialogFragment {
        // The factory takes the map before the tab position and the count last, so the order
        // differs from this method's parameters.
        return RankDialogFragment.newInstance(pannelAuthorEUid, firstRankUserEid, paraMap, tabPos, callback, flameCount)
    }
}
