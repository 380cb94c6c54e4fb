/*
 * Dagger module that supplies BegPraiseDialogManager as a new BegPraiseDialogManagerImpl, scoped
 * @PerApplication so one dialog manager is shared application-wide.
 */
package com.ss.android.ugc.live.praise;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.live.wallet.praise.BegPraiseDialogManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class PraiseModule {
    @Provides
    @PerApplication
    public BegPraiseDialogManager provideBegPraiseHelper() {
        return new BegPraiseDialogManagerImpl();
    }
}
