/*
 * Declares a commerce service: init with a Context, hooks for activity results and WebView JS
 * prompts, URL checks and auth with a callback, opening a target through show, and queries for
 * login state, nickname and avatar.
 */
package com.ss.android.ugc.live.core.depend.commerce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JsPromptResult;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract interface ICommercialService {
    public abstract void init(Context context);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result);

    public abstract boolean isAuthUrl(String url);

    public abstract boolean auth(Activity activity, String url, AuthCallback authCallback);

    /**
     * targetType picks H5, native or browser, and pageType picks detail, shop or plain URL; the
     * outcome is reported through the two callbacks.
     */
    public abstract void show(Context context, JumpTargetType targetType, JumpPageType pageType, String url, Map<String, String> params, OpenCallback openCallback, FailureCallback failureCallback);

    public abstract boolean isUnionSchema(String schema);

    public abstract boolean isLogin();

    public abstract String getNickName();

    public abstract String getAvatar();

    public static enum JumpPageType {
        JUMP_PAGE_DETAIL,  JUMP_PAGE_SHOP,  JUMP_PAGE_URL;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static enum JumpTargetType {
        JUMP_TARGET_H5,  JUMP_TARGET_NATIVE,  JUMP_TARGET_BROWSER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * No method declared in this interface takes or returns this enum.
     */
    public static enum UnionType {
        UNION_TYPE_TAOBAO,  UNION_TYPE_JD;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
