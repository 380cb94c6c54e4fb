/*
 * View contract for a wallet screen: the OrderView callbacks, plus loading indicators, deals given
 * as a currency sign with a WalletDeal list, and load errors.
 */
package com.bytedance.android.live.wallet.mvp.view;

import android.content.Context;

import com.bytedance.android.live.wallet.model.WalletDeal;
import com.bytedance.ies.mvp.MVPView;

import java.util.List;

public interface WalletDealsView extends OrderView, MVPView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void onDealsLoaded(String currencySign, List<WalletDeal> list);

    void onDealsLoadError(Exception e, int errorCode);
}
