/*
 * Boolean client data source marked sticky through isSticky; everything else is inherited.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.BooleanClientDataSource;

public class StickyBooleanExperiment extends BooleanClientDataSource {
    @Override
    public boolean isSticky() {
        return true;
    }
}
