/*
 * Holds one batch of fetched BaseMessages with its cursor, timestamp, fetch interval and monitor
 * id count, all public and unvalidated.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.ss.android.ugc.live.core.model.live.message.BaseMessage;

import java.util.List;

public class MessageList {
    public List<BaseMessage> list;
    public String cursor;
    public long timestamp;
    public long fetchInterval;
    public int monitorIdSize;
}
