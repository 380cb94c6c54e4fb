/*
 * isEnable returns the AppConfig2.IS_I18N flag, so this integer client data source is active only
 * when that flag is true.
 */
package com.bytedance.android.livesdkproxy.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

// 仅在国际化版本启用
public class I18nEnabledFlag extends IntegerClientDataSource {

    @Override
    public boolean isEnable() {
        return AppConfig2.IS_I18N;
    }
}
