/*
 * Abstract base for web-page sharers. It holds the Context and the share JSONObject, which
 * subclasses read when share is called.
 */
package com.ss.android.ugc.browser.live.k;

import android.content.Context;

import com.ss.android.ugc.core.share.LiveWebShareInfo;

import org.json.JSONObject;

public abstract class ShareBase {

    protected Context context;
    /**
     * Null until updateShareObject is called, because the constructor does not set it.
     */
    protected JSONObject shareObject;

    public void setContext(Context context) {
        this.context = context;
    }

    public void updateShareObject(JSONObject shareObject){
        this.shareObject = shareObject;
    }

    public ShareBase(Context context){
        this.context = context;
    }

    public abstract void share(LiveWebShareInfo shareBean, String str);
    public abstract void share(LiveWebShareInfo shareBean, String channel, boolean isJsb);
}
