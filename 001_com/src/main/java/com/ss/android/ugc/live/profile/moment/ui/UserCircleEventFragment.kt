/*
 * Shows a list of circle events for the user whose encrypted id is passed in the fragment
 * arguments, with pull-to-refresh and circle join handling. The layout is inflated in
 * onCreateView, using an async inflater when one was handed in through setAsyncLayoutInflater.
 * onViewCreated then calls init, which wires the injected adapter to two view models, binds the
 * views and starts the load. The adapter data observer is registered in init and removed in
 * onDestroyView, so the injected adapter never keeps a listener that points at a destroyed view.
 */
package com.ss.android.ugc.live.profile.moment.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.profile.moment.vm.UserCircleEventViewModel

import javax.inject.Inject

class UserCircleEventFragment : InjectableFragment(),
    SingleFragmentActivity.SupportAsyncInflate {
    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var adapter: UserCircleEventAdapter

    private lateinit var viewModel: UserCircleEventViewModel

    private lateinit var circleJoinViewModel: CircleJoinViewModel

    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId() = R.layout.c0a

    override fun needAsyncInflate() = true

    // Scrolls back to the top when new items are inserted at the start of the list.
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            if (positionStart == 0) {
                // The scroll is posted so it runs after the RecyclerView handles the insertion,
                // and the view is looked up again inside the posted block, so nothing happens if
                // the fragment's view is gone by then.
                view?.findViewById<RecyclerView>(R.id.afv)?.post {
                    view?.findViewById<RecyclerView>(R.id.afv)?.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Unregistering before super.onDestroyView pairs with the registration in init, which runs
     * again each time the view is created.
     */
    override fun onDestroyView() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroyView()
    }

    /**
     * Must run only after the view exists, because every lookup goes through requireView(). It is
     * called from onViewCreated.
     */
    fun init() {
        val encryptedUserId = arguments?.getString("encrypted_user_id") ?: ""
        val currentUser = userCenter.currentUser()
        // Decides the title by comparing the requested id with the logged-in user's encrypted id.
        val isMine = encryptedUserId == currentUser.encryptedId
        requireView().findViewById<TextView>(com.ss.android.ugc.live.R.id.title).setText(if (isMine) {
            R.string.cq1
        } else {
            R.string.cq0
        })

        requireView().findViewById<ImageView>(R.id.e6v)?.setOnClickListener(ViewClickListener {
            activity?.finish()
        })

        // The adapter gets the arguments bundle, or a plain object when the fragment has no
        // arguments.
        adapter.setPayload(arguments ?: Any())
        adapter.registerAdapterDataObserver(adapterDataObserver)
        viewModel = getViewModel(UserCircleEventViewModel::class.java)
        adapter.viewModel = viewModel

        requireView().findViewById<RecyclerView>(R.id.afv).run {
            adapter = this@UserCircleEventFragment.adapter
            layoutManager = SSLinearLayoutManager(this@UserCircleEventFragment.context)
            // With the item animator set to null, no item animations run when items are inserted
            // or changed.
            itemAnimator = null

            addItemDecoration(
                DividerItemDecoration(
                    this@UserCircleEventFragment.context,
                    1,
                    R.drawable.a2k,
                    true,
                    false
                )
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).run {
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        // The spinner follows the view model's refresh state. Its isLoading flag goes through
        // isTrue before it sets isRefreshing.
        viewModel.refreshStat().observe(this, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).isRefreshing = it?.isLoading.isTrue()
        })

        circleJoinViewModel = getViewModel(CircleJoinViewModel::class.java)
        adapter.circleJoinViewModel = circleJoinViewModel

        circleJoinViewModel.joinStatus.observe(this, Observer {
            // Only a join status of exactly 2 shows the join toast. Other values and null are
            // ignored here.
            if (it != null && 2 == it) {
                CircleUtils.showJoinCircleToast(context)
            }
        })
        circleJoinViewModel.privateJoinPopup.observe(this, Observer {
            if (it != null) {
                // A non-null private-join value opens the join dialog with the "circle_event_list"
                // source label.
                CircleJoinDialog.show(
                    activity, it, "circle_event_list"
                )
            }
        })
        circleJoinViewModel.joinOrQuitError.observe(
            this,
            Observer { throwable -> ApiErrorHelper.handleException(context, throwable) })

        // The list request starts last, after the adapter, the views and all observers are in
        // place.
        viewModel.getUserCircleEventList(encryptedUserId)
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the async inflater only if setAsyncLayoutInflater ran before this point. Otherwise
        // it falls back to normal inflation without attaching to the container.
        return if (this::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    companion object {
        /**
         * Builds the fragment with its target user id stored under "encrypted_user_id", the key
         * that init reads.
         */
        fun newInst(encryptedUserId: String): UserCircleEventFragment {
            return UserCircleEventFragment().apply {
                val bundle = Bundle()
                bundle.putString("encrypted_user_id", encryptedUserId)
                arguments = bundle
            }
        }
    }
}
