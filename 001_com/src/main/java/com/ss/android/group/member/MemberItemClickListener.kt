/*
 * Callback through which the member list reports a tapped member.
 */
package com.ss.android.group.member

import com.ss.android.ugc.core.model.chat.ChatCollectItem

interface MemberItemClickListener {
    fun onMemberItemClick(item: ChatCollectItem)
}
