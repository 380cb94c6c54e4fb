/*
 * Read-only view of one chat message: sender, ids, content, view and message type, creation time,
 * status and recall flag, plus the underlying Message and Message2 objects and a content
 * comparison.
 */
package com.ss.android.chat.message;

import com.bytedance.im.core.model.Message;
import com.ss.android.chat.model.Message2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IChatMessage {

  long getFromUserId();

  String getSendPage();

  long getServerMsgId();

  String getClientId();

  String getSessionId();

  String getContent();

  int getViewType();

  int getMessageType();

  long getCreateTime();

  int getStatus();

  boolean contentEqual(IChatMessage other);

  Message getOriginMessage();

  Message2 getMessageData();

  boolean isRecalled();

  /**
   * Source-only marker annotations for int values, kept only in source code.
   */
  @Retention(RetentionPolicy.SOURCE)
  public static @interface Type {
  }

  @Retention(RetentionPolicy.SOURCE)
  public static @interface Status {
  }
}
