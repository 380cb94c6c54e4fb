/*
 * Hosts the gossip feed in a single-fragment activity and picks its fragment from the current
 * minor-control status. createFragmentInstance supplies the minor-control fragment while that mode
 * is open and the gossip feed otherwise. After the content view is set, a user-state subscription
 * reloads the fragment whenever the shown fragment no longer fits the status.
 */
package com.ss.android.ugc.live.follow.gossip.ui

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.follow.minorcontrol.FollowMinorControlFragment

/**
 * 关注吐槽内页
 */
class GossipFeedActivity : SingleFragmentActivity() {

    companion object {}

    override fun getTitleForFragment(): String = ResourceUtils.getString(R.string.jv2)

    /**
     * Null from newInstanceRequiredOrNull means minor control is closed, so the gossip feed is
     * used.
     */
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate =
            FollowMinorControlFragment.newInstanceRequiredOrNull() ?: GossipFeedFragment.newInstance()

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()

        // 用户状态更新后，若当前fragment与青少年模式状态不符则重新加载
        register(Graph.combinationGraph().provideIUserCenter()
                .currentUserStateChange()
                .filter { ObjectUtils.nonNull(it) }
                .filter { it.isUpdate }
                .subscribe {
                    // checkFragmentValid is false when the shown fragment mismatches the status.
                    // For example, the gossip feed is showing after the mode turns open, so the
                    // fragment is reloaded.
                    if (!FollowMinorControlFragment.checkFragmentValid(fragment))
                        loadFragment()
                })
    }
}
