/*
 * Fetches the current wallet info and stores it in the shared wallet object from the dependency
 * graph, so later readers of that object see fresh data. Both methods follow the same
 * fetch-then-store path and differ only in the URL they call.
 */
package com.ss.android.ugc.live.wallet.network;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.wallet.service.WalletRefreshService;

public class WalletRefreshImpl implements WalletRefreshService {
    @Override
    public void execute() throws Exception {
        WalletInfo walletInfo = GraphProvider.binding(NetworkComponent.class).netWorkService().executeGet(WalletUrls.WALLET, WalletInfo.class);
        // Storing happens only after the fetch returns. A thrown exception leaves the previous
        // wallet info in place.
        GraphProvider.combinationGraph().provideIWallet().setWalletInfo(walletInfo);
    }

    @Override
    public void executeWithoutAntispam() throws Exception {
        // Uses the info/ sub-path under WALLET instead of WALLET itself.
        WalletInfo walletInfo = GraphProvider.binding(NetworkComponent.class).netWorkService().executeGet(WalletUrls.WALLET_WITHOUT_ANTISPAM, WalletInfo.class);
        GraphProvider.combinationGraph().provideIWallet().setWalletInfo(walletInfo);
    }
}
