package com.ss.android.ugc.live.main.bubble;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.live.main.bubble2.DefaultBubbleStrategy;

import java.util.Set;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

/**
 * Guide bubbles of the main screen: one BubbleManager for the app, which asks each registered
 * BubbleStrategy whether it handles a bubble position.
 */
@Module
public class MainActivityModule {

    @PerApplication
    @Provides
    public BubbleController provideBubbleController(Set<BubbleStrategy> strategies, SplashService splashManager) {
        return new BubbleManager(strategies, splashManager);
    }

    @Provides
    @IntoSet
    public BubbleStrategy provideDefaultBubbleStrategy() {
        return new DefaultBubbleStrategy();
    }
}
