package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Declares no members; IntegerClientDataSource supplies everything.
 */
public class RecommendCoverExperiment extends IntegerClientDataSource {
}
