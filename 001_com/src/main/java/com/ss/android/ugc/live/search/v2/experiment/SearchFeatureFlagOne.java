/*
 * Boolean client data source that returns false as its default value.
 */
package com.ss.android.ugc.live.search.v2.experiment;

public class SearchFeatureFlagOne extends com.bytedance.dataplatform.BooleanClientDataSource {
    @Override
    public Boolean getDefault() {
        return false;
    }
}
