/*
 * Drives the certification flow for a view. commitAliVerify with three arguments checks name and
 * card lengths, requests a certification and stores the result. checkAliVerifyStatus later sends
 * that stored transaction id and token, and on a pass refreshes the current user before reporting
 * success. The four-argument commitAliVerify takes a separate path through a lazily created
 * Retrofit service and returns the unwrapped data.
 */
package com.ss.android.ies.userverify.presenter;

import com.ss.android.ies.userverify.api.AliVerifyRetrofitApi;
import com.ss.android.ies.userverify.api.VerifyApi;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyContract;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AliVerifyPresenter implements ZhimaVerifyContract.Presenter2 {
    /**
     * Null until the first successful commitAliVerify; checkAliVerifyStatus reads its transaction
     * id and token.
     */
    public ZhimaVerifyResult mAliVerify;
    public final ZhimaVerifyContract.View2 mView;
    AliVerifyRetrofitApi aliVerifyApi;

    /**
     * Runs only after a passed status check; the user refresh result, not the status alone,
     * decides whether the view sees success.
     */
    private final UserManagerTaskCallback userManagerCallback = new UserManagerTaskCallback() {
        @Override
        public void onUserManagerTaskSuccess(IUser user, String errorMsg) {
            mView.onAliVerifySuccess();
        }

        @Override
        public void onUserManagerTaskFail(Exception exception, String errorMsg) {
            mView.onAliVerifyFailed(exception);
        }
    };

    public AliVerifyPresenter(ZhimaVerifyContract.View2 view) {
        this.mView = view;
    }

    @Override
    public boolean checkName(String name) {
        // Length checks only, for example "Li" passes with 2 characters; a null argument throws
        // NullPointerException.
        return name.length() >= 2;
    }

    @Override
    public boolean checkPhone(String phone) {
        return phone.length() == 11;
    }

    @Override
    public boolean checkCard(String card) {
        return card.length() == 18;
    }

    @Override
    public void commitAliVerify(String name, String cardNumber, String returnUrl) {
        // Only name and card gate the request; the phone check is not applied here.
        if (checkName(name) && this.checkCard(cardNumber)) {
            VerifyApi.aliVerify(name, cardNumber, returnUrl).subscribe((new Consumer<ZhimaVerifyResult>() {
                @Override
                public void accept(ZhimaVerifyResult aliVerify) throws Exception {
                    AliVerifyPresenter.this.mAliVerify = aliVerify;
                    AliVerifyPresenter.this.mView.onAliVerifyUrlSuccess(aliVerify);
                }
            }), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    AliVerifyPresenter.this.mView.onAliVerifyUrlFailed(throwable);
                }
            });
            // Logged once the request is subscribed, whatever its outcome.
            EventLogger.onEvent(this.mView.getContext(), "click_real_name_enter", "zhima_credit", GraphProvider.combinationGraph().provideIUserManager().getCurUserId(), 0L);
        }
    }

    @Override
    public void checkAliVerifyStatus() {
        // Falls back to empty values when no certification result is stored yet, which avoids a
        // NullPointerException.
        VerifyApi.aliVerifyStatus(this.mAliVerify == null ? "" : this.mAliVerify.getTransactionId(), this.mAliVerify == null ? "" : this.mAliVerify.getZhimaToken())
                .subscribe((verifyStatus) -> {
            if (verifyStatus.getPassed()) {
                GraphProvider.combinationGraph().provideIUserManager().queryUser(userManagerCallback, null);
            } else {
                // A null throwable tells the view the server answered but the user did not pass.
                mView.onAliVerifyFailed(null);
            }
        }, (throwable) -> {
            mView.onAliVerifyFailed(throwable);
        });
    }

    @Override
    public Observable<ZhimaVerifyResult> commitAliVerify(String realName, String certId, String verifyToken, boolean skipVerify) {
        // Created on first use and then reused for later calls.
        if (aliVerifyApi == null) {
            aliVerifyApi = GraphProvider.combinationGraph().retrofit().create(AliVerifyRetrofitApi.class);
        }

        return aliVerifyApi.startZhimaVerify(certId, realName, verifyToken, skipVerify)
                .compose(RxUtils.rxSchedulerHelper())
                .map(result -> result.data);
    }

}
