/*
 * Callbacks a view gets while ordering and paying: progress shown by an int id, success or failure
 * of order creation, and payment cancel, success with a product count and check result, or error
 * with a code.
 */
package com.bytedance.android.live.wallet.mvp.view;

import com.bytedance.android.live.wallet.model.CheckOrderOriginalResult;
import com.bytedance.android.livesdkapi.depend.model.OrderInfo;

public interface OrderView {

    void onPayCancel();

    void showProgress(int progressID);

    void hideProgress();

    void onPayOK(int productCount, CheckOrderOriginalResult checkOrderResult);

    void onPayError(Exception e, int errorCode);

    void onCreateOrderOK(OrderInfo orderInfo);

    void onCreateOrderError(Exception e);
}
