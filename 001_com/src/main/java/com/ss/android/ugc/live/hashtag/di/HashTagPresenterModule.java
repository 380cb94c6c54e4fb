/*
 * Dagger module that binds HashTagPresenter to a new LocalHashTagPresenter, marked @PerApplication
 * so one instance is reused within that scope.
 */
package com.ss.android.ugc.live.hashtag.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.hashtag.local.HashTagPresenter;
import com.ss.android.ugc.live.hashtag.local.LocalHashTagPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HashTagPresenterModule {
    @Provides
    @PerApplication
    public HashTagPresenter provideHashtagLocalPresenter() {
        return new LocalHashTagPresenter();
    }


}
