/*
 * Integer client data source that exposes the fixed group values 0 and 1.
 */
package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class GroupIntExperiment extends IntegerClientDataSource {
    public int getGroup0() {
        return 0;
    }

    public int getGroup1() {
        return 1;
    }
}
