/*
 * Supplies a Boolean data source whose default follows AppConfig2.IS_I18N.
 */
package com.ss.android.ugc.browser.live.settings;

import com.bytedance.dataplatform.BooleanClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class DefaultBooleanSetting extends BooleanClientDataSource {
    @Override
    public Boolean getDefault() {
        return AppConfig2.IS_I18N;
    }
}
