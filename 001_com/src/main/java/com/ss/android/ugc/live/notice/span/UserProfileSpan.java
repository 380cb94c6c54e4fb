/*
 * Clickable user-name span that opens a profile and logs analytics. It holds either a full IUser
 * or just a user id, plus an optional notice, an optional gossip item, an event type defaulting to
 * "message", and a moc flag. onClick first navigates, using the IUser when present and the id
 * otherwise. It then logs notice events when NoticeValidator accepts the notice, and finally logs
 * gossip events when a gossip item has been set.
 */
package com.ss.android.ugc.live.notice.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.BaseGossipViewHolder;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;

public class UserProfileSpan extends ClickableSpan {

    public IUser getUser() {
        return this.user;
    }

    public long getUserId() {
        return this.userId;
    }

    private Context context;
    private GossipItem gossip;
    private String eventType;
    /**
     * False unless the four-argument constructor sets it; it is passed to
     * NoticeEventUtils.mocCellClick.
     */
    private boolean mocFlag;
    private NotificationItem notice;

    /**
     * Null when the id-only constructor is used, which makes onClick take the id-based profile
     * route.
     */
    private IUser user;
    private long userId;

    public UserProfileSpan(long userId, Context context, NotificationItem notice) {
        this.eventType = "message";
        this.context = context;
        this.userId = userId;
        this.notice = notice;
    }

    public UserProfileSpan(IUser user, Context context) {
        this(user, context, null);
    }

    /**
     * Reads user.getId(), so user must be non-null here; userId starts as a copy of that id.
     */
    public UserProfileSpan(IUser user, Context context, NotificationItem noticeItem) {
        this.eventType = "message";
        this.context = context;
        this.user = user;
        this.userId = user.getId();
        this.notice = noticeItem;
    }

    public UserProfileSpan(IUser user, Context context, NotificationItem notice, Boolean mocFlag) {
        this(user, context, notice);
        // Unboxed, so a null Boolean throws NullPointerException.
        this.mocFlag = mocFlag.booleanValue();
    }

    public void setEventType(String event_type) {
        this.eventType = event_type;
    }

    public void setGossip(GossipItem gossip) {
        this.gossip = gossip;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * Changes only the id. When a user object is set, navigation still uses that object, while the
     * logged events use this id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        if (this.user == null) {
            // The id-only route supplies an empty string and "message" for the extra arguments
            // that goToProfile takes with an id.
            NoticeViewUtils.goToProfile(this.context, this.userId, "", "message", "message");
        } else {
            NoticeViewUtils.goToProfile(this.context, this.user);
        }
        // Logging is gated on NoticeValidator; the null check below still maps a missing notice to
        // type 0 if the validator lets one through.
        if (NoticeValidator.isValid(this.notice)) {
            long noticeType;
            Context context = this.context;
            String eventType = this.eventType;
            long userId = getUserId();
            if (this.notice == null) {
                noticeType = 0L;
            } else {
                noticeType = this.notice.getType();
            }
            EventLogger.onEvent(context, "other_profile", eventType, userId, noticeType);
            NoticeEventUtils.mocCellClick(this.context, this.notice, "click_user_name", this.mocFlag);
        }
        // This branch reads this.user for the V3 event and mobProfile, so a span given a gossip
        // item must also carry a user. The first event uses getUserId(), the second
        // this.user.getId().
        if (this.gossip != null) {
            EventFactory.newEvent("following", "cell_click", getUserId()).extraValue(this.gossip.getType()).submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", "gossip").put("type", this.gossip.getType()).put("user_id", this.user.getId()).submit("cell_click");
            BaseGossipViewHolder.mobProfile("name", this.user, this.gossip);
        }
    }
}
