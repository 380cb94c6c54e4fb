/*
 * Entry activity that turns a launch intent into a request to open either the video recorder or,
 * when the intent names a topic that can be resolved, the chat recorder. onCreate first wires
 * observers on a topic view model, then reads the extras. With no topic, or topic "-1", it enters
 * the video recorder at once; otherwise it shows a loading dialog and fetches the topic, and the
 * observers choose the recorder once the fetch ends. onResume finishes the activity the second
 * time it resumes, which closes it when the user comes back from the launched screen.
 */
package com.ss.android.ugc.live.shortvideo;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.shortvideo.topic.HostTopicViewModel;

import javax.inject.Inject;

public class InvokeRecordActivity extends InjectableActivity {

    private int enterSource;
    /**
     * False until the first onResume. The next onResume sees true and finishes, so the activity
     * survives its first appearance but not a return.
     */
    private boolean hasEnter;
    private String activityId;
    /**
     * Milliseconds: 30000 when the duration extra is exactly 30, otherwise 15000.
     */
    private long maxRecordTime;
    private String recordType;
    private int showSticker;
    private String enterFrom;
    private String stickerId;
    private long hashtagId;
    private String hashtagTitle;
    private String musicId;
    private int jsbMark;
    private String mvId;
    private long circleId;
    private String topicId;
    private String stickerCategotyKey;
    /**
     * Null when the duration extra is empty or missing; it is boxed so that this case can be told
     * apart from a real number.
     */
    private Integer duration;
    private String videoLimit;
    private String topicTitle;

    /**
     * View model whose topic and error LiveData decide, after a fetch, between the chat recorder
     * and the video recorder.
     */
    private HostTopicViewModel hostTopicViewModel;
    @Inject
    MusicViewModelFactory musicViewModelFactory;

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeRecordActivity", "onResume", true);
        super.onResume();
        if (hasEnter) {
            finish();
        } else {
            hasEnter = true;
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeRecordActivity", "onResume", false);
    }

