/*
 * Shows the members selected so far, each with avatar, name and a delete button. The adapter's own
 * list is appended to by addItem or replaced wholesale by setData. Tapping delete only calls
 * unSelectItem on the shared view model; this adapter never removes the item itself. Each holder
 * copies selectMemberViewModel when it is created, so the view model must be set before the first
 * holders are made.
 */
package com.ss.android.group.add

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.group.add.viewmodel.SelectMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.model.chat.UserInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import java.util.ArrayList

class SelectedMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * setData adopts the caller's list without copying, so the caller's later edits show here only
     * after a notify call.
     */
    private var items: MutableList<ChatCollectItem> = ArrayList()
    var selectMemberViewModel : SelectMemberViewModel? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item: ChatCollectItem?) {
        if (item != null) {
            items.add(item)
            // Notifies the appended last slot; null items are dropped without any notification.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun setData(dataList:MutableList<ChatCollectItem> ){
        items = dataList
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ChatCollectItem? {
        // Out-of-range positions yield null, which bind then ignores.
        return if (position in 0 until items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // onCreateViewHolder always builds this holder type, so every holder passes this check.
        if (holder is SelectedMemberViewHolder) {
            holder.bind(getItem(pos), pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        return SelectedMemberViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bow, parent, false),
            selectMemberViewModel
        )
    }

    class SelectedMemberViewHolder(
        view: View,
        val selectMemberViewModel: SelectMemberViewModel?
    ) : RecyclerView.ViewHolder(view) {
        val avatarIv: HSImageView = view.findViewById(R.id.e6j)
        val nameTv: TextView = view.findViewById(R.id.ful)
        val deleteIv: ImageView = view.findViewById(R.id.emv)
        /**
         * User shown by the last bind, kept so a rebind can compare avatars.
         */
        var userInfo: UserInfo? = null

        fun bind(collectItem: ChatCollectItem?, pos: Int) {
            if (collectItem?.userInfo != null) {
                val userInfo = collectItem.userInfo
                // Uses the holder's own position rather than the pos argument: the first item gets
                // a 12dp left margin, every other item a 14dp right margin.
                if (position == 0) {
                    (avatarIv.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = ResourceUtils.dp2Px(12f)
                } else {
                    (avatarIv.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = ResourceUtils.dp2Px(14f)
                }
                nameTv.text = userInfo?.name
                deleteIv.onClick {
                    // Captures the item from this bind, so the tap unselects whatever this holder
                    // showed when bound.
                    selectMemberViewModel?.unSelectItem(collectItem)
                }
                // Only reload the avatar when it differs from the one already shown.
                if (this.userInfo?.avatarImageModel != userInfo?.avatarImageModel) {
                    FrescoImages.bindAvatar(
                        avatarIv,
                        userInfo?.avatarImageModel,
                        ResourceUtils.dp2Px(48f),
                        ResourceUtils.dp2Px(48f)
                    )
                }
                // Stored after the comparison above, so the next bind of this recycled holder
                // skips reloading an unchanged avatar.
                this.userInfo = collectItem.userInfo
            }
        }
    }
}
