/*
 * Pairs the presenter and view contracts for a verification that uses a name, card number and
 * phone. The presenter checks each field and commits them, and the view gets separate success and
 * failure callbacks for the URL step and the verify step.
 */
package com.ss.android.ugc.core.verify.alipay;

import io.reactivex.Observable;

public class AliVerifyContract {
    public static interface Presenter2 {
        void checkAliVerifyStatus();

        boolean checkCard(String card);

        boolean checkName(String name);

        boolean checkPhone(String phone);

        Observable<ZhimaVerifyResult> commitAliVerify(String name, String card, String phone, boolean flag);

        void commitAliVerify(String name, String card, String phone);
    }

    public static interface View2 extends BaseView<Presenter2> {
        void onAliVerifyFailed(Throwable error);

        void onAliVerifySuccess();

        void onAliVerifyUrlFailed(Throwable error);

        void onAliVerifyUrlSuccess(ZhimaVerifyResult result);
    }
}
