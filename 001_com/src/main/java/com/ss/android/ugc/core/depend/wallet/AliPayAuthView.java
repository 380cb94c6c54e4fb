/*
 * MVP view told to show or hide alipay binding, and told whether the authorization succeeded or
 * failed.
 */
package com.ss.android.ugc.core.depend.wallet;

import com.bytedance.ies.mvp.MVPView;

public interface AliPayAuthView extends MVPView {
    void showAliPayBinding();

    void hideAliPayBinding();

    void onAliPayAuthSuccess();

    void onAliPayAuthFailed(Exception e);
}
