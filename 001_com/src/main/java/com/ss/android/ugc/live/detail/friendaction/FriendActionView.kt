/*
 * A horizontal strip that shows a tip text and up to three friend avatars, and sends every tap on
 * the strip or on an avatar to actionClickLister. setData fills in the tip, trims and reverses the
 * actions, and hands them to a new FriendActionAvatarAdapter. It also stores the full list,
 * together with the bundle, in the FriendActionDetailRepository singleton. The child views are
 * looked up in init, so they are ready before setData can be called.
 */
package com.ss.android.ugc.live.detail.friendaction

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.model.media.FriendActionList
import com.ss.android.ugc.live.friendaction.FriendActionDetailRepository

class FriendActionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
  @JvmField
  var actionClickLister: FriendActionViewClickTarget? = null
  private val maxShownCount = 3
  private lateinit var tipView: TextView
  private lateinit var avatarListView: RecyclerView

  fun setActionViewClickListener(listener: FriendActionViewClickTarget) {
    actionClickLister = listener
  }

  init {
    setBackgroundResource(R.drawable.cd7)
    orientation = HORIZONTAL
    val inflater = LayoutInflater.from(context)
    val rootView = inflater.inflate(R.layout.hjr, this, true)
    avatarListView = rootView.findViewById(R.id.e6p)
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = HORIZONTAL
    // Together with the reversal in setData, this makes the actions read in their original order
    // from left to right in a left-to-right layout. For actions a0, a1, a2 the adapter holds a2,
    // a1, a0, and item 0 (a2) is placed at the right end.
    linearLayoutManager.reverseLayout = true
    avatarListView.addItemDecoration(FriendActionItemDecoration())
    avatarListView.layoutManager = linearLayoutManager

    tipView = rootView.findViewById(R.id.gsq)
    setOnClickListener {
      actionClickLister?.onClick()
    }
  }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  fun setData(friendActionList: FriendActionList, extraBundle: Bundle) {
    tipView.text = friendActionList.tips
    val showActions = arrayListOf<FriendAction>()
    // Keeps only the first three actions. With five, indexes 0 to 2 are copied; with three or
    // fewer, all of them are.
    if (friendActionList.friendActions.size > maxShownCount) {
      for (i in 0 until maxShownCount) {
        showActions.add(friendActionList.friendActions[i])
      }
    } else {
      showActions.addAll(friendActionList.friendActions)
    }
    showActions.reverse()
    val adapter = FriendActionAvatarAdapter(showActions)
    adapter.setAdapterItemClickListener(object : FriendActionAvatarAdapter.ItemClickListener {
      override fun onItemClick() {
        actionClickLister?.onClick()
      }
    })
    avatarListView.adapter = adapter
    // The repository receives the whole untrimmed list, not only the avatars that are shown.
    FriendActionDetailRepository.getInstance()
      .setFriendActionData(friendActionList.friendActions, extraBundle)
  }
}
