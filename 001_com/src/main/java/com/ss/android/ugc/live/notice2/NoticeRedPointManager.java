/*
 * Tracks unread-notice state pushed over the websocket and hands it to registered listeners. After
 * init() registers a parser and this object for NOTICE messages, each message that arrives while
 * the user is logged in is stored and folded into two sticky flags, a red point and a bubble, and
 * then passed to every listener. Messages only raise the flags. clearBubble and clearRedPoint only
 * lower them, and clearRedPoint also drops the stored data.
 */
package com.ss.android.ugc.live.notice2;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessageData;

import java.util.HashSet;
import java.util.Set;

public class NoticeRedPointManager implements IWSMessageListener<NoticeCountMessageData> {
    private boolean showBubble;
    private boolean hasRedPoint;
    private final IWSMessageManager messageManager;
    private final IUserCenter userCenter;
    private NoticeCountMessageData noticeData;
    /**
     * Stays null until the first registration creates it. As a HashSet it ignores a listener added
     * twice and calls listeners in no fixed order.
     */
    private Set<RedPointListener> redPointListeners;

    public void clearBubble() {
        this.showBubble = false;
    }

    public boolean isShowBubble() {
        return this.showBubble;
    }

    public boolean isShowRedPoint() {
        return this.hasRedPoint;
    }

    public void clearRedPoint() {
        this.showBubble = false;
        this.hasRedPoint = false;
        this.noticeData = null;
        // Listeners receive null here, so they must treat a null payload as everything being
        // cleared.
        notifyRedPointListeners(this.noticeData);
    }

    public NoticeCountMessageData getNoticeData() {
        // Stored data is thrown away once the user is logged out, so it stays null after a later
        // login until the next message arrives.
        if (!this.userCenter.isLogin()) {
            this.noticeData = null;
        }
        return this.noticeData;
    }

    public NoticeRedPointManager(IWSMessageManager messageManager, IUserCenter userCenter) {
        this.messageManager = messageManager;
        this.userCenter = userCenter;
    }

    public void init() {
        this.messageManager.addParser(new SingleMessageParser<>(MessageType.NOTICE, NoticeCountMessageData.class));
        this.messageManager.registerMessageListener(MessageType.NOTICE, this);
    }

    public void unregisterNoticeRedPointListener(RedPointListener listener) {
        if (!(listener == null || this.redPointListeners == null)) {
            this.redPointListeners.remove(listener);
        }
    }

    @Override
    public void onMessage(NoticeCountMessageData data) {
        // A message that arrives while logged out is dropped: the data and flags stay as they were
        // and no listener is called.
        if (this.userCenter.isLogin()) {
            this.noticeData = data;
            updateRedPoint(this.noticeData);
        }
    }

    public void registerNoticeRedPointListener(RedPointListener listener) {
        if (listener != null) {
            if (this.redPointListeners == null) {
                this.redPointListeners = new HashSet<>();
            }
            this.redPointListeners.add(listener);
        }
    }

    private void updateRedPoint(NoticeCountMessageData data) {
        if (data != null) {
            // A later message with isHasNew false leaves an earlier true in place; only
            // clearRedPoint resets the flag.
            if (data.isHasNew()) {
                this.hasRedPoint = true;
            }
            // A notice list with even one item raises the bubble. A null or empty list leaves the
            // bubble as it was, though listeners are still notified.
            if (data.getNoticeList() != null && data.getNoticeList().size() != 0) {
                this.showBubble = true;
            }
            notifyRedPointListeners(data);
        }
    }

    private void notifyRedPointListeners(NoticeCountMessageData data) {
        if (this.redPointListeners != null && !this.redPointListeners.isEmpty()) {
            for (RedPointListener listener : this.redPointListeners) {
                listener.onNoticeRedPointDataUpdate(data);
            }
        }
    }

    public interface RedPointListener {
        void onNoticeRedPointDataUpdate(NoticeCountMessageData data);
    }
}
