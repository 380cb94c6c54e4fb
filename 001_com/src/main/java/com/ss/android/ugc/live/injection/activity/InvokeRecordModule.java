/*
 * Registers a per-activity Dagger subcomponent that injects InvokeRecordActivity using
 * MusicInvokeModule and inherited parent bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.shortvideo.InvokeRecordActivity;
import com.ss.android.ugc.live.shortvideo.MusicInvokeModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {InvokeRecordModule.InvokeRecordSubcomponent.class})
public abstract class InvokeRecordModule {
    // Every binding the activity's injected fields need must come from MusicInvokeModule or an
    // ancestor component, or Dagger fails at compile time.
    @PerActivity
    @Subcomponent(modules = {MusicInvokeModule.class})
    public interface InvokeRecordSubcomponent extends AndroidInjector<InvokeRecordActivity> {
        @Subcomponent.Factory
        interface InvokeRecordSubcomponentFactory extends AndroidInjector.Factory<InvokeRecordActivity> {}
    }

}
