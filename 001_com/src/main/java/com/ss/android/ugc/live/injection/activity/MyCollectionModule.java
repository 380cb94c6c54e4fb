/*
 * Registers a per-activity Dagger subcomponent that injects MyCollectionActivity with bindings
 * from CollectionHashTagModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MyCollectionModule.MyCollectionSubcomponent.class)
public abstract class MyCollectionModule {
    /**
     * The subcomponent's graph combines that module with everything the parent exposes; a key
     * missing from both stops the build rather than failing at runtime.
     */
    @PerActivity
    @Subcomponent(modules = {
            CollectionHashTagModule.class
    })
    public interface MyCollectionSubcomponent extends AndroidInjector<MyCollectionActivity> {

        @Subcomponent.Factory
        interface MyCollectionSubcomponentFactory extends AndroidInjector.Factory<MyCollectionActivity> {
        }

    }
}
