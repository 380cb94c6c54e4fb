/*
 * Integer client data source that is enabled only when the international flag is false, and that
 * declares four group getters.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class GroupedFourExperiment extends IntegerClientDataSource {
    @Override
    public boolean isEnable() {
        // 国际化不生效
        return !AppConfig2.IS_I18N;
    }

    /**
     * The group getters return 0, 0, 1, 1 in order; they carry no override marker, so their use
     * lies outside this class.
     */
    public Integer getGroup1() {
        return 0;
    }

    public Integer getGroup2() {
        return 0;
    }


    public Integer getGroup3() {
        return 1;
    }

    public Integer getGroup4() {
        return 1;
    }
}
