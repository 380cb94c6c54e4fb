package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Empty body, so it acts exactly as IntegerClientDataSource does.
 */
public class VigoDefaultFilterExperiment extends IntegerClientDataSource {

}
