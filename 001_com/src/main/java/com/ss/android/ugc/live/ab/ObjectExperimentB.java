package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.BooleanClientDataSource;

/**
 * Adds no members; it behaves exactly as its superclass BooleanClientDataSource.
 */
public class ObjectExperimentB extends BooleanClientDataSource {
}
