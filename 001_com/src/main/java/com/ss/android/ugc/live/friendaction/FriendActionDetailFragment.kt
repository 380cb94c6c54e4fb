/*
 * Shows the friend-action list. After ButterKnife binds the inflated view, it gets the
 * FriendActionDetailViewModel, wires it into the injected adapter and a vertical RecyclerView,
 * loads the list, and logs a page-show event from the view model's extra bundle. When
 * showCommentStatus emits, the host finishes with RESULT_OK, while the close button finishes it
 * with RESULT_CANCELED.
 */
package com.ss.android.ugc.live.friendaction

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.utils.V3Utils
import javax.inject.Inject

class FriendActionDetailFragment : InjectableFragment() {

  @BindView(R.layout.i5f)
  lateinit var backBtn: View

  @Inject
  lateinit var factory: ViewModelProvider.Factory

  @Inject
  lateinit var adapter: FriendActionAdapter

  @OnClick(R.id.g_l)
  fun close() {
    activity?.setResult(Activity.RESULT_CANCELED)
    activity?.finish()
  }

  private fun initViews() {
    actionViewModel = getViewModel(FriendActionDetailViewModel::class.java)
    // view!! holds here because initViews runs only from onViewCreated.
    view!!.findViewById<RecyclerView>(R.id.ezg).setLayoutManager(LinearLayoutManager(context))
    adapter.setViewModel(actionViewModel)
    adapter.setSupportFooter(false)
    adapter.setPayload(actionViewModel)
    view!!.findViewById<RecyclerView>(R.id.ezg).adapter = adapter
    actionViewModel.queryActionList()
    // Observed with the fragment as owner; any emitted value finishes the activity with RESULT_OK,
    // because the value itself is ignored.
    actionViewModel.showCommentStatus.observe(this, Observer {
      activity?.setResult(Activity.RESULT_OK)
      activity?.finish()
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must stay before the extraBundle read below: actionViewModel is lateinit and is only
    // assigned in initViews.
    initViews()
    actionViewModel.extraBundle.let {
      // Missing keys fall back to Bundle defaults: null for enter_from and 0 for the ids and
      // message count.
      V3Utils.newEvent().put("event_page", "friend_status_list")
          .putEnterFrom(it.getString("enter_from"))
          .put("user_id", it.getLong("user_id"))
          .put("video_id", it.getLong("video_id"))
          .put("message_num", it.getInt("message_num"))
          .submit("friend_status_list_show")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val v = inflater.inflate(R.layout.hok, container, false)
    ButterKnife.bind(this, v)
    return v
  }

  private lateinit var actionViewModel: FriendActionDetailViewModel
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
