/*
 * Null-safe extension predicates classify a ChatSessionDetail by its chatGroupItem, and a null
 * receiver or null item makes every check false. The flame-group checks also read the injected
 * flame-group switch, and the ownership checks compare the item's owner with the current user id.
 */
@file:JvmName("ChatGroupUtilKt")

package com.ss.android.chat.session.data

import com.ss.android.chat.message.IChatMessage
import com.ss.android.ugc.core.di.GraphProvider

/**
 * Calls ChatGroupItemUtils.isValid only when both the receiver and its chatGroupItem are non-null.
 * Otherwise the result is false.
 */
fun ChatSessionDetail?.isValid(): Boolean {
  return this?.chatGroupItem?.let {
    ChatGroupItemUtils.isValid(it)
  } ?: false
}

fun ChatSessionDetail?.isDissolved(): Boolean {
  return this?.chatGroupItem?.status == 1
}

fun ChatSessionDetail?.isGroup(): Boolean {
  return this?.chatGroupItem?.type == 1
}

/**
 * True only when the flame-group switch is open, the item type is 1 and its extra map holds the
 * string "1" under group_type. A missing extra map gives false.
 */
fun ChatSessionDetail?.isFlameGroup(): Boolean {
  return GraphProvider.combinationGraph().provideIFlameGroup().isFlameGroupOpen() && isGroup()
      && this?.chatGroupItem?.extra?.get("group_type") == "1"
}

fun ChatSessionDetail?.isMyFlameGroup(): Boolean {
  return GraphProvider.combinationGraph().provideIFlameGroup().isFlameGroupOpen() && isFlameGroup()
      && this?.chatGroupItem?.owner == GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
}

/**
 * Unlike isMyFlameGroup, this ignores the flame-group switch and checks only the group type and
 * the owner.
 */
fun ChatSessionDetail?.isMyGroup(): Boolean {
  return isGroup()
      && this?.chatGroupItem?.owner == GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
}

fun ChatSessionDetail?.isFromOwner(msg: IChatMessage?): Boolean {
  // without a message the fallback is a boxed Int -1, which never equals the Long owner id
  return this?.chatGroupItem?.owner == (msg?.getFromUserId() ?: -1)
}
