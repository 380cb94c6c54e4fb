/*
 * Boolean client data source that overrides its default value to false.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.BooleanClientDataSource;

public class FalseDefaultExperiment extends BooleanClientDataSource {

    @Override
    public Boolean getDefault() {
        return false;
    }
}
