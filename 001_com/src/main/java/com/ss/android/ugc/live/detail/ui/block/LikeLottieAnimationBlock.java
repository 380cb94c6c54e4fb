/*
 * Plays a Lottie like effect over the detail page each time "digg_click_success" fires, within a
 * limit on how many times it is shown per day. A new feed item selects the LikeLotteryInfo of an
 * ad or media item, resets the daily counter through refreshShowState, and asks the view model to
 * refresh the single and continuous effect files. On a success event the view is shown and sized,
 * and the continuous or single effect is played. Animation starts add to a shared-preferences
 * counter, whose key is derived from the single-like file name, and the limit check reads that
 * same counter.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.LikeLotteryInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.vm.LottieFileLoadViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LikeLottieAnimationBlock extends ReusableViewBlock implements Animator.AnimatorListener {
    @BindView(2131495748)
    LottieAnimationView imageView;
    /**
     * Carried over from the previous feed item when the new item is neither an SSAd nor a Media.
     */
    LikeLotteryInfo likeLotteryInfo;
    /**
     * Set by refreshShowState; it stays null until an item with lottery info arrives.
     */
    private String showCountKey;
    private LottieFileLoadViewModel lottieViewModel;
    private int remainingLoops;

    @Override
    public int getLayoutResource() {
        return R.layout.bmu;
    }

    @Override
    public boolean enableReuseView() {
        return true;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.Default.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "LikeLottieAnimationBlock";
    }

    @Override
    protected void onDestroyView() {
        // Removing the listener is gated by a setting; when the setting is off, the block stays
        // registered on the view.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getLikeLottieListener()) {
            if (imageView != null) {
                imageView.removeAnimatorListener(this);
            }
        }
        super.onDestroyView();
    }

    private void initBlock() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ResourceUtils.getScreenWidth();
        // Width fills the screen and height is capped at 1900 pixels. Example: a 2340 px tall
        // screen gives 1900, and a 1600 px screen gives 1600.
        if (ResourceUtils.getScreenHeight() < 1900) {
            layoutParams.height = ResourceUtils.getScreenHeight();
        } else {
            layoutParams.height = 1900;
        }
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        // Hidden until a like success event passes the limit check.
        mView.setVisibility(View.GONE);
        lottieViewModel = ViewModelProviders.of(getFragment()).get(LottieFileLoadViewModel.class);
        imageView.addAnimatorListener(this);

        register(getObservableNotNull(FeedItem.class).subscribe(feedItem -> {
            if (feedItem.item instanceof SSAd) {
                likeLotteryInfo = ((SSAd) feedItem.item).getLikeLotteryInfo();
            } else if (feedItem.item instanceof Media) {
                likeLotteryInfo = ((Media) feedItem.item).getLikeLotteryInfo();
            }
            // Runs before any success check, so showCountKey matches the current effect.
            refreshShowState(likeLotteryInfo);
            if (likeLotteryInfo != null) {
                checkLottieUpdate(likeLotteryInfo.getSingleLike());
                checkLottieUpdate(likeLotteryInfo.getContinuousLike());
            }
        }, NoOpConsumer7.INSTANCE));
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isPrimary -> {
                }, NoOpConsumer8.INSTANCE));
        register(getObservableNotNull("digg_click_success", Boolean.class)
                .subscribe(isDoubleClick -> {
                    // Shows when this info has already started once, when the limit is -1 (no
                    // limit), or when the limit exceeds today's count. Example: a limit of 3 with
                    // a count of 2 shows, and a count of 3 does not.
                    if (likeLotteryInfo != null && (likeLotteryInfo.isShow() || likeLotteryInfo.getLimit() == -1 ||
                            likeLotteryInfo.getLimit() > sharedPrefGetInt(showCountKey))) {
                        mView.setVisibility(View.VISIBLE);
                        initBlock();
                        // A true value plays the continuous effect, unless an animation is already
                        // running; a false value plays the single effect.
                        if (isDoubleClick) {
                            if (!imageView.isAnimating()) {
                                lottieViewModel.showSdcardLottieEffects(getContext(), imageView, likeLotteryInfo.getContinuousLike());
                            }
                        }
                        if (!isDoubleClick) {
                            lottieViewModel.showSdcardLottieEffects(getContext(), imageView, likeLotteryInfo.getSingleLike());
                        }
                    }
                }, NoOpConsumer9.INSTANCE));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Counts once per info object: setShow(true) stops later starts from counting, and it also
        // makes later limit checks pass.
        if (likeLotteryInfo != null && !likeLotteryInfo.isShow()) {
            likeLotteryInfo.setShow(true);
            int showCount = sharedPrefGetInt(showCountKey);
            sharedPrefPutInt(showCountKey, ++showCount);
        }
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // Replays the continuous effect only while the counter stays above zero after the
        // decrement.
        remainingLoops--;
        if (remainingLoops > 0) {
            lottieViewModel.showSdcardLottieEffects(getContext(), imageView, likeLotteryInfo.getContinuousLike());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    // Resets the show counter when the stored start date is not today.
    private void refreshShowState(LikeLotteryInfo likeLotteryInfo) {
        if (likeLotteryInfo != null) {
            // Each effect gets its own counter key, while the stored start date is one key shared
            // by all effects.
            showCountKey = lottieViewModel.getZipFileNameWithoutZip(likeLotteryInfo.getSingleLike()) + "_like_lottie_show_count";
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
            String now = sf.format(new Date(System.currentTimeMillis()));
            String startTime = sharedPrefGetString("like_lottie_start_time");

            // The first recorded day only stores the date; a later day stores the new date and
            // zeroes only the current effect's counter.
            if (TextUtils.isEmpty(startTime)) {
                sharedPrefPutString("like_lottie_start_time", now);
            } else if (!startTime.equals(now)) {
                sharedPrefPutString("like_lottie_start_time", now);
                sharedPrefPutInt(showCountKey, 0);
            }
        }
    }

    private void checkLottieUpdate(String url) {
        // Download and unpacking are left to the view model, which also decides whether the file
        // is stale.
        if (lottieViewModel.needUpdate(getContext(), url)) {
            lottieViewModel.update(getContext(), url, lottieViewModel.getZipFileName(url));
        }
    }

    public int sharedPrefGetInt(String key) {
        // A missing key reads as 0, so a new effect starts with no shows.
        return SharedPrefHelper.from(getContext()).getInt(key, 0);
    }

    public String sharedPrefGetString(String key) {
        // A missing key reads as an empty string, which refreshShowState treats as a first run.
        return SharedPrefHelper.from(getContext()).getString(key, "");
    }

    public void sharedPrefPutInt(String key, int value) {
        SharedPrefHelper.from(getContext()).putEnd(key, value);
    }

    public void sharedPrefPutString(String key, String value) {
        SharedPrefHelper.from(getContext()).putEnd(key, value);
    }
}
