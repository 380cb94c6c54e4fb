/*
 * Mutable pair of an int type and a list of chat messages. The constructor and setData store the
 * given list reference as is, and the public fields can also be changed directly.
 */
package com.ss.android.chat.message.di;

import com.ss.android.chat.message.IChatMessage;

import java.util.List;

public class ChatMessageGroup {
    public List<IChatMessage> data;

    public int type;

    public List<IChatMessage> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(List<IChatMessage> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChatMessageGroup(int type, List<IChatMessage> data) {
        this.type = type;
        this.data = data;
    }
}
