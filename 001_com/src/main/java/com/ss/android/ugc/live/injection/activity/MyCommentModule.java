/*
 * Registers a per-activity Dagger subcomponent that injects MyCommentActivity from
 * MyCommentFragmentModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.detail.mycomment.MyCommentFragmentModule;
import com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MyCommentModule.MyCommentSubcomponent.class})
public abstract class MyCommentModule {

    @PerActivity
    @Subcomponent(modules = {MyCommentFragmentModule.class})
    public interface MyCommentSubcomponent extends AndroidInjector<MyCommentActivity> {
        // create binds the MyCommentActivity instance, which makes it injectable into objects
        // built from MyCommentFragmentModule within the same activity scope.
        @Subcomponent.Factory
        interface MyCommentSubcomponentFactory extends AndroidInjector.Factory<MyCommentActivity> {}
    }
}
