/*
 * Subclass of IntegerClientDataSource that adds no members; all behavior comes from the base
 * class.
 */
package com.ss.android.ugc.live.detail.style;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class DetailExperiment extends IntegerClientDataSource {
}
