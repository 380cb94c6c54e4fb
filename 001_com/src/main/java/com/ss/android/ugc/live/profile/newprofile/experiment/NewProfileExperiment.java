package com.ss.android.ugc.live.profile.newprofile.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Declares no members of its own; all behaviour comes from IntegerClientDataSource.
 */
public class NewProfileExperiment extends IntegerClientDataSource {
}
