/*
 * Adapts a Notification2 into a chat session by copying its fields once, at construction. Only the
 * unread count can change afterwards, and only through clearUnreadCount. List ordering uses
 * compareTo, and change detection uses contentEqual.
 */
package com.ss.android.chat.session.data

import com.ss.android.chat.notice.model.Notification2
import com.ss.android.chat.notice.model.NoticeContent

class GroupNoticeSessionImpl(notice: Notification2) : GroupNoticeSession {
  private val sessionType: Int = notice.type  // 通知类型
  private val extraType: Int = notice.extraType //二级通知类型
  private val noticeId: Long = notice.id // 通知id
  private val createTime: Long = notice.createTime  // 创建时间
  private val noticeContent: NoticeContent? = notice.content // 通知内容
  private val groupId: Int = notice.groupId  // 群id
  private val subGroupId: Long = notice.subGroupId // 子群id
  private var unreadCount: Int = notice.unreadCount  //未读数

  override fun getSessionId(): String {
    return "";
  }

  override fun getSessionShortId(): String {
    return "";
  }

  /**
   * Orders sessions by creation time. For example, 100 against 250 gives -150, which compares to 0
   * as -1, so the older notice sorts first.
   */
  override fun compareTo(other: IChatSession): Int {
    return (modifiedTime - other.modifiedTime).compareTo(0);
  }

  override fun getViewType(): Int {
    return 0;
  }

  override fun getModifiedTime(): Long {
    return createTime;
  }

  override fun getUnReadNormalCount(): Int {
    return unreadCount;
  }

  /**
   * Matches only other GroupNoticeSession instances. extraType and noticeId take no part in the
   * comparison, so two notices that differ only in those fields count as equal.
   */
  override fun contentEqual(her: IChatSession?): Boolean {
    when (her) {
      is GroupNoticeSession -> {
        return groupId == her.getGroupId()
            && sessionType == her.getNoticeType()
            && getUnReadNormalCount() == her.getUnReadNormalCount()
            && getModifiedTime() == her.getModifiedTime()
            && subGroupId == her.getSubGroupId()
            && noticeContent == her.getNoticeContent();
      }
      else -> return false;
    }
  }

  override fun getNoticeType(): Int {
    return sessionType
  }

  override fun getGroupId(): Int {
    return groupId
  }

  override fun getSubGroupId(): Long {
    return subGroupId
  }

  override fun getNoticeContent(): NoticeContent? {
    return noticeContent
  }

  /**
   * After this call, contentEqual against a copy that still has unread messages returns false,
   * because the unread counts differ.
   */
  override fun clearUnreadCount() {
    unreadCount = 0
  }
}
