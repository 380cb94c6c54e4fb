/*
 * Registers a Dagger subcomponent that injects LiveRecordFragment from LiveRecordModule alone,
 * under fragment scope.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment;
import com.ss.android.ugc.live.profile.liverecord.di.LiveRecordModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = LiveRecordFragmentModule.LiveRecordFragmentSubcomponent.class
)
public abstract class LiveRecordFragmentModule {


  @Subcomponent(modules = LiveRecordModule.class)
  @PerFragment
  public interface LiveRecordFragmentSubcomponent extends AndroidInjector<LiveRecordFragment> {

    /**
     * dagger-android uses this factory to build the subcomponent for each fragment being injected.
     */
    @Subcomponent.Factory
    interface LiveRecordFragmentSubcomponentFactory extends Factory<LiveRecordFragment> {

    }
  }
}
