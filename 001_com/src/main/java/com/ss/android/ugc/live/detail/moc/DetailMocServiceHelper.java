/*
 * Keeps the swipe and click state of a detail page for event reporting: the last item moved to, a
 * pending left or right click, the current direction, and whether the view counts as a draw.
 * setAsNext and onLeftRightClick update that state, and the getters turn it into action, event and
 * type strings.
 */
package com.ss.android.ugc.live.detail.moc;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;

public class DetailMocServiceHelper implements MocInteractionListener {
    private ActionType actionType;
    private boolean draw;
    /**
     * A value of -1 means no left or right click is waiting to be matched by setAsNext.
     */
    private long leftRightClickId = -1;
    private long preItemId;

    public ActionType getActionType() {
        return this.actionType;
    }

    public long getLeftRightClickId() {
        return this.leftRightClickId;
    }

    public long getPreItemId() {
        return this.preItemId;
    }

    public boolean isDraw() {
        return this.draw;
    }

    public String getRealAction() {
        return this.draw ? "draw" : "click";
    }

    public String getDrawType() {
        // LEFT is reported as "down" and RIGHT as "up"; UP and DOWN keep their own names, and a
        // null action type gives null.
        return this.actionType == null ? null : this.actionType == ActionType.LEFT ? ActionType.DOWN.getName() : this.actionType == ActionType.RIGHT ? ActionType.UP.getName() : this.actionType.getName();
    }

    public enum ActionType {
        UP("up"),
        DOWN("down"),
        LEFT("left"),
        RIGHT("right");
        
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        ActionType(String name) {
            this.name = name;
        }
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setIsDraw(boolean draw) {
        this.draw = draw;
    }

    public void setLeftRightClickId(long leftRightClickId) {
        this.leftRightClickId = leftRightClickId;
    }

    public void setPreItemId(long preItemId) {
        this.preItemId = preItemId;
    }

    public static String getMediaType(Media media) {
        return MediaTypeUtils.getMediaType(media);
    }

    public String getRealEvent(String event) {
        return getRealEvent(event, this.draw);
    }

    public String getRealEvent(FeedDataKey feedDataKey) {
        return feedDataKey == null ? "" : getRealEvent(feedDataKey.getLabel());
    }

    public String getType(ActionType actionType) {
        return actionType == null ? null : actionType.getName();
    }

    @Override
    public void onLeftRightClick(long itemId, ActionType actionType) {
        this.leftRightClickId = itemId;
        this.actionType = actionType;
    }

    public String getRealEvent(String event, boolean draw) {
        // With draw true, "feed" becomes "feed_draw"; a null event gives an empty string in either
        // case.
        return event == null ? "" : event + (draw ? "_draw" : "");
    }

    @Override
    public void setAsNext(long itemId, int type) {
        this.preItemId = itemId;
        // When the item moved to is the one that was just clicked left or right, the click's
        // direction is kept and the mark is cleared, so each click is matched only once.
        if (this.leftRightClickId != -1 && itemId == this.leftRightClickId) {
            this.leftRightClickId = -1L;
            return;
        }
        // Any other type value leaves the previous direction in place.
        if (type == 1) {
            this.actionType = ActionType.UP;
        } else if (type == -1) {
            this.actionType = ActionType.DOWN;
        }
    }
}
