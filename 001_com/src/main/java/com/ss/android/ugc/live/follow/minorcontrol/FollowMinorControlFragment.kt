/*
 * Provides the placeholder fragment shown in place of follow-related content while minor control
 * is open. A button in it opens the minor-control screen. The fragment inflates its layout through
 * an injected async inflater when one was set, and falls back to normal inflation otherwise. The
 * companion's checkFragmentValid lets host screens decide whether their current fragment still
 * suits the minor-control status and should be reloaded.
 */
package com.ss.android.ugc.live.follow.minorcontrol

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment
import com.ss.android.ugc.live.feed.FeedFollowFragment
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEmptyRecomandRecord
import com.ss.android.ugc.live.minor.MinorControlActivity
import kotlin.jvm.JvmStatic

/**
 * 关注吐槽青少年模式Fragment
 */
class FollowMinorControlFragment : BaseFragment(), SingleFragmentActivity.SupportAsyncInflate {


    override val layoutId: Int
        get() = R.layout.hm_

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    /**
     * lateinit, so it must not be read unless setAsyncLayoutInflater ran first; onCreateView
     * checks isInitialized before using it.
     */
    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView succeeds here because onCreateView always returns a non-null view.
        requireView().findViewById<AppCompatTextView>(R.id.eh1).setOnClickListener {
            MinorControlActivity.start(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the follow-empty-recommend shown flag whenever this placeholder's view is
        // created.
        FollowEmptyRecomandRecord.setIsFollowEmptyRecommendShow(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       // This path is taken only if the host called setAsyncLayoutInflater before the view was
       // created. The fallback inflates with attachToRoot false so the fragment manager can attach
       // the view itself.
       return if (this::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(): FollowMinorControlFragment {
            return FollowMinorControlFragment()
        }

        @JvmStatic
        fun isMinorControlOpen(): Boolean {
            return Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()
        }

        @JvmStatic
        fun newInstanceRequiredOrNull(): FollowMinorControlFragment? {
            // Hosts use a null result to fall back to their normal fragment.
            return if (isMinorControlOpen()) newInstance() else null
        }

        @JvmStatic
        fun checkFragmentValid(fragment: Fragment?): Boolean {
            var isValid = false
            if (fragment == null)
                return isValid
            if (fragment is FollowMinorControlFragment) {//如果是青少年模式+我关注空状态，必须检查是否真的需要处于，如果不是，则触发fragment改变
                isValid = isMinorControlOpen()
            } else if (fragment is GossipFeedFragment) {//如果是关注吐槽，必须检查是否需要处于此状态，如果是，则触发fragment改变
                if (!isMinorControlOpen()) {
                    isValid = true
                }
            } else if (fragment is FeedFollowFragment) {//如果是我关注，必须检查是否需要处于此状态，如果是，则触发fragment改变
                if (!isMinorControlOpen()) {
                    isValid = true
                }
            } else if (fragment is CircleDiscoveryFragment) {
                if (!isMinorControlOpen()) {
                    isValid = true
                }
            } else {
                // Other fragment types do not depend on minor control, so they never trigger a
                // reload.
                isValid = true
            }
            return isValid
        }
    }
}
