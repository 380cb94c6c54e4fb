/*
 * Mutable description of one gift effect to play. It holds the gift, message and effect ids, a
 * local resource path, the text and users to show, and the playback hints of priority, repeat
 * count and urgency. Every setter returns this so that calls can be chained. No input is checked;
 * unset numbers stay 0 and unset references stay null.
 */
package com.bytedance.android.livesdk.gift.effect.entry;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.TextEffect;

public class EffectInfo {
    private long giftId;
    private long msgId;

    private String resourceLocalPath;
    /**
     * Both display flags default to true, so callers must opt out of showing the message or the
     * panel; urgent defaults to false.
     */
    private boolean showMessage=true;
    private boolean showPanel=true;
    /**
     * Holds styled text kept apart from description; neither is derived from the other here.
     */
    private Spannable spannable;

    private String description;
    private TextEffect textEffect;
    private User fromUser;
    private User toUser;
    /**
     * Kept separate from giftId; nothing here links the two.
     */
    private long effectId;

    /**
     * Priority, repeat count and urgency are stored exactly as given. Their ranges and meaning are
     * left to whatever consumes the effect.
     */
    private int priority;
    private int repeatCount;
    private boolean urgent;

    public long getGiftId() {
        return giftId;
    }

    public String getResourceLocalPath() {
        return resourceLocalPath;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public boolean isShowPanel() {
        return showPanel;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public TextEffect getTextEffect() {
        return textEffect;
    }

    public User getFromUser() {
        return fromUser;
    }

    public String getDescription() {
        return description;
    }

    public long getEffectId() {
        return effectId;
    }

    public long getMsgId() {
        return msgId;
    }

    public User getToUser() {
        return toUser;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isUrgent() {
        return urgent;
    }

    /**
     * Example chain: new EffectInfo().setGiftId(id).setMsgId(msgId).setUrgent(true).
     */
    public EffectInfo setGiftId(long giftId) {
        this.giftId = giftId;
        return this;
    }

    public EffectInfo setResourceLocalPath(String resourceLocalPath) {
        this.resourceLocalPath = resourceLocalPath;
        return this;
    }

    public EffectInfo setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public EffectInfo setShowPanel(boolean showPanel) {
        this.showPanel = showPanel;
        return this;
    }

    public EffectInfo setSpannable(Spannable spannable) {
        this.spannable = spannable;
        return this;
    }

    public EffectInfo setTextEffect(TextEffect textEffect) {
        this.textEffect = textEffect;
        return this;
    }

    public EffectInfo setFromUser(User fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    public EffectInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public EffectInfo setEffectId(long effectId) {
        this.effectId = effectId;
        return this;
    }

    public EffectInfo setMsgId(long msgId) {
        this.msgId = msgId;
        return this;
    }

    public EffectInfo setToUser(User toUser) {
        this.toUser = toUser;
        return this;
    }

    public EffectInfo setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public EffectInfo setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public EffectInfo setUrgent(boolean urgent) {
        this.urgent = urgent;
        return this;
    }
}
