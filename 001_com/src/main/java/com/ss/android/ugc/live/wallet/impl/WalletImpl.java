/*
 * Implements IWallet by keeping one WalletInfo snapshot in memory and routing refresh, unbind,
 * verification and payment requests to helper classes. Balance getters read that snapshot and fall
 * back to 0 or null while it is null; setters change only an existing snapshot. The sync methods
 * run a WalletRefreshImpl call on TaskManager. When the finished message reaches SyncHandler, they
 * post a WalletBase event and notify a weakly held callback. Alipay results flow from TaskManager
 * into PayResultHandler, which parses them with AlipayResult, while WeChat payments register a
 * one-shot callback in WXPayResultHolder that clears itself on the first result.
 */
package com.ss.android.ugc.live.wallet.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakEqualReference;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.wallet.AliPayUnbindView;
import com.ss.android.ugc.core.depend.wallet.BankCardUnbindView;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.cj.ICJPayObserver;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.wallet.CJPayParams;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.core.model.wallet.TaskGiftWallet;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.wallet.api.WithDrawVerifyApi;
import com.ss.android.ugc.live.wallet.balance.WalletBase;
import com.ss.android.ugc.live.wallet.network.UnbindAliPayImpl;
import com.ss.android.ugc.live.wallet.network.UnbindBankCardImpl;
import com.ss.android.ugc.live.wallet.network.WalletRefreshImpl;
import com.ss.android.ugc.live.wallet.model.NeedCheckModel;
import com.ss.android.ugc.live.wallet.mvp.presenter.AliPayUnbindPresenter;
import com.ss.android.ugc.live.wallet.mvp.presenter.BankCardUnbindPresenter;
import com.ss.android.ugc.live.wallet.mvp.presenter.FangxinjieLauncher;
import com.ss.android.ugc.live.wallet.mvp.presenter.WxFollowCheckPresenter;
import com.ss.android.ugc.live.wallet.pay.AlipayHelper;
import com.ss.android.ugc.live.wallet.pay.WXPayResultHolder;
import com.ss.android.ugc.live.wallet.pay.WechatPayHelper;
import com.ss.android.ugc.live.wallet.pay.cjpay.CJPayService;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;
import com.ss.android.ugc.live.wallet.ui.IdentifyAccountDialog;
import com.ss.android.ugc.live.wallet.ui.IdentifyCodeDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class WalletImpl implements IWallet {
    @Override
    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    /**
     * Installs an empty WalletInfo rather than null, so later getters return that object's default
     * values instead of taking the null fallbacks.
     */
    @Override
    public void reset() {
        walletInfo = new WalletInfo();
    }

    @Override
    public void sync() {
        sync(null);
    }

    /**
     * This and the other balance getters return 0 (or null for the coupon) while walletInfo is
     * null. walletInfo stays null after construction until setWalletInfo or reset is called.
     */
    @Override
    public int getAvailableDiamonds() {
        return walletInfo == null ? 0 : walletInfo.getDiamond();
    }

    @Override
    public long getAvailableFlameOwn() {
        return walletInfo != null ? walletInfo.getFlameOwn() : 0;
    }

    @Override
    public long getAvailableMoney() {
        return walletInfo == null ? 0 : walletInfo.getAvailableMoney();
    }

    @Override
    public int getAwemeDiamonds() {
        return walletInfo == null ? 0 : walletInfo.getAwemeDiamond();
    }

    @Override
    public String getCoupon() {
        return walletInfo == null ? null : walletInfo.getCoupon();
    }

    @Override
    public String getPayGradeUrl() {
        return WalletSettings.PAY_GRADE_URL.getValue();
    }

    public long getTodayMoney() {
        return walletInfo == null ? 0 : walletInfo.getTodayMoney();
    }

    @Override
    public long getTotalMoney() {
        return walletInfo == null ? 0 : walletInfo.getTotalMoney();
    }

    /**
     * Both the snapshot and its task gift wallet must be present; if either is missing, the result
     * is 0.
     */
    @Override
    public long getAvailableTaskGift() {
        return walletInfo != null && walletInfo.getTaskGiftWallet() != null
            ? walletInfo.getTaskGiftWallet().getBalance() : 0;
    }

    /**
     * Same flow as syncWithoutAntispam(callback) but without a caller callback; only the
     * WalletBase event is posted when the refresh finishes.
     */
    @Override
    public void syncWithoutAntispam() {
        SyncHandler handler = new SyncHandler(new SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                EventBus.getDefault().post(new WalletBase());
            }
        });
        // Message id 0 matches the only case SyncHandler acts on, so the finish callback depends
        // on this value.
        TaskManager.inst().commit(handler, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new WalletRefreshImpl().executeWithoutAntispam();
                return null;
            }
        }, 0);

    }

    /**
     * Supplied through the constructor. payWithCJ and preloadCJPayPanel use it.
     */
    private CJPayService cjPayManager;

    public WalletImpl(CJPayService manager) {
        cjPayManager = manager;
    }

    /**
     * Null until setWalletInfo or reset first assigns it.
     */
    private WalletInfo walletInfo;

    /**
     * A null argument is ignored, so this cannot clear the snapshot; reset is the way to replace
     * it with an empty one.
     */
    @Override
    public void setWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            this.walletInfo = walletInfo;
        }
    }

    /**
     * Compares against getAvailableDiamonds, which reads 0 without a snapshot. In that case
     * canPay(1) is false and canPay(0) is true.
     */
    @Override
    public boolean canPay(int expectPrice) {
        return getAvailableDiamonds() >= expectPrice;
    }

    /**
     * This and the next two setters do nothing while walletInfo is null, so values set before the
     * first setWalletInfo or reset are lost.
     */
    @Override
    public void setAvailableDiamonds(int walletVal) {
        if (walletInfo != null) {
            walletInfo.setDiamond(walletVal);
        }
    }

    @Override
    public void setAvailableFlameOwn(long val) {
        if (walletInfo != null) {
            walletInfo.setFlameOwn(val);
        }
    }

    @Override
    public void setTaskGiftWallet(TaskGiftWallet taskGiftWallet) {
        if (taskGiftWallet != null && walletInfo != null) {
            walletInfo.setTaskGiftWallet(taskGiftWallet);
        }
    }

    @Override
    public void startWxFollowCheck(final WxFollowResultListener listener) {
        WxFollowCheckPresenter presenter = new WxFollowCheckPresenter(listener);
        presenter.startCheck();
    }

    /**
     * A null current user counts as not forbidden. The toast is shown only when the answer is
     * true.
     */
    @Override
    public boolean checkForbidWalletFunctions(Context context) {
        IUser iUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        boolean accountForbidden = iUser != null && iUser.childrenManagerForbidWalletFunctions();
        if (accountForbidden) {
            IESUIUtils.displayToast(context, R.string.ixs);
        }
        return accountForbidden;
    }

    /**
     * Maps 0 to 0 and 1 to 1. Any other value, for example 2, throws IllegalArgumentException.
     */
    @Override
    public int getPayChannel(int payWay) {
        int payChannel;

        if (payWay == 0) {
            payChannel = 0;
        } else if (payWay == 1) {
            payChannel = 1;
        } else {
            throw new IllegalArgumentException("Unknown pay way: " + payWay);
        }
        return payChannel;
    }

    /**
     * Returns false without checking the device when getWXAPI returns null because no app id is
     * configured.
     */
    @Override
    public boolean isWXInstall(Context context) {
        WechatPayHelper helper = WalletContext.inst().getWXAPI(context);
        return helper != null && helper.isWXAppInstalled();
    }

    /**
     * The caller's callback is held through a WeakEqualReference, so a callback that has been
     * collected before the refresh finishes is skipped. The WalletBase event is posted in either
     * case.
     */
    @Override
    public void sync(final SyncWalletCallback callback) {
        final WeakReference<SyncWalletCallback> callbackRef = new WeakEqualReference<SyncWalletCallback>(callback);
        SyncHandler handler = new SyncHandler(new SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                EventBus.getDefault().post(new WalletBase());
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onSyncFinish();
                }
            }
        });
        TaskManager.inst().commit(handler, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new WalletRefreshImpl().execute();
                return null;
            }
        }, 0);
    }

    /**
     * The view is attached to the presenter before unBind() starts the request.
     */
    @Override
    public void unBindAlipay(AliPayUnbindView view) {
        AliPayUnbindPresenter aliPayUnbindPresenter = new AliPayUnbindPresenter(new
                UnbindAliPayImpl());

        aliPayUnbindPresenter.attachView(view);
        aliPayUnbindPresenter.unBind();
    }

    @Override
    public void unBindBankcard(BankCardUnbindView view) {
        BankCardUnbindPresenter bankCardUnbindPresenter = new BankCardUnbindPresenter(new
                UnbindBankCardImpl());
        bankCardUnbindPresenter.attachView(view);
        bankCardUnbindPresenter.unBind();
    }


    /**
     * Same flow as sync(callback), except the refresh runs executeWithoutAntispam instead of
     * execute.
     */
    @Override
    public void syncWithoutAntispam(final SyncWalletCallback callback) {
        final WeakReference<SyncWalletCallback> callbackRef = new WeakEqualReference<SyncWalletCallback>(callback);
        SyncHandler handler = new SyncHandler(new SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                EventBus.getDefault().post(new WalletBase());
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onSyncFinish();
                }
            }
        });
        TaskManager.inst().commit(handler, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new WalletRefreshImpl().executeWithoutAntispam();
                return null;
            }
        }, 0);
    }

    @Override
    public void startFangxinjie(Activity activity, Uri uri) {
        FangxinjieLauncher.startFangxinjie(activity, uri);
    }

    /**
     * Only constructs the dialog; no reference to it is kept here.
     */
    @Override
    public void identifyCode(Context context, IdentifyListener identifyListener, LoadingListener loadingListener) {
        new IdentifyCodeDialog(context, identifyListener, loadingListener);
    }

    /**
     * Forwards to whichever callback payWithWX or payWithWXMiniPro last stored in
     * WXPayResultHolder. Those callbacks clear the holder when they run.
     */
    @Override
    public void onWXMiniProgramPayResult(int errCode, String openId, String payTheme) {
        WXPayResultHolder.PayResultCallback callback = WXPayResultHolder.getWXPayResultCallback();
        callback.onMiniProgramPayResult(errCode, openId, payTheme);
    }

    @Override
    public void identifyAccount(Context context, String phone, IdentifyListener listener) {
        new IdentifyAccountDialog(context, phone)
                .setIdentifyListener(listener)
                .show();
    }

    /**
     * The request params are handed to the service before the aggregate payment starts with the
     * same params.
     */
    @Override
    public void payWithCJ(Activity activity, CJPayParams params, ICJPayObserver observer) {
        cjPayManager.setRequestParams(activity, params);
        cjPayManager.executeAggregatePayment(activity, params, observer);
    }

    /**
     * If any argument is null, the method returns without calling payResult. Otherwise the Alipay
     * call runs through TaskManager, and its result or exception is delivered with message id 1,
     * which is the case PayResultHandler handles.
     */
    @Override
    public void payWithAli(Activity activity, OrderInfo orderInfo, final IWalletPayResult payResult) {
        if (activity == null || orderInfo == null || payResult == null) {
            return;
        }
        TaskManager.inst().commit(new PayResultHandler(payResult), () -> new AlipayHelper(activity).pay(orderInfo
                .getAlipayRequestString(), true), 1);
    }

    /**
     * The current user id is passed as its decimal string form.
     */
    @Override
    public void preloadCJPayPanel(Activity activity, String bizContent, String bizUrl) {
        cjPayManager.preloadCheckoutCounterData(activity,
                bizContent, bizUrl,
                String.valueOf(GraphProvider.combinationGraph().provideIUserCenter().currentUserId()));
    }

    /**
     * A null context, order or payResult makes the method return silently. The helper registers
     * the app id before callWXPay, and the callback is installed first so it is in place when a
     * result comes back.
     */
    @Override
    public void payWithWX(Context context, OrderInfo orderInfo, final IWalletPayResult payResult) {
        if (context == null) {
            return;
        }
        if (orderInfo == null) {
            return;
        }
        if (payResult == null) {
            return;
        }
        WechatPayHelper helper = WalletContext.inst().getWXAPI(context.getApplicationContext());
        helper.registerApp(WalletContext.inst().getWxAppId());
        WXPayResultHolder.setWXPayResultCallback(new WXPayResultHolder.PayResultCallback() {
            @Override
            public void onPayResult(int errCode, String payTheme) {
                // Clearing the holder before reporting means a second result is not routed to this
                // callback.
                WXPayResultHolder.setWXPayResultCallback(null);
                if (payResult != null) {
                    payResult.onPayResult(new WalletpayResult(errCode, null, null));
                }
            }

            // A mini program result only clears the holder; payResult is not called for this kind
            // of payment.
            @Override
            public void onMiniProgramPayResult(int errCode, String openId, String payTheme) {
                WXPayResultHolder.setWXPayResultCallback(null);
            }
        });
        helper.callWXPay(orderInfo);
    }

    /**
     * Asks the server whether SMS verification is needed, using the wallet_bind or wallet_unbind
     * id. check() is told true only when the NeedCheckModel check value is 1, and any other value
     * gives false. The subscription is tied to the activity's lifetime, and errors reach
     * log.onError through VerifyErrorConsumer.
     */
    @Override
    public void verifyShark(Activity activity, boolean isBindOrUnbind, VerifySharkCallback log) {
        final String subBizId = "wallet_bind";
        final String subBizId2 = "wallet_unbind";
        GraphProvider.binding(NetworkComponent.class)
            .retrofit().create(WithDrawVerifyApi.class)
            .smsNeedCheck(isBindOrUnbind ? subBizId : subBizId2)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.bindUntilDestroy(activity))
            .subscribe(response -> log.check(((NeedCheckModel) (response.data)).getCheck() == 1),
                VerifyErrorConsumer.create(log));
    }

    /**
     * Mirror of payWithWX for mini program payments: only onMiniProgramPayResult reports to
     * payResult, passing openId and payTheme along with the code. Unlike payWithWX, this method
     * does not call registerApp, and payResult may be null.
     */
    @Override
    public void payWithWXMiniPro(Context context, int payWay, String prepayId, String outTradeNo, IWalletPayResult payResult) {
        if (context == null) {
            return;
        }
        WechatPayHelper helper = WalletContext.inst().getWXAPI(context.getApplicationContext());
        WXPayResultHolder.setWXPayResultCallback(new WXPayResultHolder.PayResultCallback() {
            @Override
            public void onPayResult(int errCode, String payTheme) {
                WXPayResultHolder.setWXPayResultCallback(null);
            }

            @Override
            public void onMiniProgramPayResult(int errCode, String openId, String payTheme) {
                WXPayResultHolder.setWXPayResultCallback(null);
                if (payResult != null) {
                    payResult.onPayResult(new WalletpayResult(errCode, openId, payTheme));
                }
            }
        });
        helper.payWithMiniPro(payWay, prepayId, outTradeNo);
    }

    /**
     * Created on the thread that calls sync. Its no-argument Handler constructor binds it to that
     * thread's Looper, so the finish callback runs on that thread.
     */
    private static class SyncHandler extends Handler {

        private final SyncWalletCallback callback;

        SyncHandler(SyncWalletCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (callback != null) {
                        callback.onSyncFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Receives the TaskManager result for an Alipay payment and turns it into a WalletpayResult
     * for the caller.
     */
    private static class PayResultHandler extends Handler {
        private final IWalletPayResult callback;

        PayResultHandler(IWalletPayResult callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handlePayResult(msg);
                    break;
            }
        }

        /**
         * An Exception in msg.obj is reported as code 1. Otherwise the string is parsed, and its
         * resultStatus becomes the code; for example, "resultStatus={42};memo={}" gives 42. A
         * missing or non-numeric status makes Integer.valueOf throw, the exception is caught, and
         * no callback is made.
         */
        private void handlePayResult(Message msg) {
            if (callback != null) {
                String resultStatus = null;
                if (msg.obj instanceof Exception) {
                    callback.onPayResult(new WalletpayResult(1, null, null));
                } else {
                    String orderInfo = (String) msg.obj;
                    AlipayResult result = new AlipayResult(orderInfo);
                    resultStatus = result.getStatus();
                    try {
                        callback.onPayResult(new WalletpayResult(Integer.valueOf(resultStatus), null, null));
                    }catch (Exception e){}

                }
            }
        }
    }

    /**
     * Splits a raw result on ";" and reads the resultStatus, result and memo entries, each written
     * as key={value}. Keys that are not found stay null.
     */
    private static class AlipayResult {

        private String status;

        private String result;

        private String memo;

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        AlipayResult(String rawResult) {

            if (TextUtils.isEmpty(rawResult))
                return;

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                // resultStatus is tested before result because "resultStatus" also starts with
                // "result"; in the other order, the status would be stored as the result.
                if (resultParam.startsWith("resultStatus")) {
                    status = getFormatResult(resultParam, "resultStatus");
                } else if (resultParam.startsWith("result")) {
                    result = getFormatResult(resultParam, "result");
                } else if (resultParam.startsWith("memo")) {
                    memo = getFormatResult(resultParam, "memo");
                }
            }
        }

        /**
         * Returns the text between "key={" and the last "}"; for example, ("memo={ok}", "memo")
         * gives "ok".
         */
        private String getFormatResult(String targetString, String key) {
            String prefix = key + "={";
            int startIndex = targetString.indexOf(prefix);
            return targetString.substring(startIndex + prefix.length(), targetString.lastIndexOf
                    ("}"));
        }
    }
}
