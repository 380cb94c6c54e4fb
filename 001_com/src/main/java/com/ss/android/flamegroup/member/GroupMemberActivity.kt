/*
 * Hosts GroupMemberFragment as the single fragment of a SingleFragmentActivity; the class is
 * marked deprecated.
 */
package com.ss.android.flamegroup.member

import com.ss.android.ugc.core.ui.SingleFragmentActivity

//TODO delete
@Deprecated("火力群聊的 待删除")
class GroupMemberActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return GroupMemberFragment()
    }
}
