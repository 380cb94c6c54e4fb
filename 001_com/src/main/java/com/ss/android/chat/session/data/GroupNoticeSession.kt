/*
 * Extends the chat session contract with a group notice's type, group ids, content and an
 * unread-count reset.
 */
package com.ss.android.chat.session.data

import com.ss.android.chat.notice.model.NoticeContent

interface GroupNoticeSession : IChatSession {
  // 一级通知类型
  fun getNoticeType(): Int
  // 群id
  fun getGroupId(): Int
  // 子群id
  fun getSubGroupId(): Long
  // 内容
  fun getNoticeContent(): NoticeContent?

  // 清除未读数
  fun clearUnreadCount()
}
