/*
 * Boolean client data source whose getDefault always returns true.
 */
package com.ss.android.ugc.live.detail.poi.experiment;

import com.bytedance.dataplatform.BooleanClientDataSource;

public class PoiDefaultFlag extends BooleanClientDataSource {
    @Override
    public Boolean getDefault() {
        return true;
    }
}
