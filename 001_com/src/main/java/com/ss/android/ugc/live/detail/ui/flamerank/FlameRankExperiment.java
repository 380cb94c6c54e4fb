package com.ss.android.ugc.live.detail.ui.flamerank;

import com.bytedance.dataplatform.BaseExperiment;

/**
 * Declares no members of its own; all behaviour comes from BaseExperiment.
 */
public class FlameRankExperiment extends BaseExperiment {
}
