/*
 * Declares a fragment-scoped Dagger subcomponent that injects CollectionHashTagFragment using the
 * bindings in CollectionHashTagModule.Providers. Its nested Factory2 creates that subcomponent
 * from the fragment instance it is about to inject.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.hashtag.collection.CollectionHashTagFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CollectionHashTagFragmentModule.CollectionHashTagFragmentSubcomponent.class)
public abstract class CollectionHashTagFragmentModule {


    /**
     * PerFragment ties the scoped bindings of Providers, such as the adapter and the repository,
     * to the lifetime of one subcomponent.
     */
    @PerFragment
    @Subcomponent(modules = CollectionHashTagModule.Providers.class)
    public interface CollectionHashTagFragmentSubcomponent extends AndroidInjector<CollectionHashTagFragment> {

        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<CollectionHashTagFragment> {
        }
    }
}
