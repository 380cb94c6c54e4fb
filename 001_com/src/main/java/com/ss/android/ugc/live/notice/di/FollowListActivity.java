/*
 * Screen that shows a title bar and hosts a single list fragment chosen from the launching intent.
 * The static startFollowListActivity builds that intent from a string map: it picks
 * FollowRelationActivity or this class, copies a fixed set of keys, and derives an event_page
 * value. onCreate binds the views, reads the title, fills the header, and then places either a
 * PrivacyFragment (block lists) or a FollowListFragment into the container. It also subscribes to
 * live-close events for as long as the activity's registrations last.
 */
package com.ss.android.ugc.live.notice.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.dirty.UserCloseLiveEvent;
import com.ss.android.ugc.core.depend.live.dirty.UserLiveStateManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.OverdrawOptimizer;
import com.ss.android.ugc.live.notice.ui.FollowListFragment;
import com.ss.android.ugc.live.profile.PrivacyFragment;
import com.ss.dependency.graph.CombinationGraph;

import java.util.HashMap;

public class FollowListActivity extends InjectableActivity {

    /**
     * Taken from the "title" extra in parseIntent and shown by initViews, so parseIntent has to
     * run first.
     */
    private String title;
    @BindView(R.layout.hfk)
    AutoRTLImageView backBtn;
    @BindView(2131497368)
    TextView titleText;

    private void parseIntent() {
        this.title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        this.titleText.setText(this.title);
        this.backBtn.setOnClickListener(this::onBackClick);
    }

    /**
     * The block_user extra is checked before blocked_by_user, so when both equal "blocked" the
     * block list is shown. Otherwise FollowListFragment receives every intent extra as its
     * arguments. With a null intent no fragment is added.
     */
    private void initFragment() {
        Fragment followListFragment;
        Intent intent = getIntent();
        if (intent != null) {
            if (TextUtils.equals(intent.getStringExtra("block_user"), "blocked")) {
                followListFragment = PrivacyFragment.instBlock();
            } else if (TextUtils.equals(intent.getStringExtra("blocked_by_user"), "blocked")) {
                followListFragment = PrivacyFragment.instBlockByUser();
            } else {
                followListFragment = new FollowListFragment();
                followListFragment.setArguments(intent.getExtras());
            }
            if (followListFragment != null) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // replace rather than add, so anything already in the container is swapped out
                // instead of stacked.
                beginTransaction.replace(R.id.ez1, followListFragment);
                beginTransaction.commit();
            }
        }
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * Produces the marker compared in initFragment: true gives "blocked", while false gives "",
     * which matches neither check, so FollowListFragment is chosen.
     */
    public static String getBlockStatus(boolean isBlock) {
        return isBlock ? "blocked" : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.di.FollowListActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hc7);
        // Binding must come before initViews, because titleText and backBtn stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        parseIntent();
        initViews();
        initFragment();
        // After the user closes a live stream, let the host app show its exit guide
        register(UserLiveStateManager.inst().toObservable(UserCloseLiveEvent.class)
                .subscribe(event -> GraphProvider.binding(CombinationGraph.class).provideIHostApp()
                        .checkAndShowGuide(this, "live_exit", "live_exit", getString(R.string.k_e))));
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.di.FollowListActivity", "onCreate", false);
    }

    /**
     * Only international builds redirect. Even there, only the keys "following" and "followers"
     * count; for example "notice" returns false and opens this activity.
     */
    private static boolean isRelationList(HashMap<String, String> paramsMap) {
        if (!AppConfig2.IS_I18N) {
            return false;
        }
        String key = paramsMap.get("key");
        return "following".equals(key) || "followers".equals(key);
    }

    /**
     * A missing or empty value is stored as "", so the receiving screen gets "" rather than null
     * for each copied key. For example, a map without "userId" still yields a "userId" extra of
     * "".
     */
    private static void copyExtra(Intent intent, HashMap<String, String> paramsMap, String extraKey) {
        String extraValue = paramsMap.get(extraKey);
        intent.putExtra(extraKey, TextUtils.isEmpty(extraValue) ? "" : paramsMap.get(extraKey));
    }

    /**
     * Writes the derived value back into the caller's map before copying it to the intent. For
     * example, key "followers" with isMe false gives "other_fans", key "following" with isMe true
     * gives "my_follow", and any other key, including a missing one, gives "notice".
     */
    private static void putEventPage(Intent intent, HashMap<String, String> paramsMap, boolean isMe) {
        String eventPage;
        String key = paramsMap.get("key");
        if (TextUtils.equals(key, "followers")) {
            if (isMe) {
                eventPage = "my_fans";
            } else {
                eventPage = "other_fans";
            }
        } else if (TextUtils.equals(key, "following")) {
            if (isMe) {
                eventPage = "my_follow";
            } else {
                eventPage = "other_follow";
            }
        } else {
            eventPage = "notice";
        }
        paramsMap.put("event_page", eventPage);
        copyExtra(intent, paramsMap, "event_page");
    }

    /**
     * Only the keys copied below, plus event_page, reach the new screen; any other entries in
     * paramsMap are not forwarded.
     */
    public static void startFollowListActivity(Context context, HashMap<String, String> paramsMap, boolean isMe) {
        Intent intent;
        if (isRelationList(paramsMap)) {
            intent = new Intent(context, FollowRelationActivity.class);
        } else {
            intent = new Intent(context, FollowListActivity.class);
        }
        copyExtra(intent, paramsMap, "key");
        copyExtra(intent, paramsMap, "title");
        copyExtra(intent, paramsMap, "userId");
        copyExtra(intent, paramsMap, "encryptedId");
        copyExtra(intent, paramsMap, "noticeId");
        copyExtra(intent, paramsMap, "enter_from");
        copyExtra(intent, paramsMap, "source");
        copyExtra(intent, paramsMap, "block_user");
        copyExtra(intent, paramsMap, "blocked_by_user");
        putEventPage(intent, paramsMap, isMe);
        // NEW_TASK allows starting from a non-Activity context, such as the application context
        // that NoticeTitleSpan passes in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.di.FollowListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.di.FollowListActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.di.FollowListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Strips both the window background and the fragment container's background so they are not
     * drawn beneath the list.
     */
    public void reduceOverdraw() {
        OverdrawOptimizer.INSTANCE.removeWindowBackground(getWindow());
        OverdrawOptimizer.INSTANCE.removeViewBackground(findViewById(R.id.ez1));
    }
}
