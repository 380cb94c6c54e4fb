/*
 * Outgoing chat row for a shared video, mirroring the receiver row: it has the same layout hg4 and
 * binds through a MediaContentViewHolder on the same view.
 */
package com.ss.android.chat.message.mediacontent;

import android.view.View;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.session.data.ChatGroupUtilKt;
import com.ss.android.ugc.boom.R;

public class SenderMediaViewHolder extends BaseSenderViewHolder {

  private MediaContentViewHolder mediaHolder;

  @Override
  protected int getLayoutId() {
    return R.layout.hg4;
  }

  public SenderMediaViewHolder(View view, ChatMessageViewModule chatMessageViewModule) {
    super(view, chatMessageViewModule);
    mediaHolder = new MediaContentViewHolder(view);
  }

  @Override
  protected void bindContent(View contentView, IChatMessage message) {
    MediaData data =  message.getMessageData().asData();
    String sessionId = null;
    Long groupOwnerId = null;

    // Only flame groups pass a session id and an owner id. The owner becomes 0 if the session or
    // its group item is missing; otherwise both values stay null.
    if(ChatGroupUtilKt.isFlameGroup(session)){
      sessionId = message.getSessionId();
      groupOwnerId = session == null || session.getChatGroupItem() == null ? 0 : session.getChatGroupItem().getOwner();
    }
    mediaHolder.bindContentView(data.getMedia(), contentView, sessionId, groupOwnerId);
  }
}
