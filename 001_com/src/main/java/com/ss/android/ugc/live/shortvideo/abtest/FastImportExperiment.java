package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Empty subclass whose behaviour comes entirely from IntegerClientDataSource.
 */
public class FastImportExperiment extends IntegerClientDataSource {
}
