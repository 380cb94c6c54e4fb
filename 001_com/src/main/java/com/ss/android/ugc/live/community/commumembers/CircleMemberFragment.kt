/*
 * Shows the member list of one circle. createInstance packs the circle id, title and manager id
 * into the fragment arguments. onCreateView builds the layout, using the async inflater only if
 * the host passed one to setAsyncLayoutInflater first. onViewCreated links the injected adapter to
 * the injected view model, starts loading, and reports refresh states. Both injected fields must
 * be set before onViewCreated runs.
 */
package com.ss.android.ugc.live.community.commumembers

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberViewModel
import com.ss.android.ugc.live.community.commumembers.views.MemberListAdapter
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import javax.inject.Inject

class CircleMemberFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    @Inject
    lateinit var viewModel: CircleMemberViewModel

    @Inject
    lateinit var adapter: MemberListAdapter
    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycleView: RecyclerView
    /**
     * Stays uninitialized unless the host calls setAsyncLayoutInflater, which is why onCreateView
     * checks isInitialized instead of reading it directly.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId(): Int {
        return R.layout.hgz
    }

    companion object {
        /**
         * The argument keys match the intent extra keys of CircleMemberListActivity and the keys
         * read back in onResume and onViewCreated.
         */
        fun createInstance(circleId: Long, circleTitle: String, managerId: Long): CircleMemberFragment {
            val args = Bundle()
            args.putLong("hashtag_id", circleId)
            args.putString("hashtag_content", circleTitle)
            args.putLong("hashtag_owner_id", managerId)
            val fragment = CircleMemberFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not just the first display; if the arguments are missing, both
        // fields are sent as empty strings.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "hashtag_member")
                .put("hashtag_id", arguments?.get("hashtag_id") ?: "")
                .put("hashtag_content", arguments?.get("hashtag_content") ?: "")
                .submit("hashtag_member_show")
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycleView = view.findViewById(R.id.g6p)
        adapter.viewModel = viewModel
        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Falls back to 0 when there are no arguments.
        val managerId = arguments?.getLong("hashtag_owner_id") ?: 0L
        // Loading is skipped when the circle id is 0, for example when the activity was started
        // without a "hashtag_id" extra; the list then stays empty.
        if (arguments?.getLong("hashtag_id") != 0L) {
            viewModel.start(arguments!!.getLong("hashtag_id"), managerId)
        }
        // Tied to the fragment's lifecycle; each NetworkStat change is reported under the
        // community API scene with the label "commu_member".
        viewModel.refreshStat().observe(this, Observer<NetworkStat> { resource ->
            FeedStatReporter.onRefreshStatChange(this, resource, HotsoonUserScene.Community.API, "commu_member")
        })


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Prefer the view prepared by the async inflater when one was supplied
        val view: View = if (this::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(this.getLayoutId(), container)
        } else {
            // attachToRoot is false because the fragment machinery attaches the returned view to
            // the container itself.
            inflater.inflate(this.getLayoutId(), container, false)
        }
        return view
    }

}
