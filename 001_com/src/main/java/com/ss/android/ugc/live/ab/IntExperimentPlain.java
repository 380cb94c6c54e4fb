package com.ss.android.ugc.live.ab;

import com.bytedance.dataplatform.k;

/**
 * Adds no members; it behaves exactly as its superclass k.
 */
public class IntExperimentPlain extends k {
}
