/*
 * Shows configurable pendant banners on feed tabs, keyed by a category or tab id.
 * inflatePendantView must run first for an id: it adds the pendant layout to a container and keeps
 * a weak reference to it, and the other entry points return early without it.
 * refreshPendantVisibility finds the configured banner for the tab, binds it as an image or a
 * Lottie animation and reports exposure. handleActivityEntryAnimation slides the pendant aside or
 * back. Clicks come back through the listener classes to onPendantClick. Login, logout,
 * minor-status and settings-loaded events drive needsRefresh and replay of the last visibility
 * request.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.vm.LottieFileLoadViewModel;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PendantServiceImpl implements PendantService {
    /**
     * The horizontal offset of the collapsed position, converted from 32 dp once when the class
     * loads.
     */
    private static final float pendantOffsetPx = ResourceUtils.dp2Px(32.0F);
    /**
     * Per category, true while a collapse or expand animation runs, so no second animation starts
     * on top of it.
     */
    public LongSparseArray<Boolean> isActivityAnimating = new LongSparseArray<>();
    /**
     * Per category, true when the pendant rests in its expanded position; a newly inflated pendant
     * starts as expanded.
     */
    public LongSparseArray<Boolean> isActivityExpand = new LongSparseArray<>();
    /**
     * This observer and updateLiveData are shared by all categories. bindLottiePendant creates
     * them, and refreshPendantVisibility drops both on a GONE request.
     */
    private PendantLottieObserver lottieObserver;
    private LottieFileLoadViewModel lottieViewModel;
    private MutableLiveData<Boolean> updateLiveData;
    /**
     * The map does not keep views alive. Once a view is collected, getPendantView returns null and
     * the callers stop early.
     */
    private Map<Long, WeakReference<View>> pendantViews;
    /**
     * While true, refreshPendantVisibility does nothing. Login or logout sets it, and the settings
     * loaded-or-failed event clears it.
     */
    private boolean needsRefresh = false;
    // Last requested tab id and whether it should be visible, replayed once settings are loaded.
    private Pair<Long, Boolean> visibilityState = Pair.create(-1L, false);
    /**
     * While its current status is open, inflation and visibility refresh are skipped.
     */
    private MinorStatusManager minorStatusService;

    public PendantServiceImpl(MinorStatusManager minorStatusManager, Lazy<ISettingService> settingService) {
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        minorStatusService = minorStatusManager;
        // User state changes only set flags. Errors in the stream go to the ignoring consumer.
        userCenter.currentUserStateChange()
                  .subscribe(userEvent -> onUserStateChanged(userEvent), NoOpConsumer.INSTANCE);
        if (minorStatusManager != null) {
            minorStatusManager.minorStatusChanged()
                              .subscribe(status -> {
                                  // Status 1 hides every pendant at once; other status values are
                                  // ignored here.
                                  if (status == 1) {
                                      hideAllPendants();
                                  }
                              }, NoOpErrorConsumer.INSTANCE);
        }
        // About one second after settings load or fail, the last stored visibility request is
        // replayed on the main thread. On a stream error the flag is cleared, but nothing is
        // replayed.
        if (settingService != null && settingService.get() != null) {
            settingService.get()
                          .settingsLoadedOrFailedEvent()
                          .delay(1, TimeUnit.SECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(event -> applyCachedVisibility(),
                                  throwable -> needsRefresh = false);
        }
    }

    /**
     * Both click routes ignore the tapped view and use the pendant widget's context.
     */
    final void onLottiePendantClick(LottieAnimationView lottieView, PendantBanner em, View v) {
        onPendantClick(lottieView.getContext(), em);
    }

    final void onImagePendantClick(HSImageView imageView, PendantBanner em, View v) {
        onPendantClick(imageView.getContext(), em);
    }

    /**
     * This class only calls it with false, so the entrance type sent is always main_page.
     */
    private void reportEntranceShow(boolean activityPendant) {
        V3Utils.newEvent().put("app_id", AppConfig2.AID)
               .put("uid", GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
               .put("entrance_type", activityPendant ? "red_packet_rain" : "main_page").submit("miracle_entrance_show");
    }

    private boolean isStatusOpen() {
        return minorStatusService.currentStatusOpen();
    }

    // True when the pendant was never closed or the configured number of days has passed since it was.
    private boolean isReshowDue() {
        // A stored time of 0 means the pendant was never closed. Example: with a duration setting
        // of 3, the limit is 3 × 86400000 = 259200000 ms, so a close four days ago makes the
        // pendant due again.
        return PreferenceKeys.VIGO_LAST_CLOSE_IPL_PANDANT_TIME.getValue() == 0 || System.currentTimeMillis() - PreferenceKeys.VIGO_LAST_CLOSE_IPL_PANDANT_TIME.getValue() > SettingKeys2.VIGO_IPL_PANDANT_DURATION.getValue() * 86400000L;
    }

    /**
     * The flag is cleared first, otherwise refreshPendantVisibility would return at its
     * needsRefresh check and the replay would do nothing.
     */
    private void applyCachedVisibility() {
        this.needsRefresh = false;
        refreshPendantVisibility(this.visibilityState.first,
                this.visibilityState.second ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets each live pendant to GONE and skips collected references. The stored flags and
     * visibilityState stay as they are.
     */
    private void hideAllPendants() {
        if (pendantViews == null || pendantViews.isEmpty())
            return;
        for (Map.Entry<Long, WeakReference<View>> entry : pendantViews.entrySet()) {
            if (entry != null && entry.getValue() != null && entry.getValue().get() != null)
                entry.getValue().get().setVisibility(View.GONE);
        }
    }

    /**
     * Either login or logout holds back refreshes until the next settings event. A login while the
     * minor status is open also hides the pendants right away.
     */
    private void onUserStateChanged(IUserCenter.UserEvent userEvent) {
        if (userEvent == null) {
            return;
        }
        if (userEvent.isLogin()) {
            this.needsRefresh = true;
            if (isStatusOpen()) {
                hideAllPendants();
            }
        } else if (userEvent.isLogOut()) {
            this.needsRefresh = true;
        }
    }

    /**
     * Returns null when no map exists yet, the id has no entry, or the view was collected.
     */
    private View getPendantView(long categoryId) {
        return (this.pendantViews != null && this.pendantViews.get(categoryId) != null) ? this.pendantViews.get(categoryId).get() : null;
    }

    /**
     * The click event is reported before the network check, so clicks made while offline are
     * logged too. Returns true after showing the toast, which tells the caller to stop.
     */
    private boolean showOfflineToastIfNeeded(Context context) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "").putEnterFrom("feed").submit("pm_ipl_entry_click");
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.k1v));
            return true;
        }
        return false;
    }

    private void openSchemeUrl(Context context, String url) {
        SchemaHelper.openScheme(context, url, "");
    }

    /**
     * Stores the current time as the last close. isReshowDue compares against it before a type 777
     * image pendant shows again.
     */
    static final void hideAndRecordClose(View pendantView, View v) {
        pendantView.setVisibility(View.GONE);
        PreferenceKeys.VIGO_LAST_CLOSE_IPL_PANDANT_TIME.setValue(System.currentTimeMillis());
    }

    /**
     * Does nothing unless the container is a ViewGroup. An existing entry for the same id is
     * replaced, and its old weak reference is cleared.
     */
    @Override
    public void inflatePendantView(long categoryId, View view) {
        if (isStatusOpen()) {
            return;
        }
        if (view != null && view instanceof ViewGroup) {
            if (pendantViews == null) {
                pendantViews = new HashMap<>();
            }
            if (pendantViews.containsKey(categoryId)) {
                WeakReference<View> ref = pendantViews.remove(categoryId);
                if (ref != null) {
                    try {
                        ref.clear();
                    } catch (Exception e) {
                    }
                }
            }
            LayoutInflater inflater = PendantInflater.createInflater(view.getContext());
            // Inflating with attachToRoot false returns the pendant view itself rather than the
            // container. It is then added explicitly and stored.
            View pendantView = inflater.inflate(R.layout.bup, (ViewGroup) view, false);
            if (pendantView != null) {
                ((ViewGroup) view).addView(pendantView);
                pendantViews.put(categoryId, new WeakReference<>(pendantView));
                // A fresh view starts expanded and idle, whatever state the earlier view for this
                // id had.
                isActivityExpand.put(categoryId, true);
                isActivityAnimating.put(categoryId, false);
            }
        }
    }

    /**
     * A type 777 banner stops here when the device is offline. Otherwise the operate click and the
     * C2S click tracking are reported before the banner's schema is opened.
     */
    private void onPendantClick(Context context, PendantBanner em) {
        if (em.getType() == 777 && showOfflineToastIfNeeded(context)) {
            return;
        }
        reportOperateEvent(V3Utils.TYPE.CLICK, em.getId());
        SSAdEventData.Builder adEventBuilder = GraphProvider.combinationGraph().provideAppUtilsHelper().getTrackEventBuilder(em.getId(), "click", "");
        adEventBuilder.isStandardAd(false).nonStandardId(em.getId());
        GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, em.getClickTrackingUrl(), adEventBuilder.build());
        openSchemeUrl(context, em.getSchema());
    }

    /**
     * State 0 collapses the pendant and state 1 expands it; any other state is ignored. An
     * animation starts only when the pendant rests in the opposite position and is not already
     * animating. The flags change only when the animation ends.
     */
    @Override
    public void handleActivityEntryAnimation(long categoryId, int state) {
        final View pendantView = getPendantView(categoryId);
        if (pendantView == null) {
            return;
        }
        if (this.isActivityExpand == null) {
            this.isActivityExpand = new LongSparseArray<>();
        }
        if (this.isActivityAnimating == null) {
            this.isActivityAnimating = new LongSparseArray<>();
        }
        // Missing entries default to expanded and idle. Without them, LongSparseArray.get would
        // return null and unboxing it to boolean would throw.
        if (!this.isActivityExpand.containsKey(categoryId)) {
            this.isActivityExpand.put(categoryId, true);
        }
        if (!this.isActivityAnimating.containsKey(categoryId)) {
            this.isActivityAnimating.put(categoryId, false);
        }

        switch (state) {
            case 0:
                if (this.isActivityExpand.get(categoryId) && !this.isActivityAnimating.get(categoryId)) {
                    this.isActivityAnimating.put(categoryId, true);
                    // rotationBy is relative, so collapsing (offset right, −32°) and expanding
                    // (translationX 0, +32°) cancel out. Both take 320 ms. Example: 0°, then −32°
                    // after collapse, then 0° again after expand.
                    pendantView.animate().translationX(pendantOffsetPx).rotationBy(-32).setDuration(320).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isActivityAnimating.put(categoryId, false);
                            isActivityExpand.put(categoryId, false);
                            // With GIF control 2, the image animation stops once collapsed and
                            // restarts once expanded.
                            if (SettingKeys2.PENDANT_GIF_CONTROL.getValue() == 2) {
                                HSImageView view = pendantView.findViewById(R.id.b4g);
                                if (view.getVisibility() == View.VISIBLE && view.getController() != null && view.getController().getAnimatable() != null) {
                                    view.getController().getAnimatable().stop();
                                }
                            }
                        }
                    }).start();
                }
                break;
            case 1:
                if (!this.isActivityExpand.get(categoryId) && !this.isActivityAnimating.get(categoryId)) {
                    this.isActivityAnimating.put(categoryId, true);
                    pendantView.animate().translationX(0).rotationBy(32).setDuration(320).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isActivityAnimating.put(categoryId, false);
                            isActivityExpand.put(categoryId, true);
                            if (SettingKeys2.PENDANT_GIF_CONTROL.getValue() == 2) {
                                HSImageView view = pendantView.findViewById(R.id.b4g);
                                if (view.getVisibility() == View.VISIBLE && view.getController() != null && view.getController().getAnimatable() != null) {
                                    view.getController().getAnimatable().start();
                                }
                            }
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * The view model comes from the hosting FragmentActivity. For any other context, the one
     * stored by an earlier call is reused.
     */
    private void bindLottiePendant(LottieAnimationView lottieAnimationView, PendantBanner em) {
        if (lottieAnimationView.getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) lottieAnimationView.getContext();
            lottieViewModel = ViewModelProviders.of(fragmentActivity).get(LottieFileLoadViewModel.class);
        }

        // Only the first image URL is used. When the banner has no URLs, nothing is bound and no
        // click listener is set.
        if (lottieViewModel != null && em != null && em.getImage() != null && em.getImage().getUrls() != null && em.getImage().getUrls().size() > 0) {
            final String url = em.getImage().getUrls().get(0);
            final String folderPath = em.getImage().getUri();
            // needUpdate decides between downloading the file, with the result delivered through
            // updateLiveData, and showing the copy already in the folder.
            if (lottieViewModel.needUpdate(lottieAnimationView.getContext(), url)) {
                // While an observer exists it is reused, keeping the folder and view it was built
                // with, until a GONE refresh drops it.
                if (lottieObserver == null) {
                    lottieObserver = new PendantLottieObserver(lottieViewModel, folderPath, lottieAnimationView);
                }
                if (updateLiveData == null) {
                    updateLiveData = new MutableLiveData<>();
                }
                // observeForever ties the observer to no lifecycle, so it stays registered until
                // refreshPendantVisibility removes it.
                updateLiveData.observeForever(lottieObserver);
                lottieViewModel.update(lottieAnimationView.getContext(), url, folderPath, updateLiveData);
            } else {
                lottieViewModel.showSdcardPendantLottie(lottieAnimationView.getContext(), lottieAnimationView, folderPath,
                        SettingKeys2.FEED_PENDANT_LOOP.getValue());
            }
            lottieAnimationView.setOnClickListener(new PendantLottieClickListener(this, lottieAnimationView, em));
        }
    }

    @Override
    public void refreshPendantVisibility(long tabId, int visibility) {
        // The request is stored before any early return, so applyCachedVisibility can replay it
        // after settings load.
        visibilityState = Pair.create(tabId, visibility == View.VISIBLE);
        if (visibility == View.GONE) {
            if (updateLiveData != null) {
                updateLiveData.removeObserver(lottieObserver);
                updateLiveData = null;
            }
            lottieObserver = null;
        }
        if (isStatusOpen() || needsRefresh) {
            return;
        }
        View pendantView = getPendantView(tabId);
        if (pendantView == null) {
            return;
        }
        // No config hides the pendant. Otherwise every banner whose tab id matches is processed in
        // order, and a later match can overwrite the earlier one's tag and binding.
        PendantBanner[] bannerArray = SettingKeys2.PENDANT_CONFIG.getValue();
        if (bannerArray == null || bannerArray.length <= 0) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        for (PendantBanner banner : bannerArray) {
            if (banner == null || banner.getTabId() != tabId) {
                continue;
            }
            // A matching banner with isShow false hides the pendant and ends processing.
            if (!banner.isShow()) {
                pendantView.setVisibility(View.GONE);
                return;
            }
            // The view is tagged with the hash of the banner it currently shows.
            boolean hashCodeDiff = true;
            try {
                // A tag that is not an Integer throws in the cast and leaves hashCodeDiff true,
                // which forces a rebind.
                if (pendantView.getTag(R.id.b4f) != null) {
                    hashCodeDiff = (int) pendantView.getTag(R.id.b4f) != banner.hashCode();
                }
            } catch (Throwable e) {
            }
            // Example: a VISIBLE request for a pendant already visible and tagged with this
            // banner's hash returns here, so exposure is not reported twice. After a config change
            // the hash differs, and the pendant is rebound and reported again.
            if (pendantView.getVisibility() == visibility && !hashCodeDiff) {
                return;
            }
            pendantView.setTag(R.id.b4f, banner.hashCode());
            if (visibility == View.GONE) {
                pendantView.setVisibility(View.GONE);
            } else {
                // Showing reports C2S exposure and the operate show event, plus the entrance show
                // for type 28, before content is bound.
                pendantView.setVisibility(View.VISIBLE);
                SSAdEventData.Builder adEventBuilder = GraphProvider.combinationGraph().provideAppUtilsHelper().getTrackEventBuilder(banner.getId(), "show", "");
                adEventBuilder.isStandardAd(false).nonStandardId(banner.getId());
                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SExpose(null, banner.getShowTrackingUrl(), adEventBuilder.build());
                reportOperateEvent(V3Utils.TYPE.SHOW, banner.getId());
                if (banner.getType() == 28) {
                    reportEntranceShow(false);
                }
                // Image type 0 hides the Lottie view and binds the image. Type 1 does the reverse.
                // Other types bind neither, though the pendant is already visible.
                if (banner.getImageType() == 0) {
                    View lottie = pendantView.findViewById(R.id.b0k);
                    lottie.setVisibility(View.GONE);
                    HSImageView img = pendantView.findViewById(R.id.b4g);
                    bindImagePendant(img, pendantView, banner);
                } else if (banner.getImageType() == 1) {
                    View img = pendantView.findViewById(R.id.b4g);
                    img.setVisibility(View.GONE);
                    LottieAnimationView lottie = pendantView.findViewById(R.id.b0k);
                    lottie.setVisibility(View.VISIBLE);
                    bindLottiePendant(lottie, banner);
                }
            }
        }
    }

    private void reportOperateEvent(V3Utils.TYPE type, long id) {
        V3Utils.newEvent(type, V3Utils.BELONG.ACTIVITY, "").put("id", id).submit("operate_pendant");
    }

    /**
     * For type 777, both the pendant and the image follow isReshowDue, so a recent close keeps it
     * hidden even after a VISIBLE refresh. Other types show the image.
     */
    private void bindImagePendant(HSImageView imageView, View pendantView, PendantBanner em) {
        if (em.getType() == 777) {
            pendantView.setVisibility(isReshowDue() ? View.VISIBLE : View.GONE);
            imageView.setVisibility(isReshowDue() ? View.VISIBLE : View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // GIF control values 1 and 2 enable autoplay; handleActivityEntryAnimation also pauses and
        // resumes the animation with value 2.
        boolean canAutoPlay = SettingKeys2.PENDANT_GIF_CONTROL.getValue() == 1 || SettingKeys2.PENDANT_GIF_CONTROL.getValue() == 2;
        FrescoImages.bindImage(imageView, em.getImage(), null, -1, -1, null, null, canAutoPlay);
        imageView.setOnClickListener(new PendantImageClickListener(this, imageView, em));
        ImageView closeIcon = pendantView.findViewById(R.id.b4e);
        // Only type 777 gets a working, visible close icon; for other types the icon is left as it
        // is.
        if (closeIcon != null && em.getType() == 777) {
            closeIcon.setOnClickListener(new PendantCloseClickListener(pendantView));
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered through observeForever, so it holds the Lottie view only weakly. A true value
     * shows the downloaded animation from the folder, and a false, null or collected view does
     * nothing.
     */
    static class PendantLottieObserver implements Observer<Boolean> {
        LottieFileLoadViewModel viewModel;
        String folderPath;
        WeakReference<LottieAnimationView> lottieView;

        @Override
        public void onChanged(Boolean ob) {
            if (ob != null && ob && viewModel != null && lottieView != null && lottieView.get() != null) {
                viewModel.showSdcardPendantLottie(lottieView.get().getContext(), lottieView.get(), folderPath,
                        SettingKeys2.FEED_PENDANT_LOOP.getValue());
            }
        }

        PendantLottieObserver(LottieFileLoadViewModel viewModel, String folderPath, LottieAnimationView lottie) {
            this.viewModel = viewModel;
            this.folderPath = folderPath;
            this.lottieView = new WeakReference<>(lottie);
        }

    }
}
