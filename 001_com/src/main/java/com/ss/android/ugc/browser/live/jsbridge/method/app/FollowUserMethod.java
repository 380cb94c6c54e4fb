/*
 * Lets a web page follow or unfollow a user. call reads type and args; follow or unfollow parse
 * the user fields, buildUser turns them into a User, and followUser hands that user to an
 * IFollowService together with login and unfollow interrupters. followUser then watches the
 * service's follow state and shows API errors. The response code becomes 1 once the request has
 * been handed to the service, not when the follow actually succeeds; it is 0 for missing or
 * malformed args or an unknown type. Only one follow-state subscription is kept at a time, and
 * each new request disposes the previous one.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.g.LoginInterrupter;
import com.ss.android.ugc.browser.live.g.UnfollowInterrupter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowUserMethod implements IJavaMethod {


    /**
     * Resolved from the app graph when this object is created, so the graph must be ready before
     * the method is constructed.
     */
    private ILogin login = GraphProvider.combinationGraph().provideILogin();
    private IUserCenter userCenter;
    /**
     * Subscription to the most recent follow service's state stream; followUser replaces it on
     * every call.
     */
    private Disposable disposable;
    private WeakReference<Context> context;

    public FollowUserMethod(WeakReference<Context> context, IUserCenter userCenter) {
        this.context = context;
        this.userCenter = userCenter;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        JSONObject params = jsMsg.params;
        // A missing type throws out of call before any code is written; unknown types leave code
        // at 0.
        String type = params.getString("type");
        int success = 0;
        JSONObject args = params.optJSONObject("args");
        if ("unfollow".equals(type)) {
            success = unfollow(args);
        } else if ("follow".equals(type)) {
            success = follow(args);
        }

        try {
            jsonObject.put("code", success);
        } catch (JSONException ignored) {
        }
    }

    /**
     * A missing user_id or from_label, or a user_id that Long.parseLong rejects, is caught and
     * gives 0; encrypted_id is optional. Exceptions thrown inside followUser are caught here too.
     */
    private int unfollow(JSONObject args) {
        int success = 0;
        if (args == null) {
            return success;
        }
        try {
            long userId = Long.parseLong(args.getString("user_id"));
            String encryptedId = getStringOrEmpty(args, "encrypted_id");
            String fromLabel = args.getString("from_label");
            String url = args.optString("url");
            IUser followUser = buildUser(userId, encryptedId, false);
            followUser(followUser, fromLabel);
            if (context != null && context.get() != null) {
            }
            success = 1;
        } catch (Exception ignored) {
        }
        return success;
    }

    /**
     * Parses the same fields as unfollow, but builds the user with follow status 0; any exception,
     * including one thrown in followUser, gives 0.
     */
    private int follow(JSONObject args) {
        int success = 0;
        if (args == null) {
            return success;
        }
        try {
            long userId = Long.parseLong(args.getString("user_id"));
            String encryptedId = getStringOrEmpty(args, "encrypted_id");
            String fromLabel = args.getString("from_label");
            String url = args.optString("url");
            IUser followUser = buildUser(userId, encryptedId, true);
            followUser(followUser, fromLabel);
            success = 1;
        } catch (Exception ignored) {
        }
        return success;
    }

    /**
     * Returns an empty string instead of throwing when the key is missing, which keeps
     * encrypted_id optional.
     */
    private String getStringOrEmpty(JSONObject args, String key) {
        String result = "";
        try {
            result = args.getString(key);
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * Only the id, the encrypted id and the follow status are set. The status is 0 when isFollow
     * is true and 1 otherwise, and this object is what the follow service acts on.
     */
    private IUser buildUser(long userId, String encryptedId, boolean isFollow) {
        User user = new User();
        user.setId(userId);
        user.setEncryptedId(encryptedId);
        if (isFollow) {
            user.setFollowStatus(0);
        } else {
            user.setFollowStatus(1);
        }
        return user;
    }

    private void followUser(IUser followUser, String fromLabel) {
        if (followUser == null) {
            return;
        }
        // Returns quietly once the referenced context has been garbage-collected.
        if (context.get() == null) {
            return;
        }
        IFollowService followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService((FragmentActivity) context.get(), followUser);
        ArrayList<IFollowInterrupter> interrupters = new ArrayList<>();
        // The login and unfollow interrupters are only added when the context is a
        // FragmentActivity; the login interrupter carries LoginInfo with extra tracking fields in
        // a Bundle.
        if (context.get() instanceof FragmentActivity) {
            Bundle extraInfo = new Bundle();
            extraInfo.putString("enter_from", "search_result");
            extraInfo.putString("source", "recommend");
            extraInfo.putString("v1_source", "search");
            extraInfo.putString("action_type", "follow");
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(2).extraInfo(extraInfo).build();
            interrupters.add(new LoginInterrupter((FragmentActivity) context.get(), userCenter, login, loginInfo));
            interrupters.add(new UnfollowInterrupter((FragmentActivity) context.get(), followUser));
        }
        // This instance's hash code is passed as the action's source tag, and the filter below
        // compares against the same string, so it keeps only state changes started here.
        followService.act(interrupters, new PageParams.Builder().enterfrom("search_result").queryLabel(fromLabel).build(), String.valueOf(this.hashCode()));

        // Disposes the previous subscription, so repeated calls do not stack observers on old
        // services.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = followService.observeFollowState().filter(followState -> followState.equalsFrom(String.valueOf(FollowUserMethod.this.hashCode()))).subscribe(followState -> {
            if (followState.isFail()) {
                // Only failures are handled; the error is shown against the current context, which
                // may have been collected by then.
                ApiErrorHelper.handleException(context.get(), followState.getThrowable());
            }
        });
    }
}
