/*
 * Setting keys read by block code, each pairing a setting name with its default value.
 */
package com.ss.android.ugc.core.lightblock;

import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.config.AppConfig2;

public interface LightBlockSettings {
    /**
     * Defaults to false, like the async-inflate and scroll-wait keys, while the random-delay key
     * defaults to true.
     */
    SettingKey<Boolean> ENABLE_SYSTEM_TRACE = new InvariantSettingKey<>("enable_system_trace", false);

    SettingKey<Boolean> ENABLE_BLOCK_INIT_RANDOM_DELAY = new InvariantSettingKey<>("enable_block_init_random_delay", true);


    //详情页其他优化
    SettingKey<DetailOtherOptimize> ENABLE_DETAIL_OTHER_OPTIMIZE = new InvariantSettingKey<>("enable_detail_other_optimize", new DetailOtherOptimize());

    //详情页视图复用
    SettingKey<Boolean> ENABLE_DETAIL_VIEW_RECYCLE = new InvariantSettingKey<>("enable_detail_view_recycle", !AppConfig2.IS_I18N);

    /**
     * Defaults to false.
     */
    SettingKey<Boolean> ENABLE_DETAIL_VIEW_ASYNC_INFLATER = new InvariantSettingKey<>("enable_detail_view_async_inflate", false);

    //开启Block滚动等待
    SettingKey<Boolean> STOP_CREATE_BLOCK_UNTIL_SCROLL_END = new InvariantSettingKey<>("stop_create_block_until_scroll_end", false);
}
