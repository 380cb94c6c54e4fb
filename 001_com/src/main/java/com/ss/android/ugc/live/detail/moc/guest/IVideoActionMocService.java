/*
 * Declares the bury, follow and like actions that a video action tracking service records from a
 * LightBlock, along with the caller's UserStatus. LikeActionType maps a like gesture to the action
 * name used in those events.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import com.ss.android.lightblock.LightBlock;

public interface IVideoActionMocService extends BaseGuestMocService {
    enum LikeActionType {
        DOUBLE_CLICK("double_like"),
        BTN_CLICK("btn_like");

        private String actionName;

        public String getActionName() {
            return actionName;
        }

        LikeActionType(String actionName) {
            this.actionName = actionName;
        }
    }

    void mocBury(UserStatus userStatus, LightBlock lightBlock);
    void mocFollow(UserStatus userStatus, LightBlock lightBlock);
    void mocLike(UserStatus userStatus, LikeActionType likeActionType, LightBlock lightBlock);
}
