package com.ss.android.ugc.core.model.chat;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * A group chat as the chat screens see it.
 */
public interface IChatGroupItem extends Parcelable {
    String getSessionId();

    int getStatus();

    int getType();

    long getOwner();

    String getName();

    String getNotice();

    Map<String, String> getExtra();

    String getPortraitStr();

    List<Long> getUserList();
}
