/*
 * Receives the share result from the Meipai SDK, turns it into a MeiPaiShareEvent on the default
 * EventBus, and then finishes. Both onCreate and onNewIntent pass their intent to handleIntent. A
 * result arriving while the activity already exists is therefore handled the same way as at first
 * launch. The event post and the finish call run on the UI thread, after the SDK's response
 * callback.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ies.uikit.base.SSActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.detail.event.MeiPaiShareEvent;

import de.greenrobot.event.EventBus;

public class MeiPaiShareActivity extends SSActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11487, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11487, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        this.mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        // Touches outside the window do not finish the activity, so it stays open until the
        // response arrives and finish is called.
        setFinishOnTouchOutside(false);
        // The launching intent is handled as soon as creation is done.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 11488, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 11488, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // The new intent is handed on directly; getIntent would still return the launching one.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Ignores a null intent and leaves the activity open. Otherwise it builds the SDK API object
     * with this activity and passes the intent to it along with a response callback.
     */
    public void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 11489, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 11489, new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            // Forwards the share result from the Meipai SDK as an event, then closes this activity
            com.meitu.meipaimv.sdk.openapi.d.createMeipaiApi(this, "YOUR_MEIPAI_APP_KEY", true).handleIntent(intent, new com.meitu.meipaimv.sdk.openapi.c() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(com.meitu.meipaimv.sdk.a.c response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 11490, new Class[]{com.meitu.meipaimv.sdk.a.c.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 11490, new Class[]{com.meitu.meipaimv.sdk.a.c.class}, Void.TYPE);
                        return;
                    }
                    // Empty by default, so for any code other than -2 the event falls back to the
                    // SDK's own errStr.
                    String message = "";
                    switch (response.errCode) {
                        // For -2 the event carries the local cancel text together with code -2.
                        case -2:
                            message = MeiPaiShareActivity.this.getString(R.string.meipai_cancel);
                            break;
                    }
                    // Copied to a final local so the Runnable can capture it.
                    final String str = message;
                    // Posting to the UI thread keeps the EventBus post and finish on the main
                    // thread, whichever thread onResponse is called on.
                    MeiPaiShareActivity.this.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11491, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11491, new Class[0], Void.TYPE);
                                return;
                            }
                            // The error code is passed through unchanged, so subscribers can tell
                            // outcomes apart by code whatever the text is.
                            EventBus.getDefault().post(new MeiPaiShareEvent(TextUtils.isEmpty(str) ? response.errStr : str, response.errCode));
                            // The activity closes right after the post, whatever the response code
                            // was.
                            MeiPaiShareActivity.this.finish();
                        }
                    });
                }
            });
        }
    }
}
