package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Adds no members; it behaves exactly as its superclass IntegerClientDataSource.
 */
public class IntExperimentPlain extends IntegerClientDataSource {
}
