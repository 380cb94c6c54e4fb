/*
 * Hosts the community collection screen: it reads an optional title and a banner flag from the
 * launching intent, then lets the base toolbar activity build and attach the list fragment. The
 * flag must be read before super.onCreate, because the base class calls createFragment from its
 * own onCreate, and the fragment receives withBanner when it is created. The right toolbar button
 * is set up after super.onCreate, once view binding has filled rightBtn, and it gets a click
 * listener that holds this activity.
 */
package com.ss.android.ugc.live.profile.communitycollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.create.CircleCreateRouter;
import com.ss.android.ugc.live.profile.communitycollect.base.ToolbarSingleFragmentActivity;

public class CommuCollectActivity extends ToolbarSingleFragmentActivity {
    /**
     * Extra key, lowercased once when the class loads; CommuCheckMoreHashViewHolder uses the same
     * constant when it routes here, so both sides use the same key.
     */
    public static final String WITH_BANNER = "WITH_BANNER".toLowerCase();
    /**
     * Stays false unless the intent carries this extra set to true; createFragment reads it.
     */
    boolean withBanner;

    @Override
    protected Fragment createFragment() {
        return CommuCollectFragment.newInstance(withBanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity", "onCreate", true);
        Intent intent = getIntent();
        // A missing or empty title extra falls back to this string resource; with no intent at all
        // the default is kept and withBanner stays false.
        String defaultTitle = ResourceUtils.getString(R.string.jv1);
        String title = defaultTitle;
        if (intent != null) {
            title = intent.getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                title = defaultTitle;
            }
            withBanner = intent.getBooleanExtra(WITH_BANNER, false);
        }
        // Must come after the extras are read, because the base onCreate calls createFragment,
        // which uses withBanner.
        super.onCreate(savedInstanceState);
        // The title view is only bound inside super.onCreate, so this cannot move earlier.
        setToolbarTitle(title);
        rightBtn.setOnClickListener(new CommuCollectRightBtnListener(this));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(ResourceUtils.getString(R.string.j2g));
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity", "onCreate",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    final void onCreateHashtagClick(View view) {
        // Opens the circle creation page with my_hashtag as the source; -1L and the empty string
        // are passed as they are.
        CircleCreateRouter.goCircleCreateH5(this, "my_hashtag", -1L, "");
    }
}
