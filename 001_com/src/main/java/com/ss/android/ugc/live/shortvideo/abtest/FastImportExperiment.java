package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.BaseExperiment;

/**
 * Empty subclass whose behaviour comes entirely from BaseExperiment.
 */
public class FastImportExperiment extends BaseExperiment {
}
