/*
 * An empty Dagger module; it declares no bindings of its own.
 */
package com.ss.android.ugc.live.experiment;

import dagger.Module;

@Module
public abstract class ExperimentModule {
}
