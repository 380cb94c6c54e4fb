package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.Experiment;

/**
 * Declares no members of its own; all behaviour comes from Experiment.
 */
public class NewKaraokeCameraExperment extends Experiment{
}
