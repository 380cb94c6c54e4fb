/*
 * Passes every activity result, after the superclass has handled it, on to a single listener the
 * live SDK can register; setting a listener replaces any earlier one.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.content.Intent;

import com.bytedance.android.livesdkapi.LiveActivityResultOwner;
import com.ss.android.ugc.core.ui.BaseActivity;

public class LiveBaseActivity extends BaseActivity implements LiveActivityResultOwner {
    /**
     * Null until a listener is set, and then results go only to the superclass.
     */
    private LiveActivityResultOwner.OnLiveActivityResultListener activityResultListener;
    @Override
    public void setOnLiveActivityResultListener(LiveActivityResultOwner.OnLiveActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
