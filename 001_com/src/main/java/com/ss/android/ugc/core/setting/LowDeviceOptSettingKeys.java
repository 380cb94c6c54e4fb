/*
 * Keys for low-end device optimizations, each an InvariantSettingKey whose value is fixed after
 * its first non-null read.
 */
package com.ss.android.ugc.core.setting;

/**
 * 用于管理部分低端机优化的影响的设置项
 */
public interface LowDeviceOptSettingKeys {

    SettingKey<Integer> ENABLE_FEED_COVER_360P = new InvariantSettingKey<>("enable_feed_cover_360p", 0)
            .panel("Feed页Cover使用360P", 1);
    /**
     * 后备缓存优化
     */
    SettingKey<Boolean> ENABLE_BACKUP_CACHE_OPT = new InvariantSettingKey<>("enable_backup_cache_opt", false)
            .panel("BackupCache优化", false);

    /**
     * x2c优化配置
     */
    SettingKey<X2CConfig> X2C_CONFIG = new InvariantSettingKey<>("x2c_config", new X2CConfig())
            .panel("x2c优化配置", new X2CConfig());

    /**
     * If debug mode is on at the first read, the debug value 1 is cached and this stays true
     * afterward.
     */
    static boolean show360P() {
        return ENABLE_FEED_COVER_360P.getValue() == 1;
    }

}
