/*
 * Integer client data source whose default value is overridden to 0.
 */
package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class IntExperimentZeroDefaultAlt extends IntegerClientDataSource {
    @Override
    public Integer getDefault() {
        return 0;
    }
}
