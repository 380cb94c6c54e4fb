package com.ss.android.ugc.live.detail.ui.flamerank;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Declares no members of its own; all behaviour comes from IntegerClientDataSource.
 */
public class FlameRankExperiment extends IntegerClientDataSource {
}
