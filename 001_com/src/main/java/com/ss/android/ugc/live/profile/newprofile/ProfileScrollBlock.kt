/*
 * Inflates the profile header and ties its DampScrollableLayout to whichever tab fragment is
 * current. On each "curFragment" emission, handled on the main thread, it points the layout's
 * scroll helper at that fragment's scrollable view. For feed fragments it instead watches their
 * position and, after a pause, collapses the header. Once subscribed, it sets the tab margin and
 * minimum Y and publishes the layout as "scroll_layout" for other blocks.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.widget.DampScrollableLayout
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.feed.BaseFeedFragment
import com.ss.android.ugc.live.profile.like.LikeFragment
import com.ss.android.ugc.live.profile.PrivacyFragment
import com.ss.android.ugc.live.profile.orgentprofile.ui.OrgEntMemberFragment
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment

import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileScrollBlock : BaseLightBlock() {
    /**
     * Set by onPause and cleared after the position observer scrolls, so only the first position
     * change after a pause moves the layout.
     */
    @JvmField
    var isPause = false
    override fun onPause() {
        super.onPause()
        isPause = true
    }
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val headerView = inflater.inflate(com.ss.android.ugc.boom.R.layout.bq6, parent, false)
        // When the overdraw setting is true, the header is given no background.
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value as Boolean) {
            headerView.background = null
        }
        return headerView
    }

    override fun onViewCreated() {
        super.onViewCreated()
        register(getObservableNotNull("curFragment", Fragment::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it is PublishFeedFragment) {
                mView.findViewById<DampScrollableLayout>(R.id.scroll_layout)
                    .helper.setCurrentScrollableContainer(it.scrollableView)
            }
            if (it is OrgEntMemberFragment) {
                mView.findViewById<DampScrollableLayout>(R.id.scroll_layout)
                    .helper.setCurrentScrollableContainer(it.scrollableView)
            }
            if (it is LikeFragment) {
                mView.findViewById<DampScrollableLayout>(R.id.scroll_layout)
                    .helper.setCurrentScrollableContainer(it.scrollableView)
            }
            // The branches are not exclusive, so a fragment matching more than one type runs each
            // matching branch. Every emission of a feed fragment adds another observer on its
            // position LiveData, bound to the block's lifecycle owner.
            if (it is BaseFeedFragment) {
                it.pos()?.observe(lifeCyclerOwner, Observer { position ->
                    if (isPause && !mView.findViewById<DampScrollableLayout>(R.id.scroll_layout).helper.isTop) {
                        // Scrolls to maxY only if the helper reports the layout is not already at
                        // the top.
                        mView.findViewById<DampScrollableLayout>(R.id.scroll_layout).scrollTo(0, mView.findViewById<DampScrollableLayout>(R.id.scroll_layout).maxY)
                        isPause = false
                    }
                })
            }
            if (it is PrivacyFragment) {
                mView.findViewById<DampScrollableLayout>(R.id.scroll_layout)
                    .helper.setCurrentScrollableContainer(it.scrollView as View?)
            }
        }, ScrollErrorIgnorer))
        // The tab margin is the status bar height plus 48dp; for example, a 72px bar at density 3
        // gives 72 + 144 = 216px.
        mView.findViewById<DampScrollableLayout>(R.id.scroll_layout).setTabsMarginTop(StatusBarUtils2.getStatusBarHeight(activity) + ResourceUtils.dp2Px(48f))
        mView.findViewById<DampScrollableLayout>(R.id.scroll_layout).setMinY(-ResourceUtils.dp2Px(300f))
        putData("scroll_layout", mView.findViewById<DampScrollableLayout>(R.id.scroll_layout))
    }

    companion object {
    }
}
