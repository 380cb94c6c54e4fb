/*
 * Dagger module that supplies a PublishNotifyServiceImpl as the PublishNotifyService for the
 * per-activity scope.
 */
package com.ss.android.ugc.live.follow.publish.notify;

import com.ss.android.ugc.core.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowPublishModule {

    @PerActivity
    @Provides
    public static PublishNotifyService providePublishNotifyService() {
        return new PublishNotifyServiceImpl();
    }
}
