/*
 * Reads a host list from the settings store under one key, with a two-host list passed as the
 * default.
 */
package com.ss.android.ugc.browser.live

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting

/**
 * 本机手机号的设置
 */
object LocalPhoneSettings {
    private val DEFAULT_HOST_LIST = listOf(
        "safe-host-one.example",
        "safe-host-two.example"
    )
    private val LOCAL_PHONE_SAFE_HOST = "local_phone_safe_host"

    /**
     * H5内本机手机号JSB的白名单域名名单
     */
    @SettingPanel(
        description = "LocalPhoneNo JSB白名单"
    )
    @JvmStatic
    fun safeHosts(): List<String>
            = setting(
    LOCAL_PHONE_SAFE_HOST,
    List::class.java,
    DEFAULT_HOST_LIST,
    Setting.isSticky
    )!!
}
