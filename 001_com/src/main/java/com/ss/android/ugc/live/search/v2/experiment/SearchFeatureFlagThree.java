/*
 * Boolean client data source that keeps the base class default unchanged.
 */
package com.ss.android.ugc.live.search.v2.experiment;

public class SearchFeatureFlagThree extends com.bytedance.dataplatform.BooleanClientDataSource {
}
