/*
 * Shows friend avatars in a RecyclerView. The adapter copies the given actions when it is
 * constructed, shows at most the first three, and binds each friend's medium avatar at that
 * image's own width and height. Taps on any row go to one shared itemClickListener. The view
 * holders read that listener at click time, so a listener set after the holders exist still
 * receives taps.
 */
package com.ss.android.ugc.live.detail.friendaction

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.VHeadView

internal class FriendActionAvatarAdapter(actions: List<FriendAction>) :
    RecyclerView.Adapter<FriendActionAvatarAdapter.FriendAvatarViewHolder>() {
  private val friendActions = arrayListOf<FriendAction>()
  @JvmField
  var itemClickListener: ItemClickListener? = null

  init {
    friendActions.clear()
    friendActions.addAll(actions)
  }

  override fun getItemCount(): Int {
    // Caps the rows at three, so a list of five actions shows only positions 0 to 2.
    return if (friendActions.size <= 3) friendActions.size else 3
  }

  fun setAdapterItemClickListener(itemClickListener: ItemClickListener) {
    this.itemClickListener = itemClickListener
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FriendAvatarViewHolder {
    val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.hoj, viewGroup, false)
    return FriendAvatarViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: FriendAvatarViewHolder, position: Int) {
    val user = friendActions[position].friend
    // If an action has no friend or no medium avatar, the holder's image view is left untouched.
    user?.avatarMedium?.let { avatarImage ->
      FrescoImages.bindAvatar(holder.friendAvatar, avatarImage, avatarImage.width, avatarImage.height)
    }
  }

  inner class FriendAvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val friendAvatar: VHeadView = view.findViewById(R.id.enp)

    init {
      view.setOnClickListener {
        itemClickListener?.onItemClick()
      }
    }
  }

  interface ItemClickListener {
    fun onItemClick()
  }
}
