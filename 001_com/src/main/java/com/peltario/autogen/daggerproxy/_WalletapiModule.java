/*
 * Dagger module exposing five services, each @Provides method resolving WalletapiService through
 * Graph.as and returning that service's matching object. BegPraiseDialogManager comes from the
 * same WalletapiService as the wallet types.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IChargeService;
import com.ss.android.ugc.core.depend.wallet.IConsumeService;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _WalletapiModule {
    /**
     * The class keeps no fields, so each call repeats the lookup and returns whatever
     * WalletapiService gives at that moment. A null here is rejected afterwards by the matching
     * factory.
     */
    @Provides
    public BegPraiseDialogManager provideBegPraiseDialogManager() {
        return Graph.as(WalletapiService.class).provideBegPraiseDialogManager();
    }

    @Provides
    public IChargeService provideIChargeService() {
        return Graph.as(WalletapiService.class).provideIChargeService();
    }

    @Provides
    public IConsumeService provideIConsumeService() {
        return Graph.as(WalletapiService.class).provideIConsumeService();
    }

    @Provides
    public IWallet provideIWallet() {
        return Graph.as(WalletapiService.class).provideIWallet();
    }

    @Provides
    public IWalletAuthorizeManager provideIWalletAuthorizeManager() {
        return Graph.as(WalletapiService.class).provideIWalletAuthorizeManager();
    }
}
