/*
 * Presenter for an AliPayAuthView; its constructor receives an activity, an auth-info service and
 * a user-info case without storing any of them, and aliAuth performs no action.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import android.app.Activity;

import com.bytedance.ies.mvp.Presenter;
import com.ss.android.ugc.core.depend.wallet.AliPayAuthView;
import com.ss.android.ugc.live.wallet.service.AliPayAuthInfoService;
import com.ss.android.ugc.live.wallet.service.AliPayUserInfoCase;

public class AliPayAuthPresenter extends Presenter<AliPayAuthView> {

    public AliPayAuthPresenter(Activity activity, AliPayAuthInfoService mAliPayAuthInfoService, AliPayUserInfoCase mAliPayUserInfoCase) {

    }

    public void aliAuth() {

    }
}
