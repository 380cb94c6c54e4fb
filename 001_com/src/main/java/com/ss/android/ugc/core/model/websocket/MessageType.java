/*
 * Maps a websocket frame's numeric service and method to a named message kind, and gives each kind
 * a string name for subscribers; lookup goes from the number pair to the constant.
 */
package com.ss.android.ugc.core.model.websocket;

/**
 * Websocket message kinds: each is a (service, method) pair on the frame and a method name for
 * web pages that subscribe by name.
 */
public enum MessageType {
    WS_TEST(0, 1, "ws_test"),
    NOTICE(1, 1, "notice"),
    POPUP(1, 2, "popup"),
    APP_TOAST(1, 3, "app_toast"),
    SHARE_IMG(1, 4, "share_img"),
    ROOM_START(1, 5, "room_start"),
    USERGRADE_UPGRADE(1, 6, "usergrade_upgrade"),
    VIDEO_PENDANT_MESSAGE(1, 7, "video_pendant_message"),
    VIDEO_PERMANENT_WIDGET_MESSAGE(1, 8, "video_permanent_widget_message"),
    VIGO_FLASH_FIRST_FOLLOW_POP_UP(1, 9, "vigo_flash_first_follow_pop_up"),
    VIGO_FLASH_POPUP_MESSAGE(1, 10, "vigo_flash_popup_message"),
    VIGO_REALTIME_MSG(1, 11, "vigo_realtime_msg"),
    GET_SETTING(2, 1, "get_setting"),
    PULL_SETTINGS(2, 2, "pull_settings"),
    UPDATE_SETTINGS(2, 3, "update_settings"),
    CLOUD_COMMAND(3, 1, "cloud_command"),
    IM_MSG(4, 1, "im_msg"),
    IM_STRANGER_MSG(4, 2, "im_stranger_msg"),
    VIGO_IM_MSG(5, 1, "vigo_im_msg"),
    VIGO_IM_STRANGER_MSG(5, 2, "vigo_im_stranger_msg");

    private final int service;
    private final int method;
    private final String wsMethod;

    MessageType(int service, int method, String wsMethod) {
        this.service = service;
        this.method = method;
        this.wsMethod = wsMethod;
    }

    public int getService() {
        return service;
    }

    public int getMethod() {
        return method;
    }

    public String getWsMethod() {
        return wsMethod;
    }

    /**
     * Both numbers must match, because service alone does not identify a kind; for example NOTICE
     * and POPUP share service 1.
     */
    public boolean is(int service, int method) {
        return this.service == service && this.method == method;
    }

    /**
     * Scans values() in declaration order. Every (service, method) pair in the table is distinct,
     * so at most one constant matches; (1, 2) gives POPUP. An unknown pair such as (6, 1) gives
     * null, which callers must check.
     */
    public static MessageType from(int service, int method) {
        for (MessageType type : values()) {
            if (type.is(service, method)) {
                return type;
            }
        }
        return null;
    }
}
