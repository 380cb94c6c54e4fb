/*
 * Client integer experiment data source that reports itself enabled only when AppConfig2.IS_I18N
 * is true.
 */
package com.ss.android.ugc.login;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class I18nLoginExperiment extends IntegerClientDataSource {

    @Override
    public boolean isEnable() {
        return AppConfig2.IS_I18N;
    }
}
