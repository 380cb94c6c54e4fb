/*
 * Shows one selectable member row with a name, an avatar and a checkbox, and passes check changes
 * to SelectMemberViewModel. Each bind first detaches the checkbox listener and restores the
 * checked state from the item. Only then does it attach a new listener, and only if the user may
 * be added, so restoring state never reaches the view model. Tapping the row toggles the checkbox
 * through that same listener.
 */
package com.ss.android.group.add.click

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.chat.utils.ClickUtils
import com.ss.android.group.add.viewmodel.SelectMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.model.chat.UserInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView

class UserItemHolder(itemView: View, val selectMemberViewModel: SelectMemberViewModel?) :
    BaseViewHolder2<ChatCollectItem>(itemView) {

    val checkBox: CheckBox = itemView.findViewById(R.id.eg1)
    val nameTv: TextView = itemView.findViewById(R.id.b2n)
    val avatarIv: HSImageView = itemView.findViewById<VHeadView>(R.id.aby)

    /**
     * Last bound user, kept so that a rebind with an equal avatar model skips reloading the image.
     */
    var item: UserInfo? = null

    init {
        checkBox.isChecked = false
    }

    override fun bind(data: ChatCollectItem?, position: Int) {
        if (data?.userInfo == null) return
        nameTv.text = data.userInfo?.name
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = data.isSelected()
        // Compared with equals; on the first bind item is null, so the image loads unless the new
        // avatar model is also null.
        if (data.userInfo?.avatarImageModel != item?.avatarImageModel) {
            FrescoImages.bindAvatar(
                avatarIv,
                data.userInfo?.avatarImageModel,
                ResourceUtils.dp2Px(48f),
                ResourceUtils.dp2Px(48f)
            )
        }
        item = data.userInfo
        // A row is enabled only when userInfo exists and addNotAvaiable() is false; disabled rows
        // dim the avatar to 0.48 alpha and get no listener.
        val enable = data.userInfo?.run {
            !addNotAvaiable()
        } ?: false
        checkBox.isEnabled = enable
        nameTv.isEnabled = enable
        avatarIv.alpha = if (enable) 1f else 0.48f
        if (enable) {
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                // No view model or selection limit reached: undo the check and tell the user
                if (selectMemberViewModel?.beyondLimit() != false && isChecked) {
                    // This reset fires the listener again with isChecked false, which takes the
                    // else branch and calls unSelectItem.
                    checkBox.isChecked = false
                    IESUIUtils.displayToast(itemView.context, ResourceUtils.getString(R.string.c89))
                } else {
                    if (checkBox.isChecked) {
                        selectMemberViewModel?.selectItem(data)
                    } else {
                        selectMemberViewModel?.unSelectItem(data)
                    }
                }
            }
        } else {
            checkBox.setOnCheckedChangeListener(null)
        }
        itemView.setOnClickListener {
            // Taps that ClickUtils reports as repeated for this view id are ignored; old-version
            // users get a toast and users already in do nothing.
            if (ClickUtils.isDoubleClick(it.id)) return@setOnClickListener
            when {
                data.userInfo?.isOldVersion() == true -> IESUIUtils.displayToast(
                    itemView.context,
                    ResourceUtils.getString(R.string.c8_)
                )
                data.userInfo?.isAlreadyIn() == true -> return@setOnClickListener
                else -> {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        }
    }

    companion object
}
