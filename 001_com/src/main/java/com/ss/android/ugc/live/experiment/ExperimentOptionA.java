/*
 * An integer client-side experiment source that gives 1 by default and for group 1, and 0 for
 * group 2. It is active only when AppConfig2.IS_I18N is false.
 */
package com.ss.android.ugc.live.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;

import com.ss.android.ugc.core.config.AppConfig2;

public class ExperimentOptionA extends IntegerClientDataSource {
    @Override
    public Integer getDefault() {
        return 1;
    }

    public Integer getGroup1() {
        return 1;
    }

    public Integer getGroup2() {
        return 0;
    }

    @Override
    public boolean isEnable() {
        return !AppConfig2.IS_I18N;
    }

}
