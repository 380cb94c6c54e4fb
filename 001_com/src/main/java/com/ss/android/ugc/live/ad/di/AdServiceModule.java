/*
 * Dagger module that supplies AdService as an AdActionServiceImpl built from a detail intent
 * factory and a dislike repository. It includes the feed data and dislike modules, which the same
 * graph can use to satisfy those parameters.
 */
package com.ss.android.ugc.live.ad.di;

import com.ss.android.ugc.core.ad.AdService;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.ad.deeplink.AdActionServiceImpl;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = {FeedDataModule.class, DislikeModule.class})
public class AdServiceModule {

    // PerApplication scoping lets a matching component keep and reuse one instance.
    @Provides
    @PerApplication
    public AdService provideIAdActionService(final DetailIntentFactory detailIntentFactory, final DislikeRepository dislikeService){
        return new AdActionServiceImpl(detailIntentFactory, dislikeService);
    }

}
