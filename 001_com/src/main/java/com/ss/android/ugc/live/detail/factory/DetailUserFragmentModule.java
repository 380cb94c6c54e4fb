/*
 * Registers a PerFragment-scoped subcomponent that injects DetailUserFragment, installing only
 * DetailFragmentModule3.SimpleLiveBlockModule.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.ui.DetailUserFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DetailUserFragmentModule.DetailUserFragmentSubcomponent.class})
public abstract class DetailUserFragmentModule {
	@Subcomponent(modules = {DetailFragmentModule3.SimpleLiveBlockModule.class})
	@PerFragment
	public interface DetailUserFragmentSubcomponent extends AndroidInjector<DetailUserFragment> {

		// create receives the DetailUserFragment and yields the injector that fills that
		// fragment's fields.
		@Subcomponent.Factory
		interface Factory2 extends AndroidInjector.Factory<DetailUserFragment> {
		}
	}
}
