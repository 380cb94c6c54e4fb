/*
 * Implements VerifyManager by delegation. Zhima verification and status queries go to a single
 * ZhimaVerifyPresenter created together with this object. Route strings build the minor-control
 * and user verification intents through SmartRouter. aliVerify builds a fresh AliVerifyPresenter
 * with a null argument on every call. init registers the Zhima JS module factory with the JS
 * method manager.
 */
package com.ss.android.ies.userverify.ui;

import android.content.Context;
import android.content.Intent;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.verify.VerifyManager;
import com.ss.android.ugc.core.verify.ZhimaCallback;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult;
import com.ss.android.ies.userverify.presenter.AliVerifyPresenter;
import com.ss.android.ies.userverify.ui.zhima.ZhimaVerifyPresenter;
import com.ss.android.ies.userverify.ui.zhima.jsbridge.ZhimaJsModuleProvider;

import io.reactivex.Observable;

public class VerifyServiceImpl implements VerifyManager {

    /**
     * Shared by both Zhima calls, so any state it keeps carries across them.
     */
    private ZhimaVerifyPresenter verifyImpl = new ZhimaVerifyPresenter();

    @Override
    public void init() {
        GraphProvider.combinationGraph().provideIJsMethodManager().addJsMethodFactory(new ZhimaJsModuleProvider());
    }


    @Override
    public void zhimaVerify(ZhimaCallback callback) {
        verifyImpl.zhimaVerify(callback);
    }

    @Override
    public void zhimaVerifyStatusQuery(ZhimaCallback callback) {
        verifyImpl.zhimaVerifyStatusQuery(callback);
    }

    @Override
    public Intent getMinorVerifyIntent(Context context) {
        return SmartRouter.buildRoute(context, "//minor_control_verify").buildIntent();
    }

    @Override
    public Intent getUserVerifyIntent(Context context) {
        return SmartRouter.buildRoute(context,"//verify/acitivty").buildIntent();
    }


    @Override
    public Observable<ZhimaVerifyResult> aliVerify(String realName, String idNumber, String mobile, boolean flag) {
        return new AliVerifyPresenter(null).commitAliVerify(realName,idNumber, mobile, flag);
    }
}
