/*
 * Declares the Dagger subcomponent that injects RelationGrantDialog under per-fragment scope, with
 * the bindings of VcdGrantViewModelModule. The nested factory lets dagger.android build a
 * subcomponent for each dialog instance it injects.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.vcdgrant.ui.RelationGrantDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {RelationGrantDialogModule.RelationGrantDialogSubcomponent.class})
public abstract class RelationGrantDialogModule {

    @Subcomponent(modules = VcdGrantViewModelModule.class)
    @PerFragment
    public interface RelationGrantDialogSubcomponent extends AndroidInjector<RelationGrantDialog> {

        @Subcomponent.Factory
        interface RelationGrantDialogSubcomponentFactory extends AndroidInjector.Factory<RelationGrantDialog> {
        }
    }
}
