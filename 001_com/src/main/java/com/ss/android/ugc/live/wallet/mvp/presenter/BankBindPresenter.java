/*
 * Binds a bank card in two calls that must come in order. getVerifyCode builds a BindRequest,
 * keeps it in bankInfo and runs the check case under code 1; on success handleMsg copies the
 * returned ref into that request. bindBank then adds the verification code to the same request and
 * runs the bind case under code 2. A successful bind is reported only after IWallet.sync finishes.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.depend.wallet.BankBindView;
import com.ss.android.ugc.core.depend.wallet.CheckBankResult;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.wallet.service.BindBankCase;
import com.ss.android.ugc.live.wallet.service.CheckBankCase;
import com.ss.android.ugc.live.wallet.model.BindRequest;

import java.util.concurrent.Callable;

public class BankBindPresenter extends Presenter<BankBindView> implements WeakHandler.IHandler {
    public CheckBankCase mCheckBankCase;
    public BindBankCase mBindBankCase;

    private Handler handler = new WeakHandler(this);

    /**
     * Shared between both steps; null until getVerifyCode runs, and replaced by each later
     * getVerifyCode call.
     */
    private BindRequest bankInfo;

    public BankBindPresenter(CheckBankCase mCheckBankCase, BindBankCase mBindBankCase) {
        this.mCheckBankCase = mCheckBankCase;
        this.mBindBankCase = mBindBankCase;
    }

    /**
     * Does nothing if getVerifyCode has not been called, since there is no request to complete.
     */
    public void bindBank(String verfiyCode) {
        if (bankInfo!=null) {
            bankInfo.setVerifyCode(verfiyCode);
            // The task captures this reference, so a later getVerifyCode that swaps bankInfo does
            // not change which object this bind sends.
            final BindRequest request = bankInfo;
            TaskManager.inst().commit(handler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (mBindBankCase != null) {
                        return mBindBankCase.execute(request);
                    }
                    // With no bind case the task returns null, which handleMsg treats as a
                    // non-exception result and passes on to the sync and the success callback.
                    return null;
                }
            }, 2);
            if (getViewInterface() != null) {
                getViewInterface().onShowLoading();
            }
        }
    }

    public void getVerifyCode(String name, String identity, String bankNo, String NBSP, int bindType) {
        // Any ref and verify code from a previous attempt are dropped along with the old request.
        bankInfo = new BindRequest(name, identity, bankNo, NBSP,bindType);
        final BindRequest request = bankInfo;
        TaskManager.inst().commit(handler, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (mCheckBankCase != null) {
                    return mCheckBankCase.execute(request);
                }
                return null;
            }
        }, 1);
        if (getViewInterface() != null) {
            getViewInterface().onShowLoading();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // With no view attached the whole switch is skipped, including copying the ref into
        // bankInfo.
        if (getViewInterface() != null) {
            switch (msg.what) {
                case 1:
                    if(msg.obj instanceof Exception){
                        getViewInterface().onGetVerifyCodeFail((Exception)msg.obj);
                    }
                    else {
                        CheckBankResult result = (CheckBankResult) msg.obj;
                        if (bankInfo!=null) {
                            // Stored so that the later bindBank request carries the ref from the
                            // check step.
                            bankInfo.setRef(result.getRef());
                        }
                        getViewInterface().onGetVerifyCodeSuccess((CheckBankResult) msg.obj);
                    }
                    break;
                case 2:
                    if(msg.obj instanceof Exception){
                        getViewInterface().onBindBankFail((Exception)msg.obj);
                    }
                    else {
                        syncBindResult();
                    }
                    break;
            }
        }
    }

    private void syncBindResult(){
        GraphProvider.combinationGraph().provideIWallet().sync(new IWallet.SyncWalletCallback() {
            @Override
            public void onSyncFinish() {
                if (getViewInterface() != null) {
                    getViewInterface().onBindBankSuccess();
                }
            }
        });
    }
}
