/*
 * Declares the quality and layout switches, and the crash portrait list, that the panel lists,
 * each with its server key, default value and Chinese panel description. The first ten are
 * InvariantSettingKey; the last two are plain SettingKey.
 */
package com.ss.android.ugc.core.setting;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.ab.SettingCrashPortrait;

import java.util.Collections;
import java.util.List;

public interface QualitySettingKeys {

    /**
     * The description reads "whether to replace LayoutInflater"; the two trailing strings label
     * the false choice (system LayoutInflater) and the true choice (replaced LayoutInflater).
     */
    SettingKey<Boolean> HOOK_LAYOUT_INFLATER = new InvariantSettingKey<>("hook_layout_inflater", false)
            .panel("是否替换 LayoutInflater", false, "false:系统 LayoutInflater", "true:替换后的 LayoutInflater");

    SettingKey<Boolean> HOOK_PROGRESS_BAR_CREATE = new InvariantSettingKey<>("hook_progress_bar_create", false)
            .panel("是否替换 ProgressBar 的创建", false);

    SettingKey<Boolean> VIEW_OVERDRAW_OPT = new InvariantSettingKey<>("view_overdraw_opt", false)
            .panel("是否开启过度绘制优化", false);

    SettingKey<Boolean> OPT_NEW_PROFILE = new InvariantSettingKey<>("opt_new_profile", false)
            .panel("是否使用优化后的个人页布局", false);

    SettingKey<Boolean> OPT_COMMUNITY_ACTIVITY = new InvariantSettingKey<>("opt_community_activity", false)
            .panel("是否使用优化后的圈子页布局", false);

    /**
     * The key and its panel entry each get their own default AsyncLayoutOption instance.
     */
    SettingKey<AsyncLayoutOption> ASYNC_LAYOUT_OPTION = new InvariantSettingKey<>("async_layout_option", new AsyncLayoutOption())
            .panel("异步布局配置", new AsyncLayoutOption());

    SettingKey<Boolean> SINGLE_FRAGMENT_ACTIVITY = new InvariantSettingKey<>("single_fragment_activity", false)
            .panel("SingleFragmentActivity 是否异步加载布局", false);

    SettingKey<Boolean> SINGLE_FRAGMENT_ACTIVITY_FRAGMENT = new InvariantSettingKey<>("single_fragment_activity_fragment", false)
            .panel("SingleFragmentActivity 的 Fragment 是否异步加载布局", false);

    SettingKey<Boolean> BLOCK_VIEW_ASYNC = new InvariantSettingKey<>("block_view_async", false)
            .panel("Block 是否异步创建 View", false);

    SettingKey<Boolean> USE_GODZILLA = new InvariantSettingKey<>("use_godzilla", false)
            .panel("是否使用 Godzilla 修复系统问题", false);

    SettingKey<Boolean> UPLOAD_APM_APP_LOG = new SettingKey<>("upload_apm_app_log", false)
            .panel("是否上报 APM 日志", false);

    /**
     * The TypeToken keeps the SettingCrashPortrait element type, which a plain List class loses to
     * erasure, so Gson can build the list items.
     */
    SettingKey<List<SettingCrashPortrait>> CRASH_PORTRAIT_CONFIG =
            new SettingKey<List<SettingCrashPortrait>>("crash_portrait_config", Collections.<SettingCrashPortrait>emptyList())
                    .typeToken(new TypeToken<List<SettingCrashPortrait>>() {
                    }.getType())
                    .panel("可捕获崩溃的特征配置", Collections.<SettingCrashPortrait>emptyList());
}
