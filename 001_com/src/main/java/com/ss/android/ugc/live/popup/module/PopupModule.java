/*
 * A Dagger module that binds IPopupCenter to the shared PopupCenter instance from inst() for the
 * application scope.
 */
package com.ss.android.ugc.live.popup.module;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.nav.IPopupCenter;
import com.ss.android.ugc.live.popup.model.PopupCenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PopupModule {

    @PerApplication
    @Provides
    IPopupCenter providePopupCenter() {
        return PopupCenter.inst();
    }
}
