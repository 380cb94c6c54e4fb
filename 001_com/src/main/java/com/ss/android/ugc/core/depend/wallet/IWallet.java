/*
 * Wallet of the signed-in user. It holds WalletInfo and balances for diamonds, flame, money and
 * task gifts, and syncs them with or without antispam. Payments start through CJ, alipay, weixin
 * or weixin mini programs, and most of them report one WalletpayResult. It also unbinds alipay and
 * bank cards through their MVP views, checks weixin following and runs identity checks, and each
 * result comes back through a nested listener.
 */
package com.ss.android.ugc.core.depend.wallet;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.core.depend.wallet.cj.ICJPayObserver;
import com.ss.android.ugc.core.model.wallet.CJPayParams;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.core.model.wallet.TaskGiftWallet;
import com.ss.android.ugc.core.model.wallet.WalletInfo;

public interface IWallet {
    WalletInfo getWalletInfo();

    void reset();

    void sync();

    int getAvailableDiamonds();

    long getAvailableFlameOwn();

    long getAvailableMoney();

    int getAwemeDiamonds();

    String getCoupon();

    String getPayGradeUrl();

    long getTotalMoney();

    long getAvailableTaskGift();

    void syncWithoutAntispam();

    void setWalletInfo(WalletInfo walletInfo);

    boolean canPay(int expectPrice);

    void setAvailableDiamonds(int walletVal);

    void setAvailableFlameOwn(long val);

    void setTaskGiftWallet(TaskGiftWallet taskGiftWallet);

    void startWxFollowCheck(WxFollowResultListener listener);

    boolean checkForbidWalletFunctions(Context context);

    int getPayChannel(int payWay);

    boolean isWXInstall(Context context);

    /**
     * Overload of sync that reports through SyncWalletCallback; syncWithoutAntispam has the same
     * pair of forms.
     */
    void sync(SyncWalletCallback callback);

    void unBindAlipay(AliPayUnbindView view);

    void unBindBankcard(BankCardUnbindView view);

    void syncWithoutAntispam(SyncWalletCallback callback);

    void startFangxinjie(Activity activity, Uri uri);

    void identifyCode(Context context, IdentifyListener identifyListener, LoadingListener loadingListener);

    void onWXMiniProgramPayResult(int errCode, String openId, String payTheme);

    void identifyAccount(Context context, String phone, IdentifyListener listener);

    /**
     * CJ payments report to an ICJPayObserver, while the other pay calls use IWalletPayResult.
     */
    void payWithCJ(Activity activity, CJPayParams params, ICJPayObserver observer);

    void payWithAli(Activity activity, OrderInfo orderInfo, IWalletPayResult payResult);

    void preloadCJPayPanel(Activity activity, String bizContent, String bizUrl);

    void payWithWX(Context context, OrderInfo orderInfo, IWalletPayResult payResult);

    void verifyShark(Activity activity, boolean isBindOrUnbind, VerifySharkCallback log);

    void payWithWXMiniPro(Context context, int payWay, String prepayId, String outTradeNo, IWalletPayResult payResult);

    /**
     * SyncWalletCallback and OnSyncFinishListener each declare the same single method, so one
     * lambda fits either, but they are separate types and can't stand in for each other.
     */
    interface SyncWalletCallback {
        void onSyncFinish();
    }

    interface OnSyncFinishListener {
        void onSyncFinish();
    }

    interface WxFollowResultListener {
        void onCheckOk(boolean followed);

        void onCheckError(Exception e);
    }

    /**
     * identifyCode and identifyAccount both report here; a successful check hands over a ticket
     * string.
     */
    interface IdentifyListener {
        void onSuccess(String ticket);

        void onFailure();
    }

    interface LoadingListener {
        void showLoading();

        void hideLoading();
    }

    /**
     * Callback of verifyShark: check says whether security verification is needed, and onError
     * carries any failure.
     */
    interface VerifySharkCallback {
        void check(boolean needSecurity);

        void onError(Throwable throwable);
    }

    interface IWalletPayResult {
        void onPayResult(WalletpayResult result);
    }

    /**
     * Immutable outcome of a payment: an error code, its message and a pay theme string, fixed at
     * construction.
     */
    class WalletpayResult {
        private final int errorCode;
        private final String errorStr;
        private final String payTheme;

        public WalletpayResult(int errorCode, String errorStr, String payTheme) {
            this.errorCode = errorCode;
            this.errorStr = errorStr;
            this.payTheme = payTheme;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorStr() {
            return errorStr;
        }

        public String getPayTheme() {
            return payTheme;
        }
    }
}
