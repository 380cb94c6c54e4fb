/*
 * Shows a symphony type 2 SDK native ad in a feed block and binds it to the SDK only while the
 * fragment is primary. When a qualifying FeedItem arrives, the block attaches a listener that
 * turns SDK video callbacks into block events. It then zips the FRAGMENT_PRIMARY signal with five
 * views published by other blocks, stores the result and calls registerAd. registerAd and
 * unregisterAd flip the shared bound flag under the block's lock, so registration and
 * unregistration alternate. Losing primary resets the first-play flags and unregisters, and
 * onDestroyView unregisters before dropping the stored views.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.ad.symphony.callback.nativead.NativeAdListener;
import com.bytedance.ad.symphony.nativead.admob.AdmobNativeAdInfo;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.symphony.PreloadConfig2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SymphonySdkMediaBlock extends InjectableBlock2 {

    @BindView(R.id.h4l)
    HSImageView coverView;

    @BindView(R.id.h4k)
    View mediaRootView;

    @BindView(R.id.h4m)
    ViewGroup mediaContainerView;

    @BindView(R.id.h4j)
    View mediaMaskView;

    private ViewGroup registerContainer;

    /**
     * Cleared by the first onVideoPlay and set back to true whenever the block stops being
     * primary, so each new showing reports event_play_success once.
     */
    public boolean firstPlay = true;
    /**
     * Follows the same pattern for onVideoComplete: only the first completion after becoming
     * primary sends event_first_play_end.
     */
    public boolean firstPlayEnd = true;

    private ViewGroup adChoiceContainer;
    private List<View> clickableViews;
    private View callToActionView;

    /**
     * True from a successful registerAd until the next unregisterAd; it stops the same ad from
     * being registered twice.
     */
    private boolean bound;
    private GestureDetector gestureDetector;

    @Inject
    ListenableMediaPlayer player;

    private void stopPlayer() {
        // This stops the block's injected player, not the SDK video, and does nothing when no
        // player was injected.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes first because unregisterAd needs bound and the current FeedItem. The
        // stored views are nulled afterwards, so a late primary signal finds them missing and does
        // not register.
        unregisterAd();
        registerContainer = null;
        callToActionView = null;
        if (clickableViews != null) {
            // registerAd hands the SDK a copy of this list, so clearing it here leaves that copy
            // untouched.
            clickableViews.clear();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hut, container, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        register(getObservable(FeedItem.class).subscribe(item -> {
            SSAd ad = AdHelper.fromFeed(item);
            // Only symphony type 2 ads that carry SDK info take this path; other feed items leave
            // the block unbound.
            if (ad != null && ad.getSymphonyType() == 2
                    && ad.getSdkAdInfo() != null) {
                INativeAd sdkAdInfo = (INativeAd) ad.getSdkAdInfo();
                bindNativeAdListener(item.item.getId(), sdkAdInfo);

                // A new zip subscription is registered for every qualifying FeedItem emission.
                registerPreRegisteredViews();
            }
        }, FeedItemErrorConsumer.INSTANCE));

        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(this::onPrimaryChanged, PrimaryErrorConsumer.INSTANCE));
        gestureDetector = new GestureDetector(new GestureListener(this));
    }

    private void registerPreRegisteredViews() {
        // zip emits only once each of the six streams has produced an item, pairing items by
        // emission order; the primary stream is filtered so only true values take part. The zipper
        // merges the author and text lists into one clickable list, so two author views and one
        // text view give three clickable views.
        register(
                Observable.zip(
                        getObservable("FRAGMENT_PRIMARY", Boolean.class).filter(b -> b),
                        getObservable("pre_register_ad_choice", View.class),
                        getObservable("pre_register_container", View.class),
                        getObservable("pre_register_author", List.class),
                        getObservable("pre_register_text", List.class),
                        getObservable("pre_register_call_to_action", View.class),
                        (b, adChoice, container, authorList, textList, callToAction) -> {
                            List views = new ArrayList();
                            views.addAll(authorList);
                            views.addAll(textList);

                            Map viewData = new HashMap();
                            viewData.put("pre_register_container", container);
                            viewData.put("pre_register_ad_choice", adChoice);
                            viewData.put("pre_register_call_to_action", callToAction);
                            viewData.put("clickable_views", views);
                            return viewData;
                        }
                ).subscribe(
                        views -> {
                            storePreRegisteredViews(views);
                            // registerAd is called here because an earlier primary signal may have
                            // reached registerAd before these views were stored, and it returned
                            // without registering.
                            onPrimaryChanged(true);
                        },
                        PreRegisterErrorConsumer.INSTANCE
                )
        );
    }

    /**
     * Optionally stops the SDK video, then unregisters the views and clears bound; it holds the
     * block's lock, as registerAd does.
     */
    private synchronized void unregisterAd() {
        if (bound) {
            SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
            if (ad != null && ad.getSymphonyType() == 2
                    && ad.getSdkAdInfo() != null) {
                INativeAd sdkAdInfo = (INativeAd) ad.getSdkAdInfo();

                PreloadConfig2 preloadConfig2 = SettingKeys2.SYMPHONY_SDK_CONFIG.getValue();
                // A missing PreloadConfig2 counts as "stop"; the video keeps playing only when a
                // config returns false from isStopPlayOnUnregister.
                if (preloadConfig2 == null || preloadConfig2.isStopPlayOnUnregister()) {
                    if (sdkAdInfo.getVideoController() != null) {
                        sdkAdInfo.getVideoController().stop();
                    }
                }
                sdkAdInfo.unregisterView(true);
                bound = false;
            }
        }
    }

    private synchronized void registerAd() {
        // Nothing happens when the ad is already bound or when storePreRegisteredViews has not yet
        // supplied the container and the call-to-action view.
        if (!bound && registerContainer != null && callToActionView != null) {
            SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
            if (ad != null && ad.getSymphonyType() == 2
                    && ad.getSdkAdInfo() != null) {
                bound = true;
                INativeAd sdkAdInfo = (INativeAd) ad.getSdkAdInfo();

                // With media view support the cover is hidden and the SDK renders the media: an
                // AdmobNativeAdInfo goes into mediaContainerView under a visible mediaRootView,
                // and any other ad goes into the block's root view. Otherwise a non-empty image
                // URL is shown in coverView, and with neither no media is set.
                if (sdkAdInfo.isMediaViewSupported()) {
                    coverView.setVisibility(View.GONE);
                    ViewGroup viewContainer = (ViewGroup) mView;
                    setupMediaMask(sdkAdInfo);
                    if (sdkAdInfo instanceof AdmobNativeAdInfo) {
                        mediaRootView.setVisibility(View.VISIBLE);
                        viewContainer = mediaContainerView;
                    } else {
                        mediaRootView.setVisibility(View.GONE);
                    }
                    sdkAdInfo.bindMediaView(viewContainer, 1);
                } else if (!TextUtils.isEmpty(sdkAdInfo.getImageUrl())) {
                    coverView.setVisibility(View.VISIBLE);
                    FrescoImages.bindImage(coverView, sdkAdInfo.getImageUrl());
                }

                // This container is the one SymphonyTitleBlock publishes as
                // pre_register_ad_choice; it stays hidden until this point.
                if (adChoiceContainer != null) {
                    sdkAdInfo.setAdChoiceContainer(adChoiceContainer);
                    adChoiceContainer.setVisibility(View.VISIBLE);
                }
                sdkAdInfo.registerViewForInteraction(registerContainer, callToActionView, new ArrayList(clickableViews));

                if (sdkAdInfo.isMediaViewSupported()) {
                    sdkAdInfo.getVideoController().play();
                }
            }
        }
    }

    // Click handler of the media mask; intentionally does nothing
    static final void onMediaMaskClicked(View view) {
    }

    /**
     * Called by the FRAGMENT_PRIMARY subscription and after the views are stored; repeated true
     * values do not register twice because registerAd checks bound.
     */
    private void onPrimaryChanged(boolean isPrimary){
        if (isPrimary) {
            registerAd();
            stopPlayer();
        } else {
            firstPlay = true;
            firstPlayEnd = true;
            unregisterAd();
        }
    }

    private void storePreRegisteredViews(Map<String, Object> views) {
        if (views != null) {
            // The keys match the map built in registerPreRegisteredViews; a null map leaves the
            // earlier views in place.
            registerContainer = (ViewGroup) views.get("pre_register_container");
            adChoiceContainer = (ViewGroup) views.get("pre_register_ad_choice");
            callToActionView = (View) views.get("pre_register_call_to_action");
            clickableViews = (List<View>) views.get("clickable_views");
        }
    }

    private void setupMediaMask(INativeAd ad) {
        // Only Admob ads get the mask, with its touches fed to the gesture detector and a click
        // listener set; for other ads the mask is hidden and both listeners are removed.
        if (ad != null && ad instanceof AdmobNativeAdInfo) {
            mediaMaskView.setVisibility(View.VISIBLE);
            mediaMaskView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
            // 拦截admob mediaView不必要的点击事件
            mediaMaskView.setOnClickListener(SymphonyMediaClickListener.INSTANCE);
        } else {
            mediaMaskView.setVisibility(View.GONE);
            mediaMaskView.setOnTouchListener(null);
            mediaMaskView.setOnClickListener(null);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private LightBlock lightBlock;

        GestureListener(LightBlock lightBlock) {
            this.lightBlock = lightBlock;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Publishes the double-tap MotionEvent for the given block, then returns the default
            // result.
            GestureEvents.ON_DOUBLE_CLICK.putData(lightBlock, e);
            return super.onDoubleTap(e);
        }
    }

    private void bindNativeAdListener(final long adId, final INativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setNativeAdListener(new NativeAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onVideoPause() {
                putData("DETAIL_PLAYER_PAUSE", adId);
            }

            @Override
            public void onVideoComplete() {
                if (firstPlayEnd) {
                    firstPlayEnd = false;
                    putData("event_first_play_end", adId);
                }
                if (nativeAd.getVideoController() != null) {
                    // Restarting the controller on every completion makes the video loop;
                    // event_each_play_end fires each time, after any first-play-end event.
                    nativeAd.getVideoController().play();
                }
                putData("event_each_play_end", adId);
            }

            @Override
            public void onVideoPlay() {
                // The first play after the flag is reset reports event_play_success; any later
                // play, such as after a pause, reports DETAIL_PLAYER_RESUME.
                if (firstPlay) {
                    firstPlay = false;
                    putData("event_play_success", adId);
                } else {
                    putData("DETAIL_PLAYER_RESUME", adId);
                }
            }
        });
    }
}
