/*
 * Screen that hosts a StrangerSessionFragment inside BaseSessionActivity, supplying it through the
 * createFragment override. After creation it binds two views with ButterKnife and hides both of
 * them. Its onCreate, onResume and onWindowFocusChanged pass through to the superclass and report
 * trace points to ActivityAgent around that work.
 */
package com.ss.android.chat.session.stranger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.chat.session.base.BaseSessionActivity;
import com.ss.android.chat.session.friend.StrangerSessionFragment;
import com.ss.android.ugc.boom.R;

public class StrangerSessionActivity extends BaseSessionActivity {

    /**
     * Filled by StrangerSessionActivity_ViewBinding from R.id.go7; null until ButterKnife.bind
     * runs.
     */
    @BindView(R.id.go7)
    View title;
    @BindView(R.id.efm)
    View titleDivider;

    @Override
    protected Fragment createFragment() {
        return new StrangerSessionFragment();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the title and divider take no layout space.
     */
    private void hideTitleViews() {
        title.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pairs with the false trace call at the end of the method, so the two calls bracket the
        // whole onCreate.
        ActivityAgent.onTrace("com.ss.android.chat.session.stranger.StrangerSessionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Binding has to happen before hideTitleViews, because title and titleDivider are null
        // until the binding assigns them.
        ButterKnife.bind(this);
        hideTitleViews();
        ActivityAgent.onTrace("com.ss.android.chat.session.stranger.StrangerSessionActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.chat.session.stranger.StrangerSessionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.chat.session.stranger.StrangerSessionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.chat.session.stranger.StrangerSessionActivity", "onWindowFocusChanged",
                true);
        // Only the opening trace call is made here; no closing false call follows
        // super.onWindowFocusChanged.
        super.onWindowFocusChanged(hasFocus);
    }
}
