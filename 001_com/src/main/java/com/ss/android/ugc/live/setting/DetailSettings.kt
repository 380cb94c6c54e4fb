/*
 * Exposes detail-page, follow-tab, monitoring and interaction switches as static getters. Each
 * getter treats the Setting object as SettingInternal, then calls setting() with a key, the
 * value's Java class, a default and the sticky flag. Results are forced non-null with !!, so a
 * null from setting() surfaces as a NullPointerException at the caller.
 */
package com.ss.android.ugc.live.setting

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingInternal
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.live.setting.model.AuthorizeAwemeControlInfo
import com.ss.android.ugc.live.setting.model.SyncAwemeControlInfo

object DetailSettings {
    @SettingPanel(description = "是否允许详情页刷新数据")
    @JvmStatic
    fun ENABLE_DETAIL_REFRESH(): Boolean {
        val internal: SettingInternal = Setting
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean class rather than the
        // primitive one, which matches the nullable value setting() returns.
        return setting("enable_detail_refresh", Boolean::class.javaObjectType, true, internal.isSticky())!!
    }

    @SettingPanel(description = "关注tab红点接入推荐")
    @JvmStatic
    fun FOLLOW_TAB_RED_POINT_ENABLE_RECOMMEND(): Int {
        val internal: SettingInternal = Setting
        // Passes 0 as the default.
        return setting("follow_tab_red_point_enable_recommend", Int::class.javaObjectType, 0, internal.isSticky())!!
    }


    @SettingPanel(description = "关注tab红点支持服务端下发消除")
    @JvmStatic
    fun FOLLOW_TAB_RED_POINT_ENABLE_SERVER_REMOVE(): Boolean {
        val internal: SettingInternal = Setting
        return setting("follow_tab_red_point_enable_server_remove", Boolean::class.javaObjectType, false, internal.isSticky())!!
    }

    @SettingPanel(description = "Alive 总开关")
    @JvmStatic
    fun ALIVE_IS_MONITOR_ENABLE(): Int {
        val internal: SettingInternal = Setting
        return setting("alive_is_monitor_enable", Int::class.javaObjectType, 0, internal.isSticky())!!
    }

    @SettingPanel(description = "Alive 上默认报数据的频控，单位为秒")
    @JvmStatic
    fun ALIVE_DEFAULT_SEND_DATA_INTERVAL(): Long {
        val internal: SettingInternal = Setting
        // The panel description counts this in seconds, so 7200L is two hours.
        return setting("alive_default_send_data_interval", Long::class.javaObjectType, 7200L, internal.isSticky())!!
    }

    /**
     * 发送进程启动信息的最大数量
     */
    @SettingPanel(description = "Alive 一次最多发送的 进程启动信息的条数")
    @JvmStatic
    fun ALIVE_MAX_SEND_START_INFO_NUM(): Int {
        val internal: SettingInternal = Setting
        // Caps how many process start records go out in one send, with 100 as the default.
        return setting("alive_max_send_start_info_num", Int::class.javaObjectType, 100, internal.isSticky())!!
    }

    @SettingPanel(description = "是否允许详情页跟手滑动退出")
    @JvmStatic
    fun DETAIL_ENABLE_SLIDE_FINISH_WITH_FINGER(): Boolean {
        val internal: SettingInternal = Setting
        return setting("detail_enable_slide_finish_with_finger", Boolean::class.javaObjectType, false, internal.isSticky())!!
    }

    @JvmStatic
    fun BLOCK_TIPS(): String {
        val internal: SettingInternal = Setting
        // Uses String::class.java, since String has no primitive form, unlike the Boolean, Int and
        // Long getters.
        return setting("block_user_notice", String::class.java, "", internal.isSticky())!!
    }

    @SettingPanel(description = "抖火互动控制")
    @JvmStatic
    fun AUTHORIZE_AWEME_CONTROL_INFO(): AuthorizeAwemeControlInfo {
        val internal: SettingInternal = Setting
        // A fresh AuthorizeAwemeControlInfo is built on every call as the default argument, even
        // when a stored value is returned.
        return setting("authorize_aweme_control_info", AuthorizeAwemeControlInfo::class.java, AuthorizeAwemeControlInfo(), internal.isSticky())!!
    }

    @SettingPanel(description = "抖火互动控制")
    @JvmStatic
    fun SYNC_AWEME_CONTROL_INFO(): SyncAwemeControlInfo {
        val internal: SettingInternal = Setting
        // Shares the panel description with the getter above but reads its own key and model type.
        return setting("sync_aweme_control_info", SyncAwemeControlInfo::class.java, SyncAwemeControlInfo(), internal.isSticky())!!
    }

    @SettingPanel(description = "Vigo显示回关")
    @JvmStatic
    fun VIGO_FOLLOW_BACK_ENABLE(): Int {
        val internal: SettingInternal = Setting
        return setting("vigo_follow_back_tag_enable", Int::class.javaObjectType, 0, internal.isSticky())!!
    }
}
