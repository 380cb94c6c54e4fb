package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.BaseExperiment;

/**
 * Declares no members; BaseExperiment supplies everything.
 */
public class RecommendCoverExperiment extends BaseExperiment {
}
