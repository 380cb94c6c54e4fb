/*
 * Plays a task-finished Lottie animation with a caption during a live broadcast. onLoad subscribes
 * to PushRecheckDialogConfig events, and each event with content sets the caption and then
 * downloads the task animation asset whose id comes from settings. When the download returns a
 * path, the local Lottie image is loaded with mHandler and the code 100, the one message handleMsg
 * acts on to play it on animationView. The animator listener fades the caption in at start,
 * schedules its fade-out and hides it at the end. onUnload clears the event subscription and the
 * caption animations.
 */
package com.bytedance.android.live.broadcast.widget;

import android.animation.Animator;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.broadcast.api.model.PushRecheckDialogConfig;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ILottiePlayService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventCenter;
import com.bytedance.android.livesdk.gift.assets.AssetsDownloadCallback;
import com.bytedance.android.livesdk.resource.LottieAnimationData;
import com.bytedance.android.livesdk.utils.LoginSettings;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.android.ugc.boom.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class TaskFinishAnimationWidget extends LiveRecyclableWidget implements WeakHandler.IHandler {

    public TextView mTaskTextView;
    private LottieAnimationView animationView;

    /**
     * Caption animations; prepareTextAnimation rebuilds them on each animation start, and onUnload
     * releases them.
     */
    public AlphaAnimation mTextEnterAnimation;
    public AlphaAnimation mTextFadeAnimation;
    public Runnable mTextFadeRunnable;
    /**
     * Bound to the main looper, so handleMsg runs on the main thread.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.c2l;
    }

    /**
     * Clears the event subscription, then cancels and drops the caption animations and the fade
     * runnable, so prepareTextAnimation must run again before they are used.
     */
    @Override
    public void onUnload() {
        if(disposables != null) {
            disposables.clear();
        }
        if(mTextEnterAnimation != null) {
            mTextEnterAnimation.cancel();
            mTextEnterAnimation = null;
        }
        if(mTextFadeAnimation != null) {
            mTextFadeAnimation.cancel();
            mTextFadeAnimation = null;
        }
        if(mTextFadeRunnable != null) {
            mTextFadeRunnable = null;
        }
    }

    /**
     * Builds 200 ms fade-in and fade-out animations and the runnable that starts the fade-out. The
     * runnable checks isViewValid, so a fade posted before the widget goes away does not touch its
     * view.
     */
    public void prepareTextAnimation() {
        mTextEnterAnimation = new AlphaAnimation(0f, 1f);
        mTextFadeAnimation = new AlphaAnimation(1f, 0f);

        mTextEnterAnimation.setDuration(200);
        mTextFadeAnimation.setDuration(200);
        mTextFadeRunnable = new Runnable() {
            public void run() {
                if (isViewValid()) {
                    mTaskTextView.startAnimation(mTextFadeAnimation);
                }
            }
        };
    }

    @Override
    public void onInit(Object[] objects) {
        mTaskTextView = (TextView) findViewById(R.id.bf7);
        animationView = (LottieAnimationView) findViewById(R.id.bf6);
    }

    @Override
    public void handleMsg(Message message) {
        if (message == null) {
            return;
        }
        // Only code 100 with a LottieAnimationData payload plays; anything else, or a missing
        // Lottie service, is ignored.
        switch (message.what) {
            case 100:
                if (message.obj instanceof LottieAnimationData) {
                    ILottiePlayService lottiePlayService = ServiceLocator.getService(ILiveSDKService.class).getLottiePlayService();
                    if (lottiePlayService != null) {
                        lottiePlayService.startLotteryFullAnimation((LottieAnimationData) message.obj, animationView, true);
                    }
                }
            // Case 100 falls through to here after starting playback.
            default:
                return;
        }
    }

    @Override
    public void onLoad(Object[] objects) {
        disposables.add(EventCenter.getInstance()
                .register(PushRecheckDialogConfig.class)
                .subscribe(new Consumer<PushRecheckDialogConfig>() {
                    @Override
                    public void accept(PushRecheckDialogConfig pushRecheckDialogConfig) throws Exception {
                        handleTaskFinishEvent(pushRecheckDialogConfig);}
                }));

        // Timing example: the caption fades in over 200 ms at start, the fade-out begins 1700 ms
        // later and lasts 200 ms, and the caption is hidden when the Lottie animation ends.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                UIUtils.setViewVisibility(mTaskTextView, View.VISIBLE);
                prepareTextAnimation();
                mTaskTextView.startAnimation(mTextEnterAnimation);
                mTaskTextView.postDelayed(mTextFadeRunnable, 1700);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                UIUtils.setViewVisibility(mTaskTextView, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Does nothing when the event or its content is empty. The caption is the title and content on
     * separate lines, and a non-empty title gets an 11 dp absolute size over its own characters.
     * Example: title "Done" and content "Go" give "Done\nGo" with the span over positions 0 to 4.
     */
    public void handleTaskFinishEvent(PushRecheckDialogConfig pushRecheckDialogConfig) {
        if (pushRecheckDialogConfig == null || TextUtils.isEmpty(pushRecheckDialogConfig.mContent)) {
            return;
        }
        String text = pushRecheckDialogConfig.mTitle + "\n" + pushRecheckDialogConfig.mContent;
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(pushRecheckDialogConfig.mTitle)) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) ResUtil.dp2Px(11));
            spannable.setSpan(sizeSpan, 0, pushRecheckDialogConfig.mTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTaskTextView.setText(spannable);

        // The resource id setting is read as an int and widened to long.
        long resourceId = LiveConfigSettingKeys.BROADCAST_TASK_RESOURCE_ID.getValue().intValue();
        AssetsDownloadCallback assetsCallback = new AssetsDownloadCallback() {
            @Override
            public void onResult(long componentId, String filePath) {
                // A failed download is ignored, which leaves the caption text set but starts no
                // animation.
                LoginSettings.loadLocalLottieImage(mHandler, filePath, 7, 100);
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        };
        ServiceLocator.getService(IGiftService.class).getAssetsManager().downloadAssets(resourceId, assetsCallback, 4);

    }


}
