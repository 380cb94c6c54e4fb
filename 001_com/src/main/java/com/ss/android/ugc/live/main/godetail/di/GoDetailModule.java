/*
 * Declares the Dagger bindings for the go-detail flow. Two DetailEnabler results are added to a
 * Set rather than bound alone: an AutoGoDetailEnabler from the config and a GoDrawExperiment from
 * the feed dependency and the config. A GoDetailFeedEndChecker is bound as the
 * GoDetailFeedEndGate. A DetailLaunchController is built from the enabler set, the gate and the
 * DiffStreamCache. Every binding is marked @PerApplication, and the generated factories in this
 * package call these methods and reject null results.
 */
package com.ss.android.ugc.live.main.godetail.di;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.feed.FeedDependency;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.feed.diffstream.model.cache.DiffStreamCache;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchController;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.godetail.draw.AutoGoDetailEnabler;
import com.ss.android.ugc.live.main.godetail.draw.DetailEnabler;
import com.ss.android.ugc.live.main.godetail.draw.GoDetailFeedEndChecker;
import com.ss.android.ugc.live.main.godetail.draw.GoDetailFeedEndGate;
import com.ss.android.ugc.live.main.godetail.draw.GoDrawExperiment;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

@Module
public class GoDetailModule {
    @PerApplication
    @Provides
    @IntoSet
    DetailEnabler provideServerEnableDraw(AppConfig2 config) {
        return new AutoGoDetailEnabler(config);
    }

    @PerApplication
    @Provides
    GoDetailFeedEndGate provideFeedEndDrawer(FeedDependency feedDependency) {
        return new GoDetailFeedEndChecker(feedDependency);
    }

    @PerApplication
    @Provides
    @IntoSet
    DetailEnabler provideClientEnableDraw(FeedDependency feedDependency,AppConfig2 config) {
        return new GoDrawExperiment(feedDependency,config);
    }

    @PerApplication
    @Provides
    DetailLaunchState provideGoDetailController(Set<DetailEnabler> enablers,
                                                DiffStreamCache diffStreamCache,
                                                GoDetailFeedEndGate drawer) {
        // The constructor takes the gate before the cache, the reverse of this method's parameter
        // order.
        return new DetailLaunchController(
            enablers,
            drawer,
            diffStreamCache);
    }
}
