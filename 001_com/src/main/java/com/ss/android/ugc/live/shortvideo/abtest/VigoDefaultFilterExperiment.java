package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.BaseExperiment;

/**
 * Empty body, so it acts exactly as BaseExperiment does.
 */
public class VigoDefaultFilterExperiment extends BaseExperiment {

}
