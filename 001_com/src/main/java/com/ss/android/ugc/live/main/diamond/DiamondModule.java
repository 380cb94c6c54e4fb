package com.ss.android.ugc.live.main.diamond;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the diamond red-packet presenter for the home screen.
 */
@Module
public class DiamondModule {
    @Provides
    public DiamondPresenter provideDiamondPresenter() {
        return new DiamondPresenter();
    }
}
