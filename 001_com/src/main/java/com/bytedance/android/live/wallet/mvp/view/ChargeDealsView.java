/*
 * View contract for a charge screen: the OrderView callbacks, plus loading indicators and either a
 * loaded ChargeDealSet or a load error with a code.
 */
package com.bytedance.android.live.wallet.mvp.view;

import android.content.Context;

import com.bytedance.android.livesdkapi.depend.model.ChargeDealSet;
import com.bytedance.ies.mvp.MVPView;

public interface ChargeDealsView extends OrderView, MVPView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void onDealsLoaded(ChargeDealSet chargeDealSet);

    void onDealsLoadError(Exception e, int errorCode);
}
