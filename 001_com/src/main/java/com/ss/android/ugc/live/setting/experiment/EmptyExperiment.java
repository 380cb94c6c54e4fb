/*
 * Integer client data source that overrides nothing and keeps all inherited behaviour.
 */
package com.ss.android.ugc.live.setting.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class EmptyExperiment  extends IntegerClientDataSource {
}
