/*
 * Hosts the music collection list as a single-fragment screen with a title from a string resource.
 * It wraps the create and resume callbacks in start and end trace calls around the superclass
 * work, and traces entry to the focus-change callback.
 */
package com.ss.android.ugc.live.profile.myprofile.activitys;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.hashtag.collection.CollectionMusicFragment;

public class MyProfileMusicCollectActivity extends SingleFragmentActivity {

    /**
     * Returns a new CollectionMusicFragment on each call, for the base activity to show.
     */
    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        return new CollectionMusicFragment();
    }

    /**
     * Reads the title from a string resource each time the base activity asks for it.
     */
    @Override
    protected String getTitleForFragment() {
        return ResourceUtils.getString(R.string.jzv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket super.onCreate, so the traced span covers the base
        // activity's setup; moving either call changes what is timed.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity",
                "onCreate", false);
    }

    @Override
    public void onResume() {
        // Uses the same bracketing as onCreate, around the base resume work.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records an entry trace before the superclass handles the focus change.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
