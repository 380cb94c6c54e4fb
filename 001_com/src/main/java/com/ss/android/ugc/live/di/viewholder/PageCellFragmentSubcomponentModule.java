/*
 * Registers the PerFragment Dagger subcomponent that injects NavCellFragment. It installs the page
 * cell block map entries and the fragment module.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.nav.cell.NavCellFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PageCellFragmentSubcomponentModule.PageCellFragmentSubcomponent.class})
public abstract class PageCellFragmentSubcomponentModule {

	 @PerFragment
    @Subcomponent(modules = {PageCellBlockModule.class, com.ss.android.ugc.live.di.viewholder.PageCellFragmentModule.class})
    public interface PageCellFragmentSubcomponent extends AndroidInjector<NavCellFragment> {

        // Dagger builds one such subcomponent per injected fragment through this factory.
        @Subcomponent.Factory()
        interface PageCellFragmentSubcomponentFactory extends AndroidInjector.Factory<NavCellFragment> {
        }
    }

}
