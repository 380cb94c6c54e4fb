/*
 * Integer client data source that overrides its default value to 0.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class PlainZeroExperiment extends IntegerClientDataSource {

    @Override
    public Integer getDefault() {
        return 0;
    }
}
