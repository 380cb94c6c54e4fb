package com.ss.android.ugc.live.profile.newprofile.experiment;

import com.bytedance.dataplatform.ExperimentBase;

/**
 * Declares no members of its own; all behaviour comes from ExperimentBase.
 */
public class NewProfileExperiment extends ExperimentBase {
}
