/*
 * Declares, through ContributesAndroidInjector, a PerFragment subcomponent that injects
 * NavCellFragment. It uses the page cell block and fragment modules and sits under the page cell
 * activity's subcomponent.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.nav.cell.NavCellFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class PageCellFragmentBindingModule {

	@PerFragment()
    @ContributesAndroidInjector(modules = { PageCellBlockModule.class, PageCellFragmentModule.class })
    public abstract NavCellFragment provideComSsAndroidUgcLiveNavCellPageCellFragment();

}
