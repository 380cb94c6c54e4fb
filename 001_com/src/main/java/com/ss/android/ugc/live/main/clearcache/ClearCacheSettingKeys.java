/*
 * Setting keys with defaults that gate and tune the clear-cache prompt. ClearCacheViewModel reads
 * the master flag, the interval in whole days, and two thresholds in megabytes, and RD_SHOW_CLEAR
 * skips the storage check.
 */
package com.ss.android.ugc.live.main.clearcache;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;

public interface ClearCacheSettingKeys {

    /**
     * 开发人员  直接展示
     */
    SettingKey<Boolean> RD_SHOW_CLEAR =
            new SettingKey<>("rd_show_clear", false).panel("调试使用", false);

    /**
     * 清理缓存开关（关了后永远不提示）
     */
    SettingKey<Boolean> CLEAR_CACHE_SHOW_FLAG =
            new SettingKey<>("clear_cache_show_flag", true).panel("清理缓存总开关", true);

    /**
     * 清理缓存展示间隔(天)
     */
    SettingKey<Long> CLEAR_CACHE_SHOW_INTERVAL =
            new SettingKey<>("clear_cache_show_interval", 10L).panel("清理缓存弹框展示间隔,单位:天", 10L);

    /**
     * 存储能用的阈值（默认500m)
     */
    SettingKey<Long> MAX_AVAILABLE_MEMORY_SIZE =
            new SettingKey<>("max_available_memory_size", 500L);

    /**
     * cache/草稿箱文件夹的缓存阈值（默认300M)
     */
    SettingKey<Long> MAX_CACHE_SIZE = new SettingKey<Long>("max_cache_size", 300L).panel(
            "缓存清理阈值,单位:M",
            300L
    );

    /**
     * 火苗充值弹窗的标题与内容
     */
    SettingKey<String> FLAME_RECHARGE_DIALOG_TITLE =
            new SettingKey<>("send_flame_with_diamond_popup_title", ResourceUtils.getString(R.string.ce5));
    /**
     * The defaults for both flame keys are read from string resources when this interface's fields
     * are initialized.
     */
    SettingKey<String> FLAME_RECHARGE_DIALOG_CONTENT =
            new SettingKey<>("send_flame_with_diamond_popup_contents", ResourceUtils.getString(R.string.ce4));
}
