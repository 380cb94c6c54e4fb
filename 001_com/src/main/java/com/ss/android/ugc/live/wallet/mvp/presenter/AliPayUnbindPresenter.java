/*
 * Unbinds the user's Alipay account in two stages. unBind shows a progress state and runs the
 * unbind service on TaskManager, passing the code 1 that handleMsg later switches on. handleMsg
 * hides progress, reports an exception as failure, and otherwise refreshes the wallet through
 * IWallet.sync. Success is then decided by whether a fresh WalletInfo still reports Alipay
 * authorization, not by the service's return value.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.depend.wallet.AliPayUnbindView;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.live.wallet.service.UnbindAliPayService;

import java.util.concurrent.Callable;

public class AliPayUnbindPresenter extends Presenter<AliPayUnbindView> implements WeakHandler.IHandler {
    public UnbindAliPayService mAliPayUnbindCase;

    Handler handler = new WeakHandler(this);

    public AliPayUnbindPresenter(UnbindAliPayService mAliPayUnbindCase) {
        this.mAliPayUnbindCase = mAliPayUnbindCase;
    }

    @Override
    public void handleMsg(Message msg) {
        // Progress is hidden before the switch, so it goes away for any message code, not only 1.
        if (getViewInterface() != null) {
            getViewInterface().hideAliPayUnBinding();
        }
        switch (msg.what) {
            case 1:
                if(msg.obj instanceof Exception){
                    if (getViewInterface() != null) {
                        getViewInterface().onUnBindAliPayFailed((Exception)msg.obj);
                    }
                }
                else {
                    // Any non-exception result, including null, leads to the wallet check rather
                    // than an immediate success.
                    syncAndCheckUnbind();
                }
                break;
        }
    }

    public void unBind() {
        if (mAliPayUnbindCase != null) {
            if (getViewInterface() != null) {
                getViewInterface().showAliPayUnBinding();
            }
            TaskManager.inst().commit(handler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return mAliPayUnbindCase.execute();
                }
            }, 1);
        }
    }

    private void syncAndCheckUnbind(){
        // Progress is shown again because handleMsg just hid it; onSyncFinish hides it once the
        // wallet refresh completes.
        if (getViewInterface() != null) {
            getViewInterface().showAliPayUnBinding();
        }
        GraphProvider.combinationGraph().provideIWallet().sync(new IWallet.SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                if (getViewInterface() != null) {
                    getViewInterface().hideAliPayUnBinding();
                    WalletInfo walletInfo = new WalletInfo();
                    if (!walletInfo.isAliPayAuth()) {
                        getViewInterface().onUnBindAliPaySuccess();
                    }
                    else{
                        // Still being authorized after the refresh counts as failure with a null
                        // exception, so the view must accept null here.
                        getViewInterface().onUnBindAliPayFailed(null);
                    }
                }
            }
        });
    }
}
