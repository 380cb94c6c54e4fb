/*
 * Alipay variant of AuthorizePresenter that fills in the subclass hooks: the channel name is
 * "alipay" and callThirdAuthorize takes no action.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.content.Context;

import com.ss.android.ugc.core.depend.wallet.AuthorizeCallback;

import java.util.Map;

/**
 * 支付宝认证Presenter，不需要卡信息
 */
public class AliPayAuthorizePresenter extends AuthorizePresenter {

    @Override
    protected boolean requiresCardInfo() {
        return false;
    }

    @Override
    protected String getChannelName() {
        return "alipay";
    }

    /**
     * Package-private, so only classes in this presenter package can construct it; all four
     * arguments go straight to AuthorizePresenter.
     */
    AliPayAuthorizePresenter(Context context, AuthorizeCallback authorizeCallback, AuthorizeCallback.IProgressView progressView, Map<String,String> identityInfo) {
        super(context, authorizeCallback, progressView, identityInfo);
    }

    @Override
    public void callThirdAuthorize() {

    }
}
