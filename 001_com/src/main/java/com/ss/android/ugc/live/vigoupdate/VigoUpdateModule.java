/*
 * Dagger module that binds VigoUpdateHelper to a VigoUpdateManager, made once per component
 * through @Singleton.
 */
package com.ss.android.ugc.live.vigoupdate;

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class VigoUpdateModule {
    @Provides
    @Singleton
    public VigoUpdateHelper provideVigoUpdateHelper() {
        return new VigoUpdateManager();
    }
}
