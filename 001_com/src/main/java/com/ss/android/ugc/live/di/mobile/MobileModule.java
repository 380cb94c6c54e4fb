/*
 * Provides the mobile manager, captcha manager and ID manager to the Dagger graph. Each method
 * takes no arguments, builds a new implementation and is marked @PerApplication, so a component of
 * that scope reuses one instance of each.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.livemobile.captcha.CaptchaManagerImpl;
import com.ss.android.ugc.livemobile.manager.IDManagerImpl;
import com.ss.android.ugc.livemobile.manager.MobileManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MobileModule {

    @PerApplication
    @Provides
    IMobileManager provideMobileManager() {
        return new MobileManagerImpl();
    }

    @PerApplication
    @Provides
    ICaptchaManager provideCaptchaManager() {
        return new CaptchaManagerImpl();
    }

    @PerApplication
    @Provides
    IIDManager provideIDManager() {
        return new IDManagerImpl();
    }

}
