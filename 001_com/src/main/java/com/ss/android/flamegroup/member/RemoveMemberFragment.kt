/*
 * Shows a screen for choosing members of a group chat session and removing them from it. In
 * onViewCreated, initData reads the session id and owner id from the arguments and gets both view
 * models. initView then builds the title bar, wires the cancel and confirm buttons, gives the
 * adapter its payload and view model, and starts loading members. Confirm collects the selected
 * users' ids and calls kickOut. On success it shows a toast, reports the removed count and closes
 * the fragment. Errors are ignored through ErrorIgnoringConsumer.
 */
package com.ss.android.flamegroup.member

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.chat.session.SessionService
import com.ss.android.flamegroup.member.viewmodel.GroupMemberViewModel
import com.ss.android.flamegroup.member.viewmodel.RemoveMemberViewModel
import com.ss.android.group.info.MemberRefreshNotifier
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import javax.inject.Inject

class RemoveMemberFragment : InjectableFragment(), OnBackPressed.Hook {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var chatSessionRepository: SessionService
    @Inject
    lateinit var groupInfoCenter: MemberRefreshNotifier
    @Inject
    lateinit var mAdapter: GroupMemberAdapter

    lateinit var recyclerView: RecyclerView

    lateinit var owner: User

    /**
     * Stays "0" until initData replaces it with the "session_short_id" argument.
     */
    var sessionShortId: String = "0"
    var ownerId: Long = 0L

    lateinit var memberViewModel: GroupMemberViewModel

    lateinit var removeViewModel: RemoveMemberViewModel

    /**
     * Back presses close the fragment; the result reports whether the removal transaction was
     * committed.
     */
    override fun onBackPressed(): Boolean = pop()

    override fun onDestroyView() {
        super.onDestroyView()
        // removeViewModel is set in initData, so this relies on onViewCreated having run.
        removeViewModel.clear()
    }

    /**
     * Removes the back-press hook first so the closed fragment no longer intercepts back presses.
     */
    fun pop(): Boolean {
        if (activity is BaseActivity) {
            (activity as BaseActivity).removeOnBackPressedHook(this)
        }
        KeyboardUtils.hideKeyboard(context)
        // The chain yields null only when fragmentManager is null, so this returns false only when
        // the fragment is detached; commitAllowingStateLoss avoids an exception if state was
        // already saved.
        return fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss() != null
    }

    private fun initTitleBar() {
        (requireView().findViewById(R.id.left_text) as TextView).also { leftView ->
            leftView.visibility = View.VISIBLE
            leftView.text = ResourceUtils.getString(R.string.remove_member_left_text)
        }
        (requireView().findViewById(R.id.back) as ImageView).also { leftIMG ->
            leftIMG.visibility = View.GONE
        }
        (requireView().findViewById(R.id.right_text) as TextView).also { rightTextView ->
            rightTextView.visibility = View.VISIBLE
            rightTextView.text = ResourceUtils.getString(R.string.remove_member_right_text)
        }
        (requireView().findViewById(R.id.right_icon) as ImageView).also { rightIMG ->
            rightIMG.visibility = View.GONE
        }
        (requireView().findViewById(com.ss.android.chat.R.id.title) as TextView).apply {
            text = ResourceUtils.getString(R.string.remove_member_title)
        }
    }

    private fun initView() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).addOnBackPressedHook(this)
        }
        initTitleBar()
        (requireView().findViewById<TextView>(R.id.right_text)).also {
            it.setOnClickListener {
                // Reads the current selection once per click; a null selection sends nothing and
                // the log prints "null".
                val value = removeViewModel.removeList.value
                value?.let {
                    val ids = ArrayList<Long>()

                    it.forEach {
                        ids.add(it.id)
                    }

                    removeUsers(ids)
                }
                Log.w("RemoveMemberFragment", " remove ${value?.size}")
            }
            // Starts disabled; the removeList observer set up in initData enables it once members
            // are selected.
            it.isEnabled = false
        }
        (requireView().findViewById(R.id.left_text) as TextView).setOnClickListener {
            pop()
        }

        recyclerView = requireView().findViewById(R.id.recycle_view) as RecyclerView
        // The adapter receives the owner id and removeViewModel as a positional array, in that
        // order.
        mAdapter.setPayload(arrayOf(ownerId, removeViewModel))

        recyclerView.apply {
            adapter = mAdapter
        }

        mAdapter.setViewModel(memberViewModel)

        // Loading starts only after the adapter has been attached and given the view model.
        memberViewModel.start(sessionShortId)
    }

    private fun initData() {
        sessionShortId = arguments?.getString("session_short_id") ?: "0"
        // The 1L fallback applies only when arguments is null; a bundle without "owner_id" gives
        // 0.
        ownerId = arguments?.getLong("owner_id") ?: 1L
        removeViewModel = ViewModelProviders.of(this, factory)[RemoveMemberViewModel::class.java]
        memberViewModel = ViewModelProviders.of(this, factory)[GroupMemberViewModel::class.java]
        memberViewModel.setGroupOwnerId(ownerId)

        // The confirm button is only enabled while at least one member is selected
        removeViewModel.removeList.observe(activity as FragmentActivity,
                Observer<List<User>> { t ->
                    view?.findViewById<TextView>(R.id.right_text)?.also {
                        it.isEnabled = t != null && t.isNotEmpty()
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first because initView uses the view models, ownerId and
        // sessionShortId it sets.
        initData()
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remove_member, container, false)
    }

    fun removeUsers(ids: List<Long>) {
        // Kicks the given ids out of the current session; the success handler runs once with the
        // returned list.
        chatSessionRepository.kickOut(sessionShortId, ids).subscribe({ t ->
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.remove_member_success))
            // Passes the size of the returned list, not the number of ids sent; for example, 3 ids
            // and 2 returned entries reports 2.
            groupInfoCenter.removeMember(t.size)

            pop()
        }, ErrorIgnoringConsumer)
    }
}
