/*
 * Runs a form card over an ad video. On each play success it opens the form page from the ad's pop
 * type 3 card info and polls the player every 200 ms. Once total play time reaches the card's show
 * time, it fades the card in. Whether the card appears depends on shared state: formState must be
 * FINISH, which only the form page's action 4 sets, and ignore must be false, which dialogs and a
 * failed form setup can flip. The close button, form action 0 and the reset path each fade the
 * card out through showCard.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AdFormCardBlock extends ReusableViewBlock implements FormAdBrowserFragment.FormPageListener {

    /**
     * Total play time in milliseconds after which the card appears, taken from the card info's
     * show seconds.
     */
    private long showDurationMs;
    /**
     * Length of one video pass in milliseconds, used with playEndCount to count time across loops.
     */
    private long durationMs;
    private Disposable disposable;
    /**
     * Completed plays of the current item, so that looping video keeps adding to the total.
     */
    private int playEndCount;
    @Inject
    ListenableMediaPlayer player;
    /**
     * Distance of 20dp that the card slides up through while fading in.
     */
    public static final float CARD_TARGET_TRANSLATION_Y = ResourceUtils.dp2Px(20);
    private static final int FORM_STATE_FINISH = 0;
    private static final int FORM_STATE_SHOWING = 1;
    private static final int FORM_STATE_INITIAL = 2;
    /**
     * INITIAL at start and after a reset or action 3, SHOWING once the form fragment is committed,
     * FINISH after action 4; only FINISH lets the card appear.
     */
    private int formState = FORM_STATE_INITIAL;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Set by the dialog status events, which can also clear it, and by a failed form setup;
     * resetState clears it.
     */
    public boolean ignore;//是否忽略本次卡片显示

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hsl;
    }

    /**
     * 是否是全屏BLock
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getBlockTag() {
        return "AdFormCardBlock";
    }

    /**
     * Runs when the fragment stops being primary; it also cancels the progress polling and fades
     * the card out, so counting restarts from zero.
     */
    private void resetState() {
        playEndCount = 0;
        durationMs = 0;
        ignore = false;
        formState = FORM_STATE_INITIAL;
        cancelDisposable();
        showCard();
    }

    private void cancelDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public JsonObject getPageData() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        SSAdCardInfo cardInfo = null;
        if (ad != null) {
            cardInfo = ad.getCardInfoByPopType("3");
        }
        // Returns null when the ad or its pop type 3 card is missing.
        return cardInfo == null ? null : cardInfo.getCardData();
    }

    @Override
    public void onFormPageAction(int action) {
        // Action 0 fades the card out, 1 opens the ad's web page and reports it, 3 sends the form
        // back to INITIAL and 4 marks it FINISH so the card may appear; other values are ignored.
        switch (action) {
            case 0:
                showCard();
                break;
            case 1:
                onMoreClick();
                break;
            case 3:
                formState = FORM_STATE_INITIAL;
                break;
            case 4:
                formState = FORM_STATE_FINISH;
                break;
            default:
                break;
        }
    }

    /**
     * Fades the card out: a running fade-in is cancelled first so that the two animators never
     * both drive alpha, then the fade-out runs and ends with the view gone.
     */
    private void showCard() {
        if (showAnimator != null && showAnimator.isStarted()) {
            showAnimator.cancel();
        }
        initAnimators();
        if (hideAnimator != null) {
            hideAnimator.start();
        } else {
            mView.setVisibility(View.GONE);
        }
        // The counterpart of the hide_custom_info value posted when the card appears.
        putData("show_custom_info", 1);
        AdHelper.fromFeed(getData(FeedItem.class));
    }

    /**
     * Returns null when there is no ad, no pop type 3 card or an empty card URL. The fragment gets
     * this block as its FormPageListener, so its actions come back to onFormPageAction.
     */
    private BaseFragment createFormFragment() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad == null) {
            return null;
        }
        SSAdCardInfo cardInfo = ad.getCardInfoByPopType("3");
        if (cardInfo == null || TextUtils.isEmpty(cardInfo.getCardUrl())) {
            return null;
        }
        return FormAdBrowserFragment.newInstance(ad.getId(), ad.getLogExtraByShowPosition(getInt("ad_position")), cardInfo.getCardUrl(), 0, true, this);
    }

    private void onMoreClick() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        int position = getInt("ad_position");
        AdOpenHelper.handleWebItem(getContext(), ad, position, getString("request_id"));

        AdEventReporter.reportAdCommonEvent(getContext(), ad, "draw_ad",
                getClickType(ad), "card_more_button", position,
                true, true);
    }

    private String getClickType(SSAd ssAd) {
        // Fake draw ads report their clicks as otherclick; anything else, including a null ad or
        // model, reports click.
        boolean isFakeDraw = ssAd != null && ssAd.getAdModel() != null && ssAd.getAdModel().isFakeDraw();
        return isFakeDraw ? "otherclick" : "click";
    }

    /**
     * If the fragment can't be built or placed, ignore is set and the card stays hidden for this
     * play; on success the state is SHOWING until the page reports an action.
     */
    private void showFormFragment() {
        BaseFragment frag = createFormFragment();
        if (frag == null) {
            ignore = true;
            return;
        }
        if (getFragmentManager() == null) {
            ignore = true;
            return;
        }
        formState = FORM_STATE_SHOWING;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.h4i, frag);
        // commitAllowingStateLoss lets the replace run even after the host's state is saved,
        // though the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(2131498197)
    public void onCloseClick() {
        // Repeated taps caught by ClickGuard are dropped before any fade or report.
        if (ClickGuard.isDoubleClick(R.id.h4h)) {
            return;
        }
        showCard();
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        AdEventReporter.reportAdCommonEvent(getContext(), ad, "draw_ad",
                "form_cancel", "card", getInt("ad_position"));
        // The keyboard is hidden because the form page may still have an input focused.
        hideKeyboard(mView);
    }

    /**
     * Creates each animator once and then reuses it. Both map the value v to alpha v and a
     * downward offset of (1 - v) times 20dp, so at v = 0.5 the card is half transparent and 10dp
     * below its rest position. The fade-in goes from 0 to 1 after an 83 ms delay and the fade-out
     * from 1 to 0, each over 500 ms.
     */
    private void initAnimators() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            showAnimator.setDuration(500);
            showAnimator.setStartDelay(83);
            showAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                mView.setAlpha(value);
                mView.setTranslationY((1 - value) * CARD_TARGET_TRANSLATION_Y);
            });

            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Puts the card at the value 0 state, transparent and lowered, before making
                    // it visible.
                    mView.setAlpha(0);
                    mView.setVisibility(View.VISIBLE);
                    mView.setTranslationY(CARD_TARGET_TRANSLATION_Y);
                }
            });
        }

        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            hideAnimator.setDuration(500);
            hideAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                mView.setAlpha(value);
                mView.setTranslationY((1 - value) * CARD_TARGET_TRANSLATION_Y);
            });
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removes the card and sets change_bg_color back to 0, undoing the color set
                    // when the card appears.
                    mView.setVisibility(View.GONE);
                    putData("change_bg_color", 0);
                }
            });
        }
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);

        //重载卡片的gravity为bottom
        mView.setVisibility(View.GONE);
        // Deferred with post so that the layout params exist when they are cast.
        mView.post(() -> {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            mView.setLayoutParams(params);
        });

        register(getObservableNotNull(IPlayable.class).subscribe(playable -> {
            if (playable != null && playable.getVideoModel() != null) {
                // The duration is scaled by 1000 into milliseconds; for example, 12.5 becomes
                // 12500.
                durationMs = (long) (playable.getVideoModel().getDuration() * 1000.0);
            }
        }, throwable -> { }));

        //记录视频播放完成次数
        register(getObservableNotNull("event_each_play_end", Long.class).subscribe(aLong -> {
            FeedItem itemBusinessModel = getData(FeedItem.class);
            if(itemBusinessModel != null && itemBusinessModel.item != null) {
                // Only play ends whose id matches the current item are counted, so events from
                // other items add no time.
                if (itemBusinessModel.item.getId() == aLong) {
                    playEndCount = playEndCount + 1;
                }
            }
        }, throwable -> { }));

        //计时
        register(getObservableNotNull("event_play_success", Long.class).subscribe(aLong -> {
            // Each play success restarts the countdown and opens the form fragment again.
            startCountdown();
        }, throwable -> { }));

        //重置状态
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(aBoolean -> {
            // Only a false value resets; becoming primary again does nothing here.
            if (!aBoolean) {
                resetState();
            }
        }, throwable -> { }));

        //过滤掉评论弹框时的
        register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class).subscribe(this::setIgnore, throwable -> { }));

        //分享弹框功能
        register(getObservable("SHARE_DIALOG_STATUS", Boolean.class).subscribe(this::setIgnore, throwable -> { }));

        //过滤掉举报弹框时的
        register(getObservable("REPORT_DIALOG_STATUS", Boolean.class).subscribe(this::setIgnore, throwable -> { }));

        register(getObservableNotNull("event_play_success", Long.class).subscribe(aLong -> {
        }, throwable -> { }));

    }

    private void onPlayProgress(int playProgress) {
        // Compares total play time with the show time. With a 10000 ms video, one finished pass
        // and 5000 ms of current progress, 10000 * 1 + 5000 reaches a 15000 ms show time. Once
        // reached, hideCard is called and polling stops, even if hideCard returns early.
        if (durationMs * playEndCount + playProgress >= showDurationMs) {
            hideCard();
            cancelDisposable();
        }
    }

    /**
     * 计时开始，开始监听视频播放进度
     */
    private void startCountdown() {
        // Earlier polling is cancelled first, so repeated play successes never leave two intervals
        // running.
        cancelDisposable();
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad == null || ad.getCardInfoByPopType("3") == null) {
            return;
        }
        showDurationMs = ad.getCardInfoByPopType("3").getShowSeconds() * 1000L;
        // Ticks arrive on the main thread, where the views are animated, and are skipped while the
        // player is null.
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(aLong -> player != null)
                .map(aLong -> player.getCurPlayTime())
                .subscribe(playProgress -> {
                    onPlayProgress((int) playProgress);
                }, throwable -> { });
        register(disposable);
        // Posts that the form card is active before the form fragment is attached.
        putData("event_form_card_show", true);
        showFormFragment();
    }

    private void hideCard() {
        // Fades the card in, but only after the form page has reported action 4 and while ignore
        // is false; otherwise it returns at once.
        if (ignore || formState != FORM_STATE_FINISH) {
            return;
        }
        // A running fade-out is cancelled so that it can't hide the card while it fades in.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }
        initAnimators();
        if (showAnimator != null) {
            showAnimator.start();
        } else {
            mView.setVisibility(View.VISIBLE);
        }
        // While the card is visible, posts hide_custom_info and a background color for other
        // blocks, then reports an othershow event.
        putData("hide_custom_info", 1);
        putData("change_bg_color", getContext().getResources().getColor(R.color.aak));
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        AdEventReporter.reportAdCommonEvent(getContext(), ad, "draw_ad",
                "othershow", "card", getInt("ad_position"));
    }

    private void hideKeyboard(View v) {
        // Any error while hiding the keyboard is swallowed; a null view or a missing service skips
        // the call.
        try {
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Receives each dialog status value, so opening a dialog sets ignore and closing one clears
     * it, including an ignore set by a failed form setup.
     */
    final void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
