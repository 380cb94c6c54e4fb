/*
 * Creates the scoped Dagger subcomponent for TopicCollectionActivity from the two v2 search
 * modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.topic.TopicCollectionActivity;
import com.ss.android.ugc.live.search.v2.di.SearchModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TopicCollectionActivityModule.TopicCollectionActivitySubcomponent.class})
public abstract class TopicCollectionActivityModule {

    @PerActivity
    @Subcomponent(modules = {SearchModule2.class, com.ss.android.ugc.live.search.v2.di.SearchActivityModule.class})
    public interface TopicCollectionActivitySubcomponent extends AndroidInjector<TopicCollectionActivity> {
        @Subcomponent.Factory
        interface TopicCollectionActivitySubcomponentFactory extends AndroidInjector.Factory<TopicCollectionActivity> {
        }
    }
}
