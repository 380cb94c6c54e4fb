/*
 * Contract for the rocket feature: setup, checks for switch, install and bind state, a stream of
 * bind-state changes, and flags that gate bind, update and share UI. Phone-number updates go to a
 * separate UpdateListener, which is told why the mobile binding changed.
 */
package com.ss.android.ugc.core.rocketopen.api;

import io.reactivex.Observable;

public interface IRocket {

    void init();

    /**
     * 功能描述:开关是否为开启状态
     */
    boolean isRocketEnable();

    /**
     * 功能描述:是否安装 rocket
     */
    boolean isRocketInstall();
    /**
     * 功能描述:是否绑定了 rocket
     */
    boolean isRocketBind();

    /**
     * 功能描述:邦定状态改变事件
     */
    Observable<Boolean> rocketBindStatusChange();

    /**
     * 功能描述:是否永久解绑过 rocket
     */
    boolean isEverUnBind();

    boolean enableShowRocketBind();

    /**
     * 功能描述:phone 更新时的监听接口
     */
    UpdateListener update();

    boolean showRocketFriendInShare();

    boolean enableShowRocketUpdate();
    /**
     * Each reason carries a fixed string that getUserEnterType returns. For example, MOBILE_LOGIN
     * gives "new_user".
     */
    enum UpdateReason {
        MOBILE_CHANGE("change_phone"),
        MOBILE_LOGIN("new_user"),
        APP_LAUNCH("update_version");
        private String userEnterType;

        public String getUserEnterType() {
            return userEnterType;
        }

        UpdateReason(String userEnterType) {
            this.userEnterType = userEnterType;
        }
    }
    /**
     * Receives its own init call, mobile binding changes with the current switch state and a
     * reason, and feed entry.
     */
    interface UpdateListener {
        void init();

        void onMobileBindChange(String mobile, boolean rocketSwitchOpen,
                UpdateReason reason);

        void onEnterFeed();

    }
}
