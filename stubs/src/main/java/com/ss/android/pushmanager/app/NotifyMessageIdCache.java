// Stand-in for the push SDK's cache of recently shown notification ids (not served by any registry).
package com.ss.android.pushmanager.app;

import java.util.LinkedList;

public class NotifyMessageIdCache {
    private final int maxSize;
    private final LinkedList<MessageId> ids = new LinkedList<>();

    public NotifyMessageIdCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void addId(MessageId messageId) {
        if (messageId == null) {
            return;
        }
        ids.remove(getId(messageId));
        ids.addLast(messageId);
        while (ids.size() > maxSize) {
            ids.removeFirst();
        }
    }

    public synchronized MessageId getId(MessageId messageId) {
        if (messageId == null) {
            return null;
        }
        for (MessageId id : ids) {
            if (id.id == messageId.id) {
                return id;
            }
        }
        return null;
    }

    public synchronized boolean isIdExist(MessageId messageId) {
        return getId(messageId) != null;
    }

    public class MessageId {
        public long id;
        public long time;
    }
}
