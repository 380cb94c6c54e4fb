/*
 * Sticky integer client data source, enabled only when the international flag is false, that
 * declares two group getters.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class StickyTwoGroupExperiment extends IntegerClientDataSource {
    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    public boolean isEnable() {
        return !AppConfig2.IS_I18N;
    }

    /**
     * The getters return 0 and 1 and carry no override marker, so any reader of them lies
     * elsewhere.
     */
    public Integer getGroup1() {
        return 0;
    }

    public Integer getGroup2() {
        return 1;
    }
}