    /**
     * Uses the topic id and title that the topic observer sets just before calling this method.
     */
    private void enterChatRecordActivity() {
        ShortVideoClient.ChatRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestChatRecordEntranceRequest();
        request.setTopicId(topicId);
        request.setTopicTitle(topicTitle);
        request.setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterFailed() {
                InvokeRecordActivity.this.finish();
            }

            @Override
            public void onEnterSuccess() {
                InvokeRecordActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int result) {
                // Result 2 brings the main activity forward with CLEAR_TOP and SINGLE_TOP; result
                // 1 finishes; any other code takes no action.
                if (result == 2) {
                    Intent intent = new Intent(InvokeRecordActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    InvokeRecordActivity.this.startActivity(intent);
                } else if (result == 1) {
                    InvokeRecordActivity.this.finish();
                }
            }
        });
        request.apply(this);
    }

    private void enterVideoRecordActivity() {
        ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity();
        // Every video recorder request from this activity is marked fromPush(true). topicId may be
        // "-1" here after a failed lookup, and it is passed unchanged.
        request.setMaxRecordingTime(maxRecordTime).fromPush(true).setVideoUploadActivityId(activityId)
                .setRecordType(recordType).setShowSticker(showSticker).setEnterFrom(enterFrom).setJsbMarK(jsbMark).setEnterSource(enterSource)
                .setJSBMusicId(musicId).setJSBStickerId(stickerId).setMvId(mvId).setTopicId(topicId).setStickerCategoryKey(stickerCategotyKey)
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterFailed() {
                InvokeRecordActivity.this.finish();
            }

            @Override
            public void onEnterSuccess() {
                InvokeRecordActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int result) {
                if (result == 2) {
                    Intent intent = new Intent(InvokeRecordActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    InvokeRecordActivity.this.startActivity(intent);
                } else if (result == 1) {
                    InvokeRecordActivity.this.finish();
                }
            }
        });
        // The hashtag and circle are attached only for positive ids; both extras default to 0, so
        // a missing extra skips them.
        if (hashtagId > 0) {
            HashTag hashTag = new HashTag();
            hashTag.setId(hashtagId);
            hashTag.setTitle(hashtagTitle);
            request.setHashTag(hashTag);
        }
        if (circleId > 0) {
            request.setCircleId(circleId);
        }
        // Applied last, after every optional field has been set on the request.
        request.apply(this);
    }

    private void initArgs() {
        videoLimit = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.RECORD_DURATION_LIMIT");
        // An empty or missing limit leaves duration null; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        duration = !TextUtils.isEmpty(videoLimit) ? Integer.valueOf(videoLimit) : null;
        // Examples: limit "30" gives 30000 ms, while "60", "15" or no limit gives 15000 ms. The
        // null check must come first because the comparison unboxes duration.
        maxRecordTime = duration != null && duration == 30 ? 30 * 1000 : 15 * 1000;
        activityId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID");
        recordType = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE");
        // Int and long extras fall back to 0 when absent, and string extras to null.
        enterSource = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 0);
        showSticker = getIntent().getIntExtra("show_sticker_panel", 0);
        enterFrom = getIntent().getStringExtra("enter_from");
        hashtagId = getIntent().getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HASHTAG_ID", 0);
        hashtagTitle = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HASHTAG_TITLE");
        stickerId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_STICKER_ID");
        musicId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MUSIC_ID");
        circleId = getIntent().getLongExtra("circle_id", 0);
        jsbMark = getIntent().getIntExtra("jsb_mark", 0);
        mvId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MV_ID");
        topicId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID");
        stickerCategotyKey = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_CATEGORY_KEY");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeRecordActivity", "onCreate", true);
        mActivityAnimType = 1;
        super.onCreate(bundle);
        // Reset on every create, so a recreated activity again survives its first onResume.
        hasEnter = false;
        setContentView(R.layout.hbx);
        // Scoped to this activity and created before the observers that read from it.
        hostTopicViewModel = ViewModelProviders.of(this).get(HostTopicViewModel.class);
        // Receives the fetched topic. A topic with both an id and a title routes to the chat
        // recorder; a null topic, or one missing either field, shows a toast and falls back to the
        // video recorder with topic "-1".
        hostTopicViewModel.getTopicLiveData().observe(this, info -> {
            // The loading dialog shown before the fetch is dismissed first on every outcome.
            DialogManager.dismiss(InvokeRecordActivity.this);
            if (info == null || TextUtils.isEmpty(info.getIdStr()) || TextUtils.isEmpty(info.getTitle())) {
                IESUIUtils.displayToast(GraphProvider.combinationGraph().appContext().getContext(), R.string.d6j);
                topicId = "-1";
                enterVideoRecordActivity();
            } else {
                topicTitle = info.getTitle();
                topicId = info.getIdStr();
                enterChatRecordActivity();
            }

        });
        // A fetch error takes the same fallback path as an incomplete topic: toast, topic "-1",
        // then the video recorder.
        hostTopicViewModel.getTopicError().observe(this, e -> {
            DialogManager.dismiss(InvokeRecordActivity.this);
            IESUIUtils.displayToast(GraphProvider.combinationGraph().appContext().getContext(), R.string.d6j);
            topicId = "-1";
            enterVideoRecordActivity();
        });
        // Must run before the branch below because it fills topicId.
        initArgs();
        // No topic, or "-1", skips the lookup. Any other id, for example "123", shows the loading
        // dialog and waits for one of the two observers to choose the recorder.
        if (TextUtils.isEmpty(topicId)) {
            enterVideoRecordActivity();
        } else if (TextUtils.equals(topicId, "-1")) {
            enterVideoRecordActivity();
        } else {
            DialogManager.show(InvokeRecordActivity.this, R.string.kq5);
            hostTopicViewModel.fetchTopicById(topicId);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeRecordActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeRecordActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
