/*
 * Process-wide holder for the host app's WeChat app id, which is read once from the dependency
 * graph. It also builds WechatPayHelper instances bound to that id.
 */
package com.ss.android.ugc.live.wallet.impl;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.wallet.pay.WechatPayHelper;

public class WalletContext {

    /**
     * The instance is created during class initialization, so the graph lookup in the constructor
     * runs on the first access to WalletContext.
     */
    private static WalletContext instance = new WalletContext();

    public String getWxAppId() {
        return wxAppId;
    }

    private final String wxAppId;

    public static WalletContext inst() {
        if(instance == null)
            throw new IllegalStateException("WalletSDKContext not init");

        return instance;
    }

    public WalletContext() {
        wxAppId = GraphProvider.combinationGraph().provideIHostApp().wechatAppId();
    }

    /**
     * Returns null when no app id is configured. Otherwise it builds a new helper on every call.
     */
    public WechatPayHelper getWXAPI(Context context) {

        if (!StringUtils.isEmpty(wxAppId)) {
            return new WechatPayHelper(context, wxAppId);
        }

        return null;
    }

}
