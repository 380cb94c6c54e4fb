/*
 * Declares the browser's remote settings as interface constants, so every field is implicitly
 * public static final and is built once, when the interface is first used. Each key is made from
 * its name and either a default or, for structured settings, a class to bind to; panel then gives
 * it a label and a value. The keys cover JS-bridge permission checks, gecko offline packages,
 * monitoring, cookies, the WebView pool and load-time thresholds.
 */
package com.ss.android.ugc.browser.live;

import com.ss.android.ugc.browser.live.config.HybridUrlConfig;
import com.ss.android.ugc.browser.live.config.WebMonitorConfig;
import com.ss.android.ugc.browser.live.config.WebQualityUploadKeys;
import com.ss.android.ugc.browser.live.config.WebViewPoolSettings;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting keys of the in-app browser; the first string is the key name, the second a target class
 * or a default.
 */
public interface WebViewKeys {
    /**
     * Every string key here defaults to an empty string, so readers must treat empty as unset.
     */
    SettingKey<String> AD_COOPERATION_LINK = new SettingKey<>("ad_cooperation_link", "")
            .panel("广告合作页地址", "");
    SettingKey<Boolean> ALLOW_HTML_VIDEO = new SettingKey<>("allow_html_video", true)
            .panel("网页是否允许播放视频", true);
    SettingKey<Boolean> ENABLE_COOKIE_MONITOR = new SettingKey<>("enable_cookie_monitor", false)
            .panel("是否监控WebView cookie", false);
    SettingKey<Boolean> ENABLE_INAPP_UPDATE = new SettingKey<>("enable_inapp_update", false)
            .panel("是否使用应用内升级", false);
    SettingKey<Boolean> ENABLE_JSB_NEW_PERMISSSION = new SettingKey<>("enable_jsb_new_permission", false)
            .panel("是否开启新的JSB权限校验", false);
    /** Above 0, JS methods are checked against the white lists. */
    SettingKey<Integer> FORCE_JS_PERMISSION = new SettingKey<>("force_js_permission", 0)
            .panel("是否强制校验JS方法权限", 0);
    /**
     * Class-bound keys have no default value and a null panel value; GeckoOfflineConfig replaces a
     * null with an empty HybridUrlConfig.
     */
    SettingKey<HybridUrlConfig> GECKO_CONFIG = new SettingKey<>("gecko_config", HybridUrlConfig.class)
            .panel("gecko离线包配置", null);
    /** Minutes between two gecko update checks. */
    SettingKey<Integer> GECKO_SETTING_INTERVAL = new SettingKey<>("gecko_setting_interval", 10)
            .panel("gecko检查更新间隔(分钟)", 10);
    /**
     * Bound to WebMonitorConfig; like the other class-bound keys it carries a null panel value.
     */
    SettingKey<WebMonitorConfig> HYBRID_MONITOR_CONFIG_SETTING = new SettingKey<>("hybrid_monitor_config", WebMonitorConfig.class)
            .panel("WebView监控配置", null);
    /**
     * The type argument is spelled out because the key holds List<String> while the default is an
     * ArrayList. A diamond before the chained panel call would infer its type from the arguments
     * alone. The key and its panel each get their own empty list.
     */
    SettingKey<List<String>> PROTECTED_METHOD_WHITE_LIST = new SettingKey<List<String>>("protected_method_white_list", new ArrayList<String>())
            .panel("protected JS方法白名单", new ArrayList<String>());
    SettingKey<List<String>> PUBLIC_METHOD_WHITE_LIST = new SettingKey<List<String>>("public_method_white_list", new ArrayList<String>())
            .panel("public JS方法白名单", new ArrayList<String>());
    SettingKey<Boolean> SYNC_WEBVIEW_COOKIE_MANUAL = new SettingKey<>("sync_webview_cookie_manual", false)
            .panel("是否手动同步WebView cookie", false);
    /** Milliseconds; loads slower than this are reported. */
    SettingKey<Long> WAP_LOAD_TIME_LIMIT_MOBILE = new SettingKey<>("wap_load_time_limit_mobile", 15000L)
            .panel("移动网络网页加载超时上报阈值", 15000L);
    /**
     * On wifi the threshold is 10000 ms, lower than the 15000 ms allowed on mobile networks.
     */
    SettingKey<Long> WAP_LOAD_TIME_LIMIT_WIFI = new SettingKey<>("wap_load_time_limit_wifi", 10000L)
            .panel("wifi网页加载超时上报阈值", 10000L);
    SettingKey<Boolean> WEBVIEW_DEFAULT_VIDEO_COVER = new SettingKey<>("webview_default_video_cover", false)
            .panel("网页视频是否使用默认封面", false);
    /** Base url that external links are wrapped in; empty means no wrapping. */
    SettingKey<String> WEBVIEW_DOMIN_SEC_LINK = new SettingKey<>("webview_domin_sec_link", "")
            .panel("安全链接校验地址", "");
    /**
     * Structured settings whose fields are filled by the SerializedName names in
     * WebViewPoolSettings and WebQualityUploadKeys.
     */
    SettingKey<WebViewPoolSettings> WEBVIEW_POOL_SETTINGS_SETTING_KEY = new SettingKey<>("webview_pool_settings", WebViewPoolSettings.class)
            .panel("WebView池配置", null);
    SettingKey<WebQualityUploadKeys> WEBVIEW_QUALITY_UPLAOD_KEYS_SETTING_KEY = new SettingKey<>("webview_quality_upload_keys", WebQualityUploadKeys.class)
            .panel("WebView质量上报字段", null);
    SettingKey<Boolean> WEBVIEW_REMOVE_HIDE_JS = new SettingKey<>("webview_remove_hide_js", false)
            .panel("是否去掉隐藏元素的JS", false);
    SettingKey<Boolean> WEBVIEW_RESOURCE_FIX = new SettingKey<>("webview_resource_fix", false)
            .panel("是否开启WebView资源修复", false);
    SettingKey<Boolean> WEB_VIEW_DEBUGGING = new SettingKey<>("web_view_debugging", false)
            .panel("是否开启WebView调试", true);
    /** Url of the script that ad pages load. */
    SettingKey<String> WEB_VIEW_JS_URL = new SettingKey<>("web_view_js_url", "")
            .panel("广告页注入JS地址", "");
}
