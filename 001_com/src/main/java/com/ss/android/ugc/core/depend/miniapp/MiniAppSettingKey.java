/*
 * Declares the setting keys the mini-app code reads: preload configs, per-app fallback entries,
 * the native UI list and its toggle, and the delay-init flags. Each key pairs a settings name with
 * a class or a default value. The fallback list also needs a TypeToken, because its generic
 * element type cannot be given as a Class.
 */
package com.ss.android.ugc.core.depend.miniapp;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.List;

public interface MiniAppSettingKey {


    SettingKey<MiniAppPreloadConfig[]> MINI_APP_PRELOAD_CONFIG = new SettingKey<>("hts_micro_app_preload_settings", MiniAppPreloadConfig[].class);

    List<MiniAppFallbackConfig> DEFAULT_FALLBACK_CONFIG = new ArrayList<>();
    SettingKey<List<MiniAppFallbackConfig>> MINI_APP_FALLBACK_CONFIG = new SettingKey<List<MiniAppFallbackConfig>>("hts_micro_app_fallback_settings", DEFAULT_FALLBACK_CONFIG)
            .typeToken(new TypeToken<List<MiniAppFallbackConfig>>() {}.getType());

    SettingKey<ArrayList<String>> MINI_APP_NATIVE_UI_CONFIG = new SettingKey<ArrayList<String>>("hts_micro_app_native_ui_settings", new ArrayList<>());
    SettingKey<Boolean> USE_NATIVE_UI = new SettingKey<Boolean>("hts_micro_app_use_native_ui", false);

    SettingKey<MiniAppDelayInitConfig> MINI_APP_DELAY_INIT_CONFIG = new SettingKey<>("hts_micro_app_delay_init_settings", MiniAppDelayInitConfig.class);
}
