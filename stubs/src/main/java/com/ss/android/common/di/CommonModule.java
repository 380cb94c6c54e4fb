// Stand-in for the common library's Dagger module (not served by any registry).
package com.ss.android.common.di;

import com.ss.android.common.AppCommonContext;
import com.ss.android.common.AppContext;

import dagger.Module;
import dagger.Provides;

@Module
public class CommonModule {
    @Provides
    public AppCommonContext provideAppCommonContext(AppContext appContext) {
        return appContext;
    }
}
