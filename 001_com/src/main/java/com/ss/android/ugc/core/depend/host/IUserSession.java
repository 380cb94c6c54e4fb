package com.ss.android.ugc.core.depend.host;

import com.bytedance.retrofit2.client.Header;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.List;

public interface IUserSession {

    void login(IUser user);

    /**
     * The outcome is delivered through the returned Observable, not on return.
     */
    Observable<Boolean> logout(String from);

    /**
     * Carries the response headers together with the reason.
     */
    void sessionExpired(String reason, List<Header> headers);

    void onExchangeTokenSuccess(boolean success);

    void start();

    /**
     * @return true if user info expire is disabled.
     */
    boolean disableUserInfoExpire();

    /**
     * @return true if user info api is disabled.
     */
    boolean disableUserInfoApi();
}
