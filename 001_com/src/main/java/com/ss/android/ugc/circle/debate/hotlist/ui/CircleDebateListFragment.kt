/*
 * A fragment that hosts the debate list for one circle, in one of three scenes. newInst stores the
 * scene, the circle id and an initial debate id as arguments. onViewCreated reads them back, gets
 * the view model and seeds its selected id. It then sets up the adapter (view model, scene, and a
 * header only in the space scene), the swipe refresh control and the RecyclerView, and starts the
 * query. startQueryAll is called from onResume, setUserVisibleHint and onViewCreated with the
 * current visibility and resumed flags, leaving the view model to decide whether to load. Layouts
 * are inflated asynchronously when the host has supplied an inflater.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.isTrue

import javax.inject.Inject

class CircleDebateListFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    companion object {
        /**
         * All three values travel in the arguments Bundle, so they are still there when the system
         * recreates the fragment.
         */
        fun newInst(scene: Int, circleId: Long, debateId: Long): CircleDebateListFragment {
            return CircleDebateListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SCENE, scene)
                    putLong(KEY_CIRCLE_ID, circleId)
                    putLong(KEY_DEBATE_ID, debateId)
                }
            }
        }

        private const val KEY_SCENE = "debate_list_scene"
        private const val KEY_CIRCLE_ID = "circle_id"
        private const val KEY_DEBATE_ID = "debate_id"

        const val SCENE_ALL_DEBATE = 0
        const val SCENE_SPACE_DEBATE = 1
        const val SCENE_CHOOSE_DEBATE = 2
    }

    /**
     * These defaults hold until onViewCreated reads the arguments.
     */
    private var scene: Int = SCENE_ALL_DEBATE
    private var circleId: Long = 0
    private var debateId: Long = 0

    override fun getLayoutId(): Int = R.layout.bp_

    override fun needAsyncInflate(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Before onViewCreated the view model is null, so this call does nothing.
        debateViewModel?.startQueryAll(circleId, userVisibleHint, isResumed)
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the host never called setAsyncLayoutInflater, the lateinit field is unset, and the
        // normal inflater is used instead.
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    @Inject
    lateinit var debateAdapter: CircleDebateAdapter

    var debateViewModel: CircleDebateViewModel? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can run before the view exists; the view model is then null and the
        // call is skipped. The call in onViewCreated covers that case.
        debateViewModel?.startQueryAll(circleId, isVisibleToUser, isResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0, so the scene falls back to SCENE_ALL_DEBATE. The ?.let only
        // skips the assignment when there are no arguments at all.
        arguments?.getInt(KEY_SCENE)?.let { scene = it }
        arguments?.getLong(KEY_CIRCLE_ID)?.let { circleId = it }
        arguments?.getLong(KEY_DEBATE_ID)?.let { debateId = it }
        if (scene == SCENE_CHOOSE_DEBATE) {
            view.setBackgroundColor(Color.WHITE)
        }
        debateViewModel = getViewModel(CircleDebateViewModel::class.java)
        // The id is seeded before the adapter is attached, so the first bind already marks the
        // right row. For example, newInst(2, c, 15) opens with the row whose id is 15 selected.
        debateViewModel?.apply {
            updateSelectedDebateId(debateId)
        }
        debateAdapter.setViewModel(debateViewModel)
        debateAdapter.scene = scene
        // Only the space scene shows the header.
        debateAdapter.setHasHeader(SCENE_SPACE_DEBATE == scene)

        requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).setOnRefreshListener {
            debateViewModel?.refresh()
        }
        requireView().findViewById<RecyclerView>(R.id.aie).apply {
            layoutManager = SSLinearLayoutManager(context)
            adapter = debateAdapter
            itemAnimator = null
        }
        debateViewModel?.apply {
            // isTrue turns a null stat, or a null loading result, into false, so the spinner
            // stops. The observer is tied to the fragment's lifecycle.
            refreshStat().observe(this@CircleDebateListFragment, Observer<NetworkStat> { t ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).isRefreshing = t?.isLoading().isTrue()
            })
            startQueryAll(circleId, userVisibleHint, isResumed)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
