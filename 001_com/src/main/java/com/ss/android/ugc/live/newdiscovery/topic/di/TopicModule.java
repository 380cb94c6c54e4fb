/*
 * Declares the fragment-scoped subcomponent that injects TopicListFragment using
 * TopicListFragmentModule, with a nested factory Dagger uses to create it.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.topic.TopicListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = TopicModule.TopicSubcomponent.class)
public abstract class TopicModule {
    /**
     * Bindings carrying the PerFragment scope live once per TopicListFragment subcomponent.
     */
    @PerFragment
    @Subcomponent(modules = TopicListModule.TopicListFragmentModule.class)
    public interface TopicSubcomponent extends AndroidInjector<TopicListFragment> {

        @Subcomponent.Factory
        interface TopicSubcomponentFactory extends AndroidInjector.Factory<TopicListFragment> {
        }
    }
}
