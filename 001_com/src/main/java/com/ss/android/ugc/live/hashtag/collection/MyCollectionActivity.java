/*
 * Hosts two tabs, hashtags and music, each backed by one fragment created in onCreate and swapped
 * inside the container R.id.ek4. A click on either tab layout calls selectTab, which updates the
 * tab indicators, shows the matching fragment through showFragment and logs a
 * my_collection_subtab_show event. The back button finishes the activity through
 * BackClickListener, so the click is also reported by ClickTrackingLancet. onCreate must finish
 * binding views and creating both fragments before selectTab(true) opens the hashtag tab. The
 * ActivityAgent.onTrace calls mark the start (true) and end (false) of lifecycle callbacks.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyCollectionActivity extends InjectableActivity {

    @BindView(R.layout.hfk)
    AutoRTLImageView mBackBtn;
    @BindView(R.layout.i_c)
    View mHashTagMusicIv;
    @BindView(R.layout.i_d)
    TextView mHashTagMusicTv;
    @BindView(R.layout.i_7)
    View mHashTagCircleIv;
    @BindView(R.layout.c4h)
    View mHashTagCircleTv;
    @BindView(R.layout.c4g)
    LinearLayout mHashTagCircleLl;
    @BindView(R.layout.c4s)
    LinearLayout mHashTagMusicLl;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserCenter userCenter;
    /**
     * Sends the tab-switch events built in selectTab.
     */
    @Inject
    ILogService logService;

    /**
     * Both fragments are created once per onCreate and reused, so switching tabs keeps each
     * fragment's view and view model.
     */
    CollectionMusicFragment musicFragment;
    CollectionHashTagFragment hashTagFragment;
    private FragmentManager fragmentManager;
    /**
     * Null until the first showFragment call; after that it is always the fragment last shown.
     */
    private Fragment currentFragment;

    final void onBackClick(View v) {
        finish();
    }

    final void onMusicTabClick(View v) {
        selectTab(false);
    }

    final void onHashTagTabClick(View v) {
        selectTab(true);
    }

    /**
     * A fragment is added the first time it is shown and later only hidden or shown again, so its
     * view is never recreated by tab switches. Example: open (hashtag added), tap music (hide
     * hashtag, add music), tap hashtag (hide music, show hashtag).
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            // On the first call there is nothing to hide, and hide(null) would not be valid.
            if (currentFragment == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.ek4, fragment, fragment.getClass().getName())
                        .commit();
            } else {
                // Each fragment is tagged with its class name, so the two never share a tag.
                fragmentManager.beginTransaction().hide(currentFragment)
                        .add(R.id.ek4, fragment, fragment.getClass().getName())
                        .commit();
            }
        } else {
            // Tapping the tab that is already shown hides and shows the same fragment in one
            // transaction, so it stays visible.
            fragmentManager.beginTransaction().hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcl);
        ButterKnife.bind(this);
        musicFragment = new CollectionMusicFragment();
        hashTagFragment = new CollectionHashTagFragment();
        fragmentManager = getSupportFragmentManager();

        // This is the only listener that goes through the lancet; the tab lambdas call their
        // handlers directly without reporting.
        mBackBtn.setOnClickListener(new BackClickListener(this));
        mHashTagCircleLl.setOnClickListener(v -> {
            onHashTagTabClick(v);
        });
        mHashTagMusicLl.setOnClickListener(v -> {
            onMusicTabClick(v);
        });
        // Opens the hashtag tab first; this also logs one subtab event before any user click.
        selectTab(true);
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity", "onCreate", false);
    }

    /**
     * Every call builds a new event map; the three shared keys are always sent, and event_module
     * tells which tab was chosen.
     */
    private void selectTab(boolean hashTag) {

        Map<String, String> map = new HashMap<>();
        map.put("event_page", "my_collection");
        map.put("event_belong", "video");
        map.put("event_type", "click");

        if (hashTag) {
            map.put("event_module", "hashtag_tab");
            // INVISIBLE keeps the hidden indicator's space, so the tab row does not shift when
            // switching.
            mHashTagMusicIv.setVisibility(View.INVISIBLE);
            mHashTagCircleIv.setVisibility(View.VISIBLE);
            // setSelected switches the title's selected-state look; exactly one title is selected
            // after each call.
            mHashTagCircleTv.setSelected(true);
            mHashTagMusicTv.setSelected(false);
            showFragment(hashTagFragment);
        } else {
            map.put("event_module", "music_tab");
            mHashTagMusicIv.setVisibility(View.VISIBLE);
            mHashTagCircleIv.setVisibility(View.INVISIBLE);
            mHashTagCircleTv.setSelected(false);
            mHashTagMusicTv.setSelected(true);
            showFragment(musicFragment);
        }
        // Logged on every call, including repeat taps on the current tab and the initial selection
        // in onCreate.
        logService.onMobCombinerEventV3("my_collection_subtab_show", map);

    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the start mark (true) is sent here; no end mark follows.
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

}
