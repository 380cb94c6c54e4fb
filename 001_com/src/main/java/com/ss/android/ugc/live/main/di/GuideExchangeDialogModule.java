/*
 * Registers a Dagger subcomponent that injects GuideExchangeDialog. BindModule supplies its extra
 * bindings, and each dialog instance gets its own graph.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.manager.bind.GuideExchangeDialog;
import com.ss.android.ugc.live.manager.bind.di.BindModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GuideExchangeDialogModule.GuideExchangeDialogSubcomponent.class})
public abstract class GuideExchangeDialogModule {

    public GuideExchangeDialogModule() {
    }

    // The dialog uses the PerFragment scope like the fragment subcomponents, so its scoped
    // bindings live as long as this subcomponent.
    @Subcomponent(modules = {BindModule.class})
    @PerFragment
    public interface GuideExchangeDialogSubcomponent extends AndroidInjector<GuideExchangeDialog> {
        @Subcomponent.Factory
        interface GuideExchangeDialogSubcomponentFactory extends AndroidInjector.Factory<GuideExchangeDialog> {
        }
    }
}
