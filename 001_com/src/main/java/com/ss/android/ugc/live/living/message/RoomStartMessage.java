/*
 * Websocket message for a room start. Fastjson fills the fields from the content, image_url,
 * instation_push_type and common keys, and getMessageType reports ROOM_START so the message can be
 * routed.
 */
package com.ss.android.ugc.live.living.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class RoomStartMessage implements IWSMessage {

  @JSONField(name = "content")
  private String content;

  /**
   * Stored under the avatar name although the JSON key is image_url.
   */
  @JSONField(name = "image_url")
  private String avatarImageUrl;

  @JSONField(name = "instation_push_type")
  private int instationPushType;

  @JSONField(name = "common")
  private RoomStartMessageCommon common;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getInstationPushType() {
    return instationPushType;
  }

  public void setInstationPushType(int instationPushType) {
    this.instationPushType = instationPushType;
  }

  public RoomStartMessageCommon getCommon() {
    return common;
  }

  public void setCommon(RoomStartMessageCommon common) {
    this.common = common;
  }

  @Override
  public MessageType getMessageType() {
    return MessageType.ROOM_START;
  }

  public long getRoomId() {
    // The room id lives in the nested common block; a message parsed without common gives 0
    // instead of throwing.
    return common == null ? 0 : common.getRoomId();
  }

  public String getAvatarImageUrl() {
    return avatarImageUrl;
  }

  public void setAvatarImageUrl(String avatarImageUrl) {
    this.avatarImageUrl = avatarImageUrl;
  }
}
