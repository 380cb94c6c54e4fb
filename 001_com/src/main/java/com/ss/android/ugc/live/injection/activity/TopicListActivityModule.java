/*
 * Gives TopicListActivity a per-activity Dagger subcomponent whose extra bindings come from
 * TopicListModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.topic.TopicListActivity;
import com.ss.android.ugc.live.newdiscovery.topic.di.TopicListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TopicListActivityModule.TopicListActivitySubcomponent.class})
public abstract class TopicListActivityModule {

    @PerActivity
    @Subcomponent(modules = {TopicListModule.class})
    public interface TopicListActivitySubcomponent extends AndroidInjector<TopicListActivity> {
        @Subcomponent.Factory
        interface TopicListActivitySubcomponentFactory extends AndroidInjector.Factory<TopicListActivity> {
        }
    }
}
