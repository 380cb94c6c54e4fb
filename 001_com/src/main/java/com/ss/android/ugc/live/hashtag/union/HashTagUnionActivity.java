/*
 * Hosts a single HashTagUnionFragment for hashtag, music, karaoke and duet pages, and offers
 * static starters that pack the chosen entry into Intent extras. Hashtags and songs travel either
 * as an id ("extra_hashtag_id", "extra_music_id") or as a JSON string of the whole object
 * ("extra_hashtag", "extra_music"), alongside keys such as enter_from, source and video_id. An
 * intent carrying a non-empty extra URL turns the window fullscreen. A new intent sent to a
 * running instance removes the current fragment, rebuilds the content and loads a fresh fragment,
 * and the lifecycle overrides bracket the superclass calls with ActivityAgent traces.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.JsonUtils;

public class HashTagUnionActivity extends SingleFragmentActivity {
    /**
     * Every load, including the reload in onNewIntent, gets a new HashTagUnionFragment.
     */
    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        return new HashTagUnionFragment();
    }

    /**
     * The fullscreen check runs after the content view is set, and only for intents that carry an
     * extra URL.
     */
    @Override protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        if (hasExtraUrl()) {
            setFullscreenWindow();
        }
    }

    /**
     * FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
     * outside the screen bounds.
     */
    private void setFullscreenWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;  // 设置全屏
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * A missing intent, a missing extra and an empty string all count as having no URL.
     */
    protected boolean hasExtraUrl() {
        Intent intent = getIntent();
        return intent != null && !TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra_url"));
    }

    /**
     * Reached from the title bar's back view through ActivityClickListener and ViewClickLancet.
     */
    final void onBackClick(View view) {
        finish();
    }

    /**
     * The old fragment is removed with commitAllowingStateLoss, so the removal does not throw if
     * the state has already been saved. The content is then rebuilt: with no fragment title, a
     * full-size FrameLayout with the container id is added; otherwise the titled layout is set
     * with its back button, title text and divider visibility. setIntent comes before
     * loadFragment, so anything reading getIntent() from then on sees the new extras, and the
     * container id is the same in both branches.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 先移除当前的 fragment，再重新加载
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(getFragment());
        transaction.commitAllowingStateLoss();

        super.onNewIntent(intent);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        if (TextUtils.isEmpty(getTitleForFragment())) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setId(R.id.gg3);
            contentView.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setContentView(R.layout.hdp);
            findViewById(R.id.e6v).setOnClickListener(new ActivityClickListener(this));

            ((TextView) findViewById(com.ss.android.ugc.live.baseui.R.id.title)).setText(getTitleForFragment());
            findViewById(R.id.bdh).setVisibility(getTitleBarBottomDividerVisibility());
        }

        setIntent(intent);
        fragmentContainerId = R.id.gg3;
        loadFragment();
        intIESStatusBarMode();
    }

    /**
     * Route-based entry: copies id, enter_from, source, action_type and superior_page_from from
     * the schema parameters and sets video_id to -1. A null context starts nothing.
     */
    public static void startHashTag(Context context, SchemaParams routeParams) {
        if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag_id", routeParams.getLong("id"));
            intent.putExtra("enter_from", routeParams.getString("enter_from"));
            intent.putExtra("source", routeParams.getString("source"));
            intent.putExtra("action_type", routeParams.getString("action_type"));
            intent.putExtra("superior_page_from", routeParams.getString("superior_page_from"));
            intent.putExtra("video_id", -1);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context; started from an Activity, the screen joins the caller's task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Duet entry: marks the intent with is_duet and passes the duet feed item id and the video id.
     */
    public static void startDuet(Context context, long videoId, long duetFeedItemId,
                                 String fromPage) {
        if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_duet_feed_item_id", duetFeedItemId);
            intent.putExtra("video_id", videoId);
            intent.putExtra("is_duet", true);
            intent.putExtra("enter_from", fromPage);
            context.startActivity(intent);
        }
    }

    /**
     * Short form that fills requestId with "0", logPb with "" and source with null before
     * delegating to the full HashTag starter.
     */
    public static void startHashTag(Context context, HashTag hashTag, long detailItemId,
                                    String fromPage, String superiorPageFrom) {
        startHashTag(context, hashTag, detailItemId, "0", "", fromPage, null, superiorPageFrom);
    }

    /**
     * Id-only hashtag entry; the screen receives the id, not a serialized HashTag.
     */
    public static void startHashTag(Context context, long hashTagId, long detailItemId,
                                    String fromPage, String superiorPageFrom) {
        if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag_id", hashTagId);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("enter_from", fromPage);
            intent.putExtra("superior_page_from", superiorPageFrom);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Music entry by id only, stored under "extra_music_id".
     */
    public static void startMusic(Context context, long musicId, long detailItemId,
                                  String fromPage, String superiorPageFrom) {
        if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music_id", musicId);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("enter_from", fromPage);
            context.startActivity(intent);
        }
    }

    /**
     * Serializes the whole Music to JSON under "extra_music"; a null music starts nothing, and no
     * request id or log_pb is passed.
     */
    public static void startMusic(Context context, Music musicDetail, long detailItemId,
                                  String fromPage, String superiorPageFrom, String source) {
        if (context != null && musicDetail != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music", JsonUtils.toJSONString(musicDetail));
            intent.putExtra("enter_from", fromPage);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the given request id and log_pb with a null source.
     */
    public static void startHashTag(Context context, HashTag hashTag, long detailItemId,
                                    String requestId, String logPb, String fromPage,
                                    String superiorPageFrom) {
        startHashTag(context, hashTag, detailItemId, requestId, logPb, fromPage, null,
                superiorPageFrom);
    }

    /**
     * Same extras as the serialized music starter, plus is_karaoke set to true and the karaoke
     * type string.
     */
    public static void startKaraoke(Context context, Music musicDetail, long detailItemId,
                                    String fromPage, String superiorPageFrom,
                                    String source, String karaokeType) {
        if (context != null && musicDetail != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music", JsonUtils.toJSONString(musicDetail));
            intent.putExtra("enter_from", fromPage);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            intent.putExtra("is_karaoke", true);
            intent.putExtra("key_karaoke_type", karaokeType);

            context.startActivity(intent);
        }
    }

    /**
     * Full hashtag starter that the shorter HashTag overloads end in; a null context or hashtag
     * starts nothing and gives the caller no signal.
     */
    public static void startHashTag(Context context, HashTag hashTag, long detailItemId,
                                    String requestId, String logPb, String fromPage, String source,
                                    String superiorPageFrom) {
        if (context != null && hashTag != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag", JsonUtils.toJSONString(hashTag));
            intent.putExtra("enter_from", fromPage);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("request_id", requestId);
            intent.putExtra("log_pb", logPb);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * Music counterpart of the full hashtag starter, carrying the request id and log_pb as well.
     */
    public static void startMusic(Context context, Music musicDetail, long detailItemId,
                                  String requestId, String logPb, String fromPage,
                                  String superiorPageFrom, String source) {
        if (context != null && musicDetail != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music", JsonUtils.toJSONString(musicDetail));
            intent.putExtra("enter_from", fromPage);
            intent.putExtra("video_id", detailItemId);
            intent.putExtra("request_id", requestId);
            intent.putExtra("log_pb", logPb);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * The two trace calls mark the start and end of the superclass work under this class's name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity", "onResume", false);
    }

    /**
     * Records the start trace before the superclass call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
