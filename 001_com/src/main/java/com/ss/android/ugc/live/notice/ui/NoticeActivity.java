/*
 * Hosts a single NoticeMainFragment and keeps a reference to it, so that a new intent delivered to
 * this activity is passed to the fragment's tab switching. onCreate and onResume are each
 * bracketed by start and end trace calls around the superclass call.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;

public class NoticeActivity extends SingleFragmentActivity {

    private NoticeMainFragment mFragment;

    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        mFragment =  new NoticeMainFragment();
        return mFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mFragment is null until createFragmentInstance has run, and the intent is then not
        // forwarded.
        if (mFragment != null) {
            mFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The true call marks the start of the traced phase and the false call after super marks
        // its end.
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.NoticeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.NoticeActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.NoticeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.NoticeActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the start trace is recorded for focus changes.
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.NoticeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
