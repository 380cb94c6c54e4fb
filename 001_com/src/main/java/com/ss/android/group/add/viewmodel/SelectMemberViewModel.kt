/*
 * Tracks the members picked on the selection screen. Selecting or unselecting flips an item's
 * isSelected flag and updates allSelectedItems and the addNum counter. It then posts a (type,
 * item) pair to LiveData for observers, and beyondLimit compares addNum with the remaining room.
 */
package com.ss.android.group.add.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import kotlin.Pair

class SelectMemberViewModel : RxViewModel() {
    private val changeEvent = MutableLiveData<Pair<Int, ChatCollectItem>>()
    fun observableChange(): MutableLiveData<Pair<Int, ChatCollectItem>> {
        return changeEvent
    }

    val allSelectedItems: MutableList<ChatCollectItem> = arrayListOf()
    private var limit: Int = 100//默认最大100
    var addNum = 0

    fun beyondLimit(): Boolean {
        return addNum >= limit
    }

    fun setCurrentNum(currentNum: Int) {
        // Limit is the room left under 100; for example, a group with 30 members allows 70 more
        // selections.
        this.limit = 100 - currentNum
    }

    fun selectItem(item: ChatCollectItem?) {
        item?.let {
            // Already-selected items are ignored, so duplicates never enter the list or
            // double-count addNum.
            if (!it.isSelected) {
                item.isSelected = true
                allSelectedItems.add(item)
                notifyChange(1, item)
            }
        }
    }

    fun unSelectItem(item: ChatCollectItem?) {
        item?.let {
            if (it.isSelected) {
                item.isSelected = false
                allSelectedItems.remove(item)
                notifyChange(2, item)
            }
        }
    }

    // type 1: selected, anything else: unselected
    private fun notifyChange(type: Int, item: ChatCollectItem) {
        if (type == 1) {
            addNum += 1
        } else {
            addNum -= 1
        }
        // LiveData setValue must be called on the main thread, so selection calls must come from
        // it.
        changeEvent.setValue(Pair(type, item))
    }

    companion object {
    }

}
