/*
 * Handles login_panel links by opening the login flow from the dependency graph, but only when the
 * user center reports no logged-in user and the context is a FragmentActivity.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;

public class LoginPanelSchemeHandler extends AbstractSchemeHandler {

    private IUserCenter userCenter;

    public LoginPanelSchemeHandler(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    protected String getSchemeHost() {
        return "login_panel";
    }

    /**
     * Reports only whether the URL is a login_panel link; it does not consult userCenter.
     */
    public boolean isLogin(String url) {
        return isSchemeMatch(url);
    }

    @Override
    protected void handle(Context context, String url) {
        if (!userCenter.isLogin() && context instanceof FragmentActivity) {
            GraphProvider.combinationGraph().provideILogin().login((FragmentActivity) context, null, ILogin.LoginInfo.EMPTY);
        }
    }
}
