/*
 * Registers the PerActivity Dagger subcomponent that injects PageCellActivity. It installs the
 * fragment binding, bindings and activity modules.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.nav.cell.PageCellActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PageCellActivitySubcomponentModule.PageCellActivitySubcomponent.class})
public abstract class PageCellActivitySubcomponentModule {

	 @PerActivity
    @Subcomponent(modules = {PageCellFragmentBindingModule.class, PageCellBindingsModule.class, PageCellActivityModule.class})
    public interface PageCellActivitySubcomponent extends AndroidInjector<PageCellActivity> {

        // Dagger uses this factory to create one subcomponent per injected activity, seeded with
        // that activity.
        @Subcomponent.Factory()
        interface PageCellActivitySubcomponentFactory extends AndroidInjector.Factory<PageCellActivity> {
        }
    }

}
