/*
 * Unbinds the user's bank card: unBind shows progress and runs the unbind service on TaskManager
 * under code 1024, which handleMsg switches on. A null or exception result is reported as failure.
 * Any other result triggers IWallet.sync, after which a fresh WalletInfo's bank auth status
 * decides between success and failure.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.depend.wallet.BankCardUnbindView;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.live.wallet.service.UnbindBankCardService;

import java.util.concurrent.Callable;

public class BankCardUnbindPresenter extends Presenter<BankCardUnbindView> implements WeakHandler.IHandler {
    public UnbindBankCardService mBankCardUnbindCase;

    /**
     * Set before the first task is submitted and never cleared, so one presenter instance runs at
     * most one unbind; later unBind calls return at once.
     */
    private boolean unbinding = false;

    Handler handler = new WeakHandler(this);

    public BankCardUnbindPresenter(UnbindBankCardService mBankCardUnbindCase) {
        this.mBankCardUnbindCase = mBankCardUnbindCase;
    }

    @Override
    public void handleMsg(Message msg) {
        // Progress is hidden only when a view is attached, and then for any message code.
        if (getViewInterface() != null) {
            getViewInterface().hideBankCardUnBinding();
            switch (msg.what) {
                case 1024:
                    // Unlike the Alipay flow, a null result here is a failure rather than a reason
                    // to check the wallet.
                    if(msg.obj==null)
                        getViewInterface().onUnBindBankCardFailed(null);
                    else if(msg.obj instanceof Exception){
                        getViewInterface().onUnBindBankCardFailed((Exception)msg.obj);
                    }
                    else {
                        syncAndCheckUnbind();
                    }
                    break;
            }
        }
    }

    public void unBind() {
        if (mBankCardUnbindCase != null) {
            if (unbinding) {
                return;
            }
            unbinding = true;
            if (getViewInterface() != null) {
                getViewInterface().showBankCardUnBinding();
            }
            TaskManager.inst().commit(handler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return mBankCardUnbindCase.execute();
                }
            }, 1024);
        }
    }

    private void syncAndCheckUnbind(){
        // Progress is shown again because handleMsg just hid it; onSyncFinish hides it after the
        // refresh.
        if (getViewInterface() != null) {
            getViewInterface().showBankCardUnBinding();
        }
        GraphProvider.combinationGraph().provideIWallet().sync(new IWallet.SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                if (getViewInterface() != null) {
                    getViewInterface().hideBankCardUnBinding();
                    // A new WalletInfo is built inside onSyncFinish, after the refresh, and any
                    // bank auth value other than 2 counts as unbound.
                    WalletInfo walletInfo = new WalletInfo();
                    // 2 means the bank card is still bound
                    if (walletInfo.getBankAuth()!=2) {
                        getViewInterface().onUnBindBankCardSuccess();
                    }
                    else{
                        getViewInterface().onUnBindBankCardFailed(null);
                    }
                }
            }
        });
    }
}
