/*
 * Integer client data source whose default becomes 2 when the international flag is false and
 * stays the inherited default when it is true.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class I18nDefaultExperiment extends IntegerClientDataSource {

    @Override
    public Integer getDefault() {
        return AppConfig2.IS_I18N ? super.getDefault() : 2;
    }
}
