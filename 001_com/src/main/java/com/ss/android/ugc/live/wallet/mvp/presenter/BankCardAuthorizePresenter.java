/*
 * Bank-card variant of AuthorizePresenter: it requires card info and names the channel "bankcard".
 * It reports third-party authorization as succeeded at once, and its extra step opens
 * BankWithdrawGuideActivity for the stored card number in bind mode.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.content.Context;

import com.ss.android.ugc.core.depend.wallet.AuthorizeCallback;
import com.ss.android.ugc.live.wallet.model.BindRequest;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity;

import java.util.Map;

public class BankCardAuthorizePresenter extends AuthorizePresenter{
    private String cardNo;

    @Override
    protected boolean requiresCardInfo() {
        return true;
    }

    @Override
    protected String getChannelName() {
        return "bankcard";
    }

    BankCardAuthorizePresenter(Context context, AuthorizeCallback authorizeCallback,AuthorizeCallback.IProgressView progressView, String cardNo, Map<String,String> identityInfo){
        super(context,authorizeCallback,progressView,identityInfo);
        this.cardNo=cardNo;
    }


    @Override
    public void callThirdAuthorize() {
        // No external step runs for bank cards; success is reported to AuthorizeResultNotifier
        // immediately.
        AuthorizeResultNotifier.onThirdAuthorizeResult(true);
    }

    @Override
    public void callExtra() {
        BankWithdrawGuideActivity.startActivity(context,cardNo,BindRequest.TYPE_BIND);
    }
}
