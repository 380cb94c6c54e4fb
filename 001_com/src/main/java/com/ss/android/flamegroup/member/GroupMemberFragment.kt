/*
 * Shows a chat group's member list and, only for the group owner, a button that opens a separate
 * member-removal screen on top. On view creation, initData reads the session and owner ids from
 * the arguments, builds the view model and subscribes to member and refresh updates. initView then
 * wires the header views and sets the title from the cached session's user list. It attaches the
 * adapter and starts loading. memberNum is shared between the initial title and the refresh
 * subscription, which lowers it by each positive notified value.
 */
package com.ss.android.flamegroup.member

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.chat.session.SessionService
import com.ss.android.flamegroup.member.viewmodel.GroupMemberViewModel
import com.ss.android.group.info.MemberRefreshNotifier
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil

import javax.inject.Inject

class GroupMemberFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {


    /**
     * Created in initData from the injected factory; initView hands it to the adapter, so initData
     * must run first.
     */
    lateinit var memberViewModel: GroupMemberViewModel
    private var lifecycleAsyncInflater: LifecycleAsyncInflater? = null
    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    /**
     * Falls back to "0" when the argument is missing, and is passed on to RemoveMemberFragment and
     * memberViewModel.start.
     */
    var sessionShortId = ""

    /**
     * Compared with the current user's id to decide whether the remove button can appear.
     */
    var ownerId = 0L

    /**
     * Set from the session's user list in initView and reduced on refresh notifications, e.g. 5
     * members and a notification of 2 make the title show 3.
     */
    var memberNum = 0

    @Inject
    lateinit var mAdapter: GroupMemberAdapter

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var owner: User

    @Inject
    lateinit var chatSessionRepository: SessionService

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var groupInfoCenter: MemberRefreshNotifier


    lateinit var recyclerView: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.bt0
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }



    @SuppressLint("CheckResult")
    private fun initData() {
        //get args from bundle
        sessionShortId = arguments?.getString("session_short_id") ?: "0"
        // Bundle.getLong yields 0 for an absent key; the elvis fallback only covers missing
        // arguments.
        ownerId = arguments?.getLong("owner_id") ?: 0

        memberViewModel = ViewModelProviders.of(this,factory).get(GroupMemberViewModel::class.java)

        val user = User()
        user.id = ownerId
        // Registers a User carrying only the owner id with the view model.
        memberViewModel.addGroupOwner(user)
        // Null values are skipped; any positive count lets the owner see the remove button.
        memberViewModel.observeHasGroupMember().observe(this, Observer {
            it?.apply {
                setRemoveMemberBtnVisible(it > 0)
            }
        })

        // Zero or negative values are ignored; positive ones reload the list and lower the shown
        // count.
        groupInfoCenter.observeNeedRefresh().subscribe {
            if (it > 0) {
                memberViewModel.refresh()
                memberNum -= it
                // the view may already be gone when a refresh arrives
                view?.findViewById<TextView>(com.ss.android.chat.R.id.title)?.apply {
                    this.text = String.format(ResUtil.getString(R.string.ch6), memberNum)
                }
            }
        }


    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.ay2).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.e6v).visibility = View.VISIBLE
        //一开始他默认是不显示的
        setRemoveMemberBtnVisible(false)


        requireView().findViewById<TextView>(R.id.g92).setTextColor(ResUtil.getColor(R.color.agy))
        requireView().findViewById<ImageView>(R.id.g8t).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.g92).text = ResUtil.getString(R.string.d3z)


        // Closes the whole hosting activity.
        requireView().findViewById<ImageView>(R.id.e6v).setOnClickListener {
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.g92).setOnClickListener {
            //里面包含着移除成员的功能
            val removeFragment = RemoveMemberFragment()
            val bundle = Bundle()
            bundle.putString("session_short_id", sessionShortId)
            bundle.putLong("owner_id", ownerId)
            removeFragment.arguments = bundle

            // The removal screen is added over the full content area with the same session and
            // owner ids; commitAllowingStateLoss lets the commit go through even after state has
            // been saved.
            fragmentManager?.beginTransaction()?.add(android.R.id.content,removeFragment,"RemoveMemberFragment")?.commitAllowingStateLoss()
        }


        val session = chatSessionRepository.getSessionById(sessionShortId)
        // A missing session, group item or user list counts as zero members.
        memberNum = session?.chatGroupItem?.userList?.size ?: 0

        // With zero members the title uses a string without a count.
        if (memberNum > 0) {
            requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text =
                String.format(ResUtil.getString(R.string.ch6), memberNum)
        }
        else {
            requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text =
                ResUtil.getString(R.string.ch5)
        }


        recyclerView = requireView().findViewById<RecyclerView>(R.id.g6p)
        // The adapter gets the owner id and view model before start, so loaded data reaches a
        // fully configured adapter.
        mAdapter.setPayload(ownerId)

        recyclerView.adapter = mAdapter

        mAdapter.setViewModel(memberViewModel)


        memberViewModel.start(sessionShortId)
    }




    /**
     * 只有群主能看能删人
     */
    fun setRemoveMemberBtnVisible(hasMember: Boolean) {
        requireView().findViewById<TextView>(R.id.g92)
            .let {
                // Both must hold: the current user is the owner and hasMember is true.
                it.visibility = if (ownerId == userCenter.currentUserId() && hasMember) View.VISIBLE else View.GONE
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData creates memberViewModel, which initView then uses.
        initData()
        initView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the async inflater when the host supplied one; otherwise inflates without attaching
        // to the container.
        return if (lifecycleAsyncInflater != null) {
            // never be null
            lifecycleAsyncInflater!!.getOrCreateView(getLayoutId(), container)
        } else inflater.inflate(getLayoutId(), container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
