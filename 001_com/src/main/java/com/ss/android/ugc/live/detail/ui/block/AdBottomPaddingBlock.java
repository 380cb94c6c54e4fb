/*
 * Keeps the bottom padding and side inset of the block's view in step with the ad settings of the
 * current feed item. onCreateView caches the item from the FeedItem stream. onViewCreated binds
 * the activity-scoped full-screen adapt view model and recomputes padding whenever its adapt
 * result changes, the FRAGMENT_PRIMARY signal fires or user state changes, then does one initial
 * refresh. refreshPadding chooses between fixed full-screen values, an I18N formula and
 * updateAdPadding, and updateAdPadding stores its computed offset in slideUpOffset. That stored
 * offset is the base of the slide-up animator that is published to other blocks, so a refresh has
 * to run before the animator is built.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InflatableBlock;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class AdBottomPaddingBlock extends InflatableBlock {

    /**
     * Every size constant is a dp value converted to pixels once, at class load, through the
     * application context and truncated to int. sidePadding is the side inset that every
     * setBottomPadding call applies.
     */
    private static final int sidePadding = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 80);
    private static final int fullScreenBottomPadding = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 60);
    private static final int adBottomPadding = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 10);

    private static final int barHeightLarge = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 62);
    private static final int smallSpacing = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 14);
    private static final int fullHeightOffset = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 110);

    private static final int bottomBarHeight = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 62);

    /**
     * These constants feed refreshPadding and updateAdPadding. 62dp is the default ad padding and
     * 14dp the full-screen one. slideUpDistance is both the I18N pure-show reduction and the full
     * travel of the animator.
     */
    private static final int defaultAdPadding = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 62);
    private static final int adPaddingWithSlide = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 14);
    private static final int slideUpDistance = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 44);
    private static final int commentBarHeight = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 10);
    private static final int bottomCommentHeight = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 48);
    private static final int bottomActionOffset = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 44);
    /**
     * Filled by AdBottomPaddingBlockInjector. updateAdPadding reads all three fields, so they must
     * be set before the first padding refresh of a draw-style ad.
     */
    @Inject PrimaryFeedFragment detailConfig;
    @Inject IUserCenter userCenter;
    @Inject AdPolicy navAb;

    private DetailAdaptFullScreenViewModel adaptViewModel;

    public AdBottomPaddingBlock(int layoutId) {
        super(layoutId);
    }

    /**
     * Last item from the FeedItem stream subscribed in onCreateView; refreshPadding treats null
     * the same as a non-ad item.
     */
    private FeedItem feedItem;
    /**
     * Set on each animator frame and cleared when the primary-fragment signal arrives. While it is
     * true, updateAdPadding keeps the full slideUpDistance in its sum.
     */
    private boolean isAnimating;
    /**
     * Stays -1 until updateAdPadding runs, so createSlideUpAnimator builds nothing before a base
     * offset exists.
     */
    private int slideUpOffset = -1;

    /**
     * Null adapt results are ignored, and a positive result is passed on as true.
     */
    private Observer<Integer> adaptResObserver = (res) -> {
        if (res != null) {
            refreshPadding(res > 0);
        }
    };

    private void observeAdaptRes() {
        adaptViewModel.getAdaptRes().observe(getLifeCyclerOwner(), adaptResObserver);
    }

    @Override protected void onDestroyView() {
        super.onDestroyView();
        // Removing the same field instance that observeAdaptRes registered detaches this block
        // from the shared activity-scoped view model.
        adaptViewModel.getAdaptRes().removeObserver(adaptResObserver);
    }

    /**
     * A missing adapt result counts as not positive.
     */
    private boolean hasAdaptResPositive() {
        Integer res = adaptViewModel.getAdaptRes().getValue();
        if (res != null && res > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns an animator only for draw-style ads that have a timed CTA button and an already
     * computed base offset, and that are not pure-show, survey, matched full-screen or
     * short-button ads; in every other case it returns null.
     */
    private ValueAnimator createSlideUpAnimator() {
        FeedItem item = getData(FeedItem.class);
        SSAd ad = AdHelper.fromFeed(item);
        if (!AdHelper.isDrawUIStyle(item)) {
            return null;
        }
        if (ad != null
                && ad.getButtonSlideUpDelay() > 0
                && slideUpOffset > 0
                && (!ad.isPureshow())
                && !ad.isSurveyCard() && !isMatchFullScreenAd(ad)
                && !ad.isEnableShortButton()) {

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            // Each frame lifts the padding from slideUpOffset by up to slideUpDistance. With an
            // 18dp base, fraction 0 gives 18dp and fraction 1 gives 62dp.
            valueAnimator.addUpdateListener(animation -> {
                isAnimating = true;
                Float fraction = (Float) animation.getAnimatedValue();
                if (null != fraction) {
                    setBottomPadding(slideUpOffset + toScaledOffset(fraction));
                }
            });
            return valueAnimator;
        }
        return null;
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        // The view model is scoped to the activity, so the adapt result is shared with every other
        // user of it in the same activity.
        adaptViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        observeAdaptRes();
        // The primary signal is recomputed from the adapt result, and errors on this stream go to
        // a consumer that discards them.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(primary -> onPrimaryFragmentChanged(primary), EmptyFragmentPrimaryConsumer.INSTANCE));
        // The filter makes sure the adapt result is non-null before the subscriber unboxes it for
        // the comparison.
        register(userCenter.currentUserStateChange().filter(event -> adaptViewModel != null && adaptViewModel.getAdaptRes().getValue() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refreshPadding(adaptViewModel.getAdaptRes().getValue() > 0),
                        EmptyUserStateConsumer.INSTANCE));
        // The initial refresh comes before the animator check because updateAdPadding must set
        // slideUpOffset for createSlideUpAnimator to return an animator.
        refreshPadding(hasAdaptResPositive());

        if (createSlideUpAnimator() != null) {
            // The animator is stored for other blocks under the key slide_up_part1; nothing in
            // this block starts it.
            putData("slide_up_part1", createSlideUpAnimator());
        }
    }

    /**
     * Converts the animated fraction to pixels and truncates; for example, 0.5 gives half of
     * slideUpDistance.
     */
    private int toScaledOffset(Float fraction) {
        return null == fraction ? 0 : (int) (fraction * slideUpDistance);
    }

    /**
     * True selects the 10dp padding and false the 60dp one.
     */
    private void applyFullScreenPadding(boolean primary) {
        if (primary) {
            setBottomPadding(adBottomPadding);
        } else {
            setBottomPadding(fullScreenBottomPadding);
        }
    }

    private void onPrimaryFragmentChanged(boolean primary) {
        // Clearing the flag means the recomputed offset no longer keeps the animator's extra
        // distance; the emitted value itself is not used.
        this.isAnimating = false;
        refreshPadding(hasAdaptResPositive());
    }

    private void setBottomPadding(int bottomPadding) {
        // In RTL layouts the side inset goes on the left, otherwise on the right; top padding is
        // always zero.
        if (RTLUtil.isAppRTL(ResourceUtils.getContext())) {
            mView.setPadding(sidePadding, 0, 0, bottomPadding);
        } else {
            mView.setPadding(0, 0, sidePadding, bottomPadding);
        }
    }

    private boolean isMatchFullScreenAd(SSAd ad) {
        if (ad == null) return false;

        return hasAdaptResPositive() && ad.isMatchFullScreen();
    }

    /**
     * Missing or non-ad items get full-screen padding only when the adapt result is positive. For
     * ads, the argument and the ad's own flag choose 14dp or 62dp. I18N builds apply that value
     * directly, minus 44dp for a non-matched pure-show ad (62 - 44 = 18dp). Other builds recompute
     * through updateAdPadding, and only when the ad model is draw-style.
     */
    private void refreshPadding(boolean primary) {
        if (feedItem == null || (!AdHelper.isCustomAd(feedItem) && !AdHelper.isNativeAd(feedItem))) {
            if (hasAdaptResPositive()) {
                applyFullScreenPadding(primary);
            }
            return;
        }

        SSAd ad = AdHelper.fromFeed(this.feedItem);
        IAdModel adModel = AdHelper.getAdModel(this.feedItem);
        boolean matchFullScreen = primary && ad.isMatchFullScreen();

        int originalPadding;
        originalPadding = matchFullScreen ? adPaddingWithSlide : defaultAdPadding;
        if (AppConfig2.IS_I18N) {
            setBottomPadding(!matchFullScreen && ad.isPureshow() ? originalPadding - slideUpDistance : originalPadding);
        } else if (null != adModel && adModel.isDrawUIStyle()) {
            updateAdPadding(primary, ad);
        }
    }

    @Override
    protected View onCreateView(
            LayoutInflater inflater, ViewGroup container) {
        // Subscribed before the view is inflated, so feedItem can already be set when
        // onViewCreated runs its first refresh.
        register(getObservableNotNull(FeedItem.class)
                .subscribe(item -> this.feedItem = item, EmptyItemConsumer.INSTANCE));
        return super.onCreateView(inflater, container);
    }

    private void updateAdPadding(boolean primary, SSAd ad) {

        // oneDraw needs the one-draw config, a logged-in user and no side navigation. It
        // suppresses the bottom comment, and when not primary it adds the action offset.
        boolean oneDraw = detailConfig.isOneDraw() && userCenter.isLogin() && !navAb.isSideNav();
        boolean enableBottomComment = !primary && ad.isEnableBottomComment() && !oneDraw;
        boolean ctaShow = !ad.isEnableShortButton() && !ad.isSurveyCard() && !ad.isPureshow();
        boolean enableTimerButton = ctaShow && ad.getButtonSlideUpDelay() > 0;

        // The offset is a sum on an 8dp base. For example, non-primary with bottom comment, no
        // one-draw and a CTA without timer gives 8 + 48 + 10 + 44 = 110dp.
        slideUpOffset = ResourceUtils.dp2Px(8.0F);
        if (enableBottomComment) {
            slideUpOffset += bottomCommentHeight;
        }
        slideUpOffset += commentBarHeight;
        // A timed CTA leaves out slideUpDistance so the animator can add it, unless an animation
        // frame has already run.
        if ((ctaShow && !enableTimerButton)
                || isAnimating) {
            slideUpOffset += slideUpDistance;
        }
        if (!primary && oneDraw) {
            slideUpOffset += bottomActionOffset;
        }
        setBottomPadding(slideUpOffset);
    }
}
