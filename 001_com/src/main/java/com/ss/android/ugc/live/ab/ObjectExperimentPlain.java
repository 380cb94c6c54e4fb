package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.a_2;

/**
 * Adds no members; it behaves exactly as its superclass a_2.
 */
public class ObjectExperimentPlain extends a_2 {
}
