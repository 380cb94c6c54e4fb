/*
 * Shows a full-screen guide overlay over an ad video once it has played a set number of loops, and
 * hides it again on a close click, the back key, a guide action, a profile jump or leaving the
 * primary page. A FeedItem subscription sets the current ad, feed item and ad model. Play-end
 * events feed two counters that are compared with the ad's guide show loop. Dialog-status
 * observables keep the bit set dialogFlags, which blocks showing while any overlay dialog is open.
 * The overlay holds a two-page ViewPager: page 0 is an AdGuideFragment, page 1 a form browser
 * whose callbacks arrive through onFormPageAction and set formPageState. Showing and hiding pair
 * "action_pause_play" and "action_resume_play" commands with the "intercept_pause_resume_action"
 * flag, all sent through block data.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.google.gson.JsonObject;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.boom.R2;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.commerce.ad.AdPreloadService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.detail.scroll.DurationScroller;
import com.ss.android.ugc.live.ad.detail.ui.fragment.AdGuideFragment;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements FormPageListener so the form page fragment built by GuidePagerAdapter reports its
 * events back here as the integer action codes below and reads its card data through getPageData.
 */
public class AdActionGuideBlock extends AdDownloadBlock implements FormAdBrowserFragment.FormPageListener {
    // region constants
    private static final int FORM_PAGE_ACTION_CLOSE = 0;
    /**
     * Action codes handled by onFormPageAction, next to the close code 0 above; close, page finish
     * and cancel all dismiss the guide, and only close also sets formCancelled.
     */
    private static final int FORM_PAGE_ACTION_PLAY_END = 1;
    private static final int FORM_PAGE_ACTION_PAGE_FINISH = 2;
    private static final int FORM_PAGE_ACTION_LOAD_FAIL = 3;
    private static final int FORM_PAGE_ACTION_LOAD_SUCCESS = 4;
    private static final int FORM_PAGE_ACTION_ON_CANCEL = 5;

    /**
     * Results of getFormMode: COVER for a form ad that is not in preview, DRAW for everything
     * else; handleGuideAction branches on these two values.
     */
    private static final int FORM_MODE_DRAW = 1;
    private static final int FORM_MODE_COVER = 2;

    /**
     * Values of formPageState, set by the form load callbacks; the state is -1 before the pager
     * exists and 0 after it is built, until the form page reports success or failure.
     */
    private static final int FORM_STATE_OPEN = 1;
    private static final int FORM_STATE_CLOSE = 2;

    /**
     * One bit per overlay kind in dialogFlags; hasDialogOverlay tests the low byte, so all five
     * masks fit, and any set bit stops the guide from showing and the auto jump from running.
     */
    private static final int DIALOG_STATE_COMMENT_MASK = 0x01;
    private static final int DIALOG_STATE_SHARE_MASK = 0x02;
    private static final int DIALOG_STATE_REPORT_MASK = 0x04;
    private static final int DIALOG_STATE_FORM_CARD_MASK = 0x08;
    private static final int DIALOG_STATE_HALFWEB_MASK = 0x10;
    // endregion

    // region fields
    @Inject
    PrimaryFeedFragment feedConfig;
    /**
     * Created only in one-draw mode outside i18n builds and null elsewhere, which is why every use
     * checks it first.
     */
    private OneDrawGuideViewModel guideViewModel;

    @BindView(R.layout.bmo)
    View adGuideContainer;

    @BindView(R2.id.cj0)
    ImageView mBtnClose;
    @BindView(R2.id.cj_)
    ImageView mGuideBgView;
    @BindView(R2.id.cje)
    ViewPager mViewPager;

    /**
     * Built once by initGuidePages; a non-null value means the pager, its listener and the
     * scroller are already set up.
     */
    private GuidePagerAdapter pagerAdapter;
    /**
     * Shared by installScroller and setCustomScrollDuration, so the duration set later reaches the
     * scroller that installScroller put into the pager.
     */
    private DurationScroller scroller;

    private SSAd ad;
    private FeedItem feedItem;
    private IAdModel adModel;

    /**
     * True while the guide was opened by a play-end path; onKeyDown and the leave-primary handler
     * read it to decide whether to close.
     */
    private boolean guideActive;
    /**
     * Counts every play end of the current item in the second play-end subscription; the guide
     * check there needs it to equal the show loop exactly, so later loops do not show it again.
     */
    private int playCount;
    /**
     * Lets the first play end skip the replay stats; later play ends send them.
     */
    private boolean firstPlayEnd = true;
    /**
     * Set when the guide closes without resuming playback; onPrimaryResume then sends the resume
     * command and clears it.
     */
    private boolean resumePending;
    /**
     * Asks onPrimaryResume to send one "background_close" replay stat after the guide has been
     * shown; cleared on every primary resume.
     */
    private boolean closeReplayPending;
    private boolean useDetailShow;
    private boolean loopReady;
    /**
     * Counts play ends that passed every earlier filter of the first play-end pipeline; reset to 0
     * each time the block becomes primary.
     */
    private int playedLoops;
    /**
     * Set only by the form's own close action so that closeGuide does not also send
     * "click_cancel"; closeGuide clears it again.
     */
    private boolean formCancelled;

    private int formPageState = -1;
    private int dialogFlags;

    /**
     * Download state for the current app ad, taken from "event_update_download_status"; it stays
     * -1 until a matching pair arrives, and 0 is the value that allows the auto jump for app ads.
     */
    private int appCardState = -1;
    // endregion

    // region override method
    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected String getBlockTag() {
        return "AdActionGuideBlock";
    }

    /**
     * Called when the block stops being primary; clears the per-showing flags and every dialog
     * bit, but keeps the play counters, formPageState and appCardState.
     */
    private void resetState() {
        guideActive = false;
        firstPlayEnd = true;
        resumePending = false;
        closeReplayPending = false;
        formCancelled = false;
        dialogFlags = 0;
    }

    /**
     * Reads the ad from the FeedItem in block data each time, so it follows the latest item rather
     * than the cached field.
     */
    private SSAd getFeedAd() {
        return AdHelper.fromFeed(getData(FeedItem.class));
    }

    /**
     * For example, with the comment (0x01) and share (0x02) dialogs open the flags are 0x03, which
     * is non-zero, so an overlay counts as open.
     */
    private boolean hasDialogOverlay() {
        return (dialogFlags & 0xff) != 0;
    }

    @Override
    public int getLayoutResource() {
        // One-draw mode uses a different layout; doOnViewCreated also restyles its title bar.
        if (feedConfig.isOneDraw()) {
            return R.layout.bzn;
        }
        return R.layout.hsi;
    }

    /**
     * Example: a "form" ad without a pop type "1" card gives COVER; the same ad with that card is
     * a preview and gives DRAW; any other ad type or a null ad gives DRAW.
     */
    private int getFormMode() {
        if (ad != null && TextUtils.equals(ad.getType(), "form") && !preview()) {
            return FORM_MODE_COVER;
        }
        return FORM_MODE_DRAW;
    }

    /**
     * A preview is a "form" ad that carries a card for pop type "1"; this result picks pop type
     * "1" or "4" across the pager, the reports and getPageData.
     */
    public boolean preview() {
        return ad != null && TextUtils.equals(ad.getType(), "form") && ad.getCardInfoByPopType("1") != null;
    }

    /**
     * Also reached through the back key; with no item the id passed is 0, so closeGuide finds no
     * matching item and returns, yet the replay stat below is still sent.
     */
    @OnClick(R2.id.cj0)
    public void onCloseClick() {
        FeedItem feedItem = getData(FeedItem.class);
        dismissGuide(feedItem == null || feedItem.item == null ? 0L : feedItem.item.getId());

        SSAd ad = AdHelper.fromFeed(feedItem);
        AdEventReporter.sendAdReplayStats(getContext(), ad, getInt("ad_position"), false, "background_close", getData("ad_view", View.class));
    }

    @Override
    protected void hideGuide() {
        // After the base hide, tells other blocks the ad id via "ad_guide_hide" and the
        // "GUIDE_SHAGE_HIDE" event, then hides the root view; closeGuide relies on that GONE state
        // to ignore repeated closes.
        super.hideGuide();
        if (guideViewModel != null) {
            guideViewModel.setStatus(false);
        }
        this.putData("ad_guide_hide", this.ad.getId());
        this.notifyData("GUIDE_SHAGE_HIDE");
        mView.setVisibility(View.GONE);
    }

    /**
     * Non-form ads always return true here, so callers only stop on a "form" ad whose card URL for
     * the current pop type ("1" in preview, "4" otherwise) is missing or empty, or when there is
     * no ad.
     */
    private boolean hasFormCardUrl() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad == null) return false;
        if (TextUtils.equals(ad.getType(), "form")) {
            if (preview()) {
                return ad.getCardInfoByPopType("1") != null && !TextUtils.isEmpty(ad.getCardInfoByPopType("1").getCardUrl());
            } else {
                return ad.getCardInfoByPopType("4") != null && !TextUtils.isEmpty(ad.getCardInfoByPopType("4").getCardUrl());
            }
        }
        return true;
    }

    // swap the ViewPager scroller for one whose scroll duration can be changed
    private void installScroller() {
        // Puts the DurationScroller into ViewPager's private mScroller field by reflection so page
        // slides can use a set duration; any failure is swallowed and the pager keeps its own
        // scroller.
        try {
            if (scroller == null) {
                Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
                scroller = new DurationScroller(mViewPager.getContext(), sInterpolator);
                scroller.setCustomDuration(-1);
            }

            // The field is set on every call, even when the scroller already exists, so running
            // this again points the pager at the same scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(mViewPager, scroller);

        } catch (Exception e) {

        }
    }

    @Override
    public JsonObject getPageData() {
        // Gives the form page the card data for the same pop type the pager uses ("1" in preview,
        // "4" otherwise); returns null when the ad or that card is missing.
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));

        JsonObject cardData = null;
        if (ad != null) {
            SSAdCardInfo cardInfo = ad.getCardInfoByPopType(preview() ? "1" : "4");
            cardData = (cardInfo == null) ? null : cardInfo.getCardData();
        }

        return cardData;
    }

    private void initGuidePages() {
        // Needs the visible-hint flag and a current ad; the adapter, listener and scroller are
        // built only on the first successful call, while the page choice below runs on every call.
        if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT") || ad == null) return;

        if (pagerAdapter == null) {

            FragmentManager fm;
            // Ad position 6 hosts the pages in the host fragment's child manager; every other
            // position uses the block's fragment manager.
            if (getInt("ad_position") == 6) {
                fm = getFragment().getChildFragmentManager();
            } else {
                fm = getFragmentManager();
            }
            pagerAdapter = new GuidePagerAdapter(fm, this, this);

            // only has two page, set offscreen page limit to 1
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(pagerAdapter);

            // detail slide ctrl
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Lets the detail page slide to finish while on the guide page, or whenever
                    // the pager is disabled; on the enabled form page it is blocked.
                    boolean enable = position == 0 || !mViewPager.isEnabled();
                    getViewModelActivity(DetailAndProfileViewModel.class).slideToFinish().setValue(enable);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Once a slide ends, the custom duration set in handleGuideAction is put
                        // back to -1, the value the scroller was created with.
                        setCustomScrollDuration(-1);
                    }
                }
            });

            // install scroller
            installScroller();

            // Neither open nor closed yet; the form callbacks later set FORM_STATE_OPEN or
            // FORM_STATE_CLOSE.
            formPageState = 0;
        }

        // A preview starts on page 1, the form, and other ads on page 0, without animation; the
        // pager is then disabled, a state that onPageSelected reads.
        int formMode = preview() ? 1 : 0;
        mViewPager.setCurrentItem(formMode, false);
        mViewPager.setEnabled(false);

        // if use preview form, detail can be slide
        getViewModelActivity(DetailAndProfileViewModel.class).slideToFinish().setValue(getFormMode() == FORM_MODE_DRAW);
    }

    @Override
    protected void onPrimaryResume() {
        // Runs the resume that closeGuide held back when it closed without resuming, for example
        // after a jump to the profile page.
        super.onPrimaryResume();
        if (getBoolean("FRAGMENT_PRIMARY") && getData(FeedItem.class) != null && resumePending) {
            // reset resume pending
            resumePending = false;
            FeedItem fi = getData(FeedItem.class);
            // Sends the resume command for the current item id, or 0 when the item is missing.
            putData("action_resume_play", (fi == null || fi.item == null) ? 0L : fi.item.getId());
            // remove pause play interceptor
            putDataWithoutNotify("intercept_pause_resume_action", false);
            // 当前生效的交互落地页卡片返回，需要上报一次ad_replay_stats
            if (closeReplayPending) {
                SSAd ad = AdHelper.fromFeed(fi);
                AdEventReporter.sendAdReplayStats(getContext(), ad, getInt("ad_position"), false, "background_close", getData("ad_view", View.class));
            }
        }
        closeReplayPending = false;
    }

    @Override
    protected void initBlock() {
        // Shows the overlay: marks the one-draw guide active, hides the close button for non-form
        // ads, and tells other blocks the ad id through "ad_guide_show" and "GUIDE_SHAGE_SHOW".
        super.initBlock();

        if (guideViewModel != null) {
            guideViewModel.setStatus(true);
        }
        if (ad != null && !TextUtils.equals(ad.getType(), "form")) {
            mBtnClose.setVisibility(View.GONE);
        }
        this.putData("ad_guide_show", this.ad.getId());
        this.notifyData("GUIDE_SHAGE_SHOW");
        adGuideContainer.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the show event by ad kind: a preview reports only once its form has loaded, mask types
     * 6 and 7 use the image label, and other ads report by whether they have a double button.
     */
    private void reportGuideShow() {
        if (ad == null) return;

        int adPosition = getInt("ad_position");

        if (preview()) {
            if (formPageState == FORM_STATE_OPEN) {
                AdEventReporter.mocFormAdEvent(getContext(), ad, "background_ad", "form_show", adPosition);
                // 预览态的表单转向，需要上报一次ad_stats
                AdEventReporter.reportAdClickEvent(getContext(), ad, adPosition, "background_ad", null);
            }
        } else if (ad.getMaskType() == 6 || ad.getMaskType() == 7) {
            String subLabel = ad.isDoubleButton() ? "left_button" : "";
            AdEventReporter2.onCommonEvent(getContext(), ad, "image_background_ad", "othershow", subLabel, adPosition);
        } else {
            if (ad.isDoubleButton()) {
                AdEventReporter2.onCommonEvent(getContext(), ad, "background_ad", "othershow", "left_button", adPosition);
            } else {
                AdEventReporter3.onEvent(getContext(), "draw_ad", "button_show", ad.getId(), 0L, ad.buildEventCommonParams(adPosition));
            }
        }
    }

    /**
     * Opens the ad's landing page directly instead of showing the guide; app ads go through the
     * web app handler and others through the web handler, and position 6 is fixed for every call
     * here.
     */
    private void handleAutoJump() {
        if (ad != null && ad.getAdModel() != null) {
            IAdModel adModel = ad.getAdModel();

            if (TextUtils.equals(ad.getType(), "app")) {
                AdOpenHelper.handleWebAppItem(getContext(), ad, 6, getData(FeedItem.class).resId);

                // Fake-draw models send a common "otherclick" event and others a click event,
                // whose last argument is true only for the app branch.
                if (adModel.isFakeDraw()) {
                    AdEventReporter2.onCommonEvent(getContext(), ad, "background_ad", "otherclick", "count_down", 6);
                } else {
                    AdEventReporter2.onClickEvent(getContext(), ad, "background_ad", "count_down", 6, true);
                }
            } else {
                AdOpenHelper.handleWebItem(getContext(), ad, 6, getData(FeedItem.class).resId);

                if (adModel.isFakeDraw()) {
                    AdEventReporter2.onCommonEvent(getContext(), ad, "background_ad", "otherclick", "count_down", 6);
                } else {
                    AdEventReporter2.onClickEvent(getContext(), ad, "background_ad", "count_down", 6, false);
                }
            }
        }

        // Sent after either branch, and also when the ad or its model is missing.
        AdEventReporter2.onCommonEvent(getContext(), ad, "background_ad", "ad_click", "count_down", 6);
    }

    @Override
    protected void doOnViewCreated() {
        // Both base hooks run before the views are bound; the root stays hidden until a play-end
        // path or the preview timer shows it.
        super.doOnViewCreated();
        super.onViewCreated();

        ButterKnife.bind(this, mView);

        mView.setVisibility(View.GONE);

        // In one-draw mode outside i18n builds the title bar is given a fixed colour and a height
        // of 44 dp plus the status bar height.
        if (!AppConfig2.IS_I18N && feedConfig != null && feedConfig.isOneDraw()) {
            guideViewModel = getViewModel(OneDrawGuideViewModel.class);

            View vgTitle = mView.findViewById(R.id.g0b);
            if (vgTitle != null) {
                vgTitle.setBackgroundColor(ResourceUtils.getColor(R.color.d7));
                int height = ResourceUtils.dp2Px(44.0F) + StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
                ViewGroup.LayoutParams lp = vgTitle.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = height;

                vgTitle.setLayoutParams(lp);
            }
        }

        register(getObservableNotNull(FeedItem.class)
                .subscribe(feedItem -> {
                    // Reads the ad through getFeedAd, which takes the same FeedItem from block
                    // data that this subscriber receives.
                    this.ad = AdActionGuideBlock.this.getFeedAd();
                    this.feedItem = feedItem;

                    // preload web
                    this.adModel = AdHelper.getAdModel(feedItem);
                    // The web page is preloaded only for ads whose model is set to show the draw
                    // only.
                    if (ad != null && adModel != null && adModel.showDrawOnly()) {
                        AdPreloadService preloadService = GraphProvider.combinationGraph().provideIAdPreloadService();
                        if (preloadService != null) {
                            preloadService.preload(ad.getId(), ad.getPreloadWeb());
                        }
                    }

                    if (ad != null && TextUtils.equals(ad.getType(), "form")) {

                        // This return also skips the status bar sizing at the end of this
                        // subscriber, for form ads without a playable item.
                        if (feedItem == null || feedItem.item == null || !(feedItem.item instanceof IPlayable)) {
                            return;
                        }

                        // Example: a 15.9 s video is cast to 15, and 15 * 2 / 3 gives 10, so the
                        // preview form appears after 10 s; with a 10 s video, 20 / 3 gives 6 s.
                        if (preview() && hasFormCardUrl()) {
                            // the preview card needs a known video duration
                            IPlayable playable = (IPlayable) feedItem.item;
                            double duration = playable.getVideoModel().getDuration();
                            // A duration of zero or less returns here, which also skips the status
                            // bar sizing below.
                            if (duration <= 0) return;

                            // 显示弹窗时为2/3总时长
                            register(Observable.timer((long) duration * 2 / 3, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter(t -> !hasDialogOverlay())
                                    .subscribe(t -> {
                                        // The root is made visible at 1 x 1 pixel so the pager can
                                        // build its pages while covering nothing; the play-end
                                        // paths later enlarge it to MATCH_PARENT.
                                        ViewGroup.LayoutParams lp = mView.getLayoutParams();
                                        lp.width = 1;
                                        lp.height = 1;
                                        mView.setLayoutParams(lp);

                                        adGuideContainer.setVisibility(View.VISIBLE);
                                        mView.setVisibility(View.VISIBLE);

                                        initGuidePages();
                                    }, throwable -> {
                                    })
                            );
                        }
                    }

                    // The status bar spacer has zero height in one-draw mode and the status bar
                    // height otherwise, or when there is no feed config.
                    int height = StatusBarUtils2.getStatusBarHeight(getContext());
                    View vgStatusBar = mView.findViewById(R.id.etv);
                    ViewGroup.LayoutParams lp = vgStatusBar.getLayoutParams();
                    if (feedConfig != null) {
                        lp.height = feedConfig.isOneDraw() ? 0 : height;
                    } else {
                        lp.height = height;
                    }
                    vgStatusBar.setLayoutParams(lp);

                }, throwable -> {
                })
        );

        // primary state changed
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(primary -> {
                    // A fresh count of guide loops starts each time the block becomes primary,
                    // while any change of primary state turns the one-draw guide status off.
                    if (primary) {
                        playedLoops = 0;
                    }
                    if (guideViewModel != null) {
                        guideViewModel.setStatus(false);
                    }
                }, throwable -> {
                })
        );

        // Guide-show pipeline: every filter must pass in order, and the loop count below runs
        // last, so play ends of other items, promotion ads, unloaded previews, open dialogs or
        // auto-jump ads are not counted.
        register(getObservableNotNull("event_each_play_end", Long.class)
                .subscribeOn(Schedulers.io())
                .filter(t -> {
                    return getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                            && ad != null
                            && isCurrentFeedItem(t)
                            && feedItem != null;
                })
                .filter(t -> !isPromotionAd(getData(FeedItem.class)))
                .filter(t -> {
                    // A preview ad waits until its form page has loaded; other ads pass.
                    return !preview() || formPageState == FORM_STATE_OPEN;
                })
                .filter(l -> !hasDialogOverlay())
                .filter(l -> ad == null || !ad.isAutoJumpWithoutMonglia() || (ad.isAppAd() && appCardState != 0))
                .filter(t -> {
                    // Example: with a guide show loop of 2, the second counted play end passes and
                    // the third fails, because the test is for equality.
                    playedLoops += 1;
                    return playedLoops == ad.getGuideShowLoop();
                })
                .map(l -> {
                    // 暂停播放事件拦截
                    putDataWithoutNotify("intercept_pause_resume_action", true);
                    // The intercept flag is stored without notifying before the pause command goes
                    // out, so the pause and any resume while the guide is up are tied to it.
                    putData("action_pause_play", getData(FeedItem.class).item.getId());
                    return l;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // On the main thread the root is enlarged to full screen, the pages are
                    // prepared, the guide is shown, its status is published and the show event is
                    // reported.
                    closeReplayPending = true;
                    guideActive = true;
                    ViewGroup.LayoutParams lp = mView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mView.setLayoutParams(lp);
                    initGuidePages();
                    initBlock();
                    this.putData("action_guide_status", true);
                    reportGuideShow();
                }, throwable -> {
                })
        );

        register(getObservableNotNull("event_update_download_status", Pair.class)
                .subscribe(t -> {
                    // Keeps appCardState for the current item, which the auto-jump checks in both
                    // play-end subscriptions read.
                    updateDownloadStatus(t);
                }, throwable -> {
                })
        );

        // Stats and auto-jump pipeline: counts every play end of the current item, even while a
        // dialog is open, before the promotion check.
        register(getObservableNotNull("event_each_play_end", Long.class)
                .subscribe(t -> {
                    if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                            || ad == null
                            || !isCurrentFeedItem(t)) {
                        return;
                    }

                    playCount += 1;

                    // event each play end
                    if (!isPromotionAd(getData(FeedItem.class))) {
                        // ad_play_over_stats
                        AdEventReporter.sendAdPlayOverStats(mContext, ad, getInt("ad_position"));
                        // ad_replay_stats
                        if (!firstPlayEnd) {
                            // Replay stats start from the second play end; the first only clears
                            // firstPlayEnd.
                            AdEventReporter.sendAdReplayStats(mContext, ad, getInt("ad_position"), true, getData("ad_view", View.class));
                        } else {
                            firstPlayEnd = false;
                        }

                        // auto jump without guide
                        if (ad != null
                                && ad.isAutoJumpWithoutMonglia()
                                && (!ad.isAppAd() || appCardState == 0)
                                && !hasDialogOverlay()) {

                            // Auto jump runs for non-app ads, or app ads whose download state is
                            // 0, and only when no dialog is open.
                            handleAutoJump();
                        } else if (playCount == ad.getGuideShowLoop() && loopReady && !hasDialogOverlay()) {
                            // hide close
                            mBtnClose.setVisibility(View.GONE);

                            // pause play
                            putData("action_pause_play", getData(FeedItem.class).item.getId());

                            // This path pauses playback without setting the intercept flag; with
                            // useDetailShow it shows the overlay, otherwise it hides it and sends
                            // the play-end id as "guide_with_detail_info_show".
                            guideActive = true;
                            closeReplayPending = true;
                            ViewGroup.LayoutParams lp = mView.getLayoutParams();
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            mView.setLayoutParams(lp);
                            initGuidePages();
                            if (useDetailShow) {
                                initBlock();
                            } else {
                                hideGuide();
                                putData("guide_with_detail_info_show", t);
                            }

                            this.putData("action_guide_status", true);
                            reportGuideShow();
                        }
                    }
                }, throwable -> {
                })
        );

        getViewModelActivity(DetailAndProfileViewModel.class).gotoProfileEvent().observe(getLifeCyclerOwner(), feedId -> {
            // Going to the profile closes the guide without resuming, which sets resumePending so
            // onPrimaryResume resumes playback on return.
            closeGuide(feedId, false);
        });

        register(getObservableNotNull("event_dismiss_ad_guide", Long.class)
                .subscribe(
                        feedId -> {
                            // Closes the guide for the given item and resumes playback; closeGuide
                            // ignores ids of other items.
                            dismissGuide((long) feedId);
                        }, throwable -> {
                        }
                )
        );

        // consume clicks so they do not reach the views below
        mView.setOnClickListener(v -> {
        });

        // observe guide action
        register(getObservableNotNull("guide_action_click", Pair.class)
                .subscribe(t -> {
                    // Guide page clicks arrive as pairs of item id and event parameters.
                    handleGuideAction(t);
                }, throwable -> {
                })
        );

        register(getObservable("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(primary -> {
                            // On leaving the primary page an active guide is closed with resume
                            // before the per-showing state is reset.
                            if (!primary) {
                                FeedItem feedItem = getData(FeedItem.class);
                                if (guideActive && feedItem != null && feedItem.item != null) {
                                    dismissGuide(feedItem.item.getId());
                                }
                                resetState();
                            }
                        }
                        , throwable -> {
                        }
                )

        );

        // observe form card
        register(getObservable("event_form_card_show", Boolean.class)
                .subscribe(formCartShow -> {
                    // Each dialog observable sets or clears only its own bit, so closing one
                    // dialog leaves the bits of the others as they are.
                    if (formCartShow) {
                        dialogFlags |= DIALOG_STATE_FORM_CARD_MASK;
                    } else {
                        dialogFlags &= ~DIALOG_STATE_FORM_CARD_MASK;
                    }
                }, throwable -> {
                })
        );
        // observe comment
        register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class)
                .subscribe(commentStatus -> {
                    if (commentStatus) {
                        dialogFlags |= DIALOG_STATE_COMMENT_MASK;
                    } else {
                        dialogFlags &= ~DIALOG_STATE_COMMENT_MASK;
                    }
                }, throwable -> {
                })
        );
        // observe share
        register(getObservable("SHARE_DIALOG_STATUS", Boolean.class)
                .subscribe(shareStatus -> {
                    if (shareStatus) {
                        dialogFlags |= DIALOG_STATE_SHARE_MASK;
                    } else {
                        dialogFlags &= ~DIALOG_STATE_SHARE_MASK;
                    }
                }, throwable -> {
                })
        );
        // observe report
        register(getObservable("REPORT_DIALOG_STATUS", Boolean.class)
                .subscribe(reportStatus -> {
                    if (reportStatus) {
                        dialogFlags |= DIALOG_STATE_REPORT_MASK;
                    } else {
                        dialogFlags &= ~DIALOG_STATE_REPORT_MASK;
                    }
                }, throwable -> {
                })
        );
        // observe halfweb dialog
        register(getObservableNotNull("half_web_view_status", Boolean.class)
                .subscribe(statu -> {
                    if (statu) {
                        dialogFlags |= DIALOG_STATE_HALFWEB_MASK;
                    } else {
                        dialogFlags &= ~DIALOG_STATE_HALFWEB_MASK;
                    }
                }, throwable -> {
                })
        );

    }
    // endregion

    // region private method

    private void dismissGuide(long feedId) {
        // Same as closeGuide with resume, so the pause interceptor is dropped and playback is
        // resumed at once.
        closeGuide(feedId, true);
    }

    private boolean isPromotionAd(FeedItem feedItem) {
        // The item is cast to Media only when the feed type is 3.
        return feedItem != null && feedItem.item != null && feedItem.type == 3 && ((Media) feedItem.item).isPromotionMediaAd();
    }

    private boolean isCurrentFeedItem(long feedId) {
        FeedItem feedItem = getData(FeedItem.class);
        // True only when the block's current item exists and has the given id; both play-end
        // pipelines and handleGuideAction use it to drop events of other items.
        return feedItem != null && feedItem.item != null && feedItem.item.getId() == feedId;
    }

    public void setCustomScrollDuration(int duration) {
        // If installScroller has not run, a scroller is created here but is not yet in the pager;
        // installScroller later installs this same instance.
        if (scroller == null) {
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            scroller = new DurationScroller(mViewPager.getContext(), sInterpolator);
        }
        scroller.setCustomDuration(duration);
    }

    private void updateDownloadStatus(Pair<Long, Integer> appDownloadInfo) {
        if (appDownloadInfo == null || feedItem == null || feedItem.item == null) return;

        // The boxed id is compared by value with the current item id; pairs for other items are
        // ignored.
        if (appDownloadInfo.first == feedItem.item.getId()) {
            this.appCardState = appDownloadInfo.second;
        }
    }

    /**
     * DRAW mode closes the guide and passes the action on as "action_convert_click"; COVER mode
     * instead slides from the guide page to the form page once.
     */
    private void handleGuideAction(Pair<Long, Map<String, String>> action) {
        if (action == null || !isCurrentFeedItem(action.first)) return;

        if (getFormMode() == FORM_MODE_DRAW) {
            SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
            // Outside i18n builds, non-web ads (or a null ad) close with resume and report play
            // stats; web ads and i18n builds close without resuming, leaving resumePending set.
            boolean fromFeed = !AppConfig2.IS_I18N && (ad == null || !TextUtils.equals(ad.getType(), "web"));
            closeGuide(action.first, fromFeed);
            putData("action_convert_click", action);

            if (fromFeed) {
                AdEventReporter.sendAdPlayStats(getContext(), ad, getInt("ad_position"), getData("ad_view", View.class));
            }
        } else if (getFormMode() == FORM_MODE_COVER) {
            // The slide runs only from page 0 and only with a usable card URL; it takes 500 ms,
            // and the listener resets the duration when the pager becomes idle.
            if (mViewPager.getCurrentItem() == 0 && hasFormCardUrl()) {
                // slide to the form page
                setCustomScrollDuration(500);
                mViewPager.setCurrentItem(1, true);

                AdEventReporter.reportAdClickEvent(getContext(), ad, getInt("ad_position"), "draw_ad", action.second);

                // While the form is still loading (state 0) no form event is sent here;
                // onFormPageAction reports it later, because the pager is then no longer on page
                // 0.
                if (formPageState == FORM_STATE_OPEN) {
                    // mocdata
                    AdEventReporter.mocFormAdEvent(getContext(), ad, "feed_form", "form_show", getInt("ad_position"));
                } else if (formPageState == FORM_STATE_CLOSE) {
                    // mocdata
                    AdEventReporter.mocFormAdEvent(getContext(), ad, "feed_form", "load_fail", getInt("ad_position"));
                }
            }
        }
    }

    @Override
    public void onFormPageAction(int action) {
        FeedItem data = getData(FeedItem.class);

        if (data != null && data.item != null) {
            SSAd ad = AdHelper.fromFeed(data);

            switch (action) {
                case FORM_PAGE_ACTION_CLOSE:
                case FORM_PAGE_ACTION_PAGE_FINISH:
                case FORM_PAGE_ACTION_ON_CANCEL:
                    // Only the close action sets formCancelled, so closeGuide skips "click_cancel"
                    // for it but sends it after page finish or cancel when the form page is
                    // showing.
                    formCancelled = action == FORM_PAGE_ACTION_CLOSE;
                    dismissGuide(data.item.getId());
                    break;
                case FORM_PAGE_ACTION_PLAY_END:
                    dismissGuide(data.item.getId());
                    // After dismissing, the landing page is opened with this block's ad position
                    // and a conversion click is reported.
                    AdOpenHelper.handleWebItem(getContext(), ad, getInt("ad_position"), data.resId);
                    // ad_click
                    AdEventReporter.reportAdConvertClick(getContext(), this.ad, "feed_form", "ad_click", getInt("ad_position"));
                    break;
                case FORM_PAGE_ACTION_LOAD_FAIL:
                    // 預覽態不上報
                    if (!preview() && (mViewPager == null || mViewPager.getCurrentItem() != 0)) {
                        AdEventReporter.mocFormAdEvent(getContext(), ad, "feed_form", "load_fail", getInt("ad_position"));
                    }
                    formPageState = FORM_STATE_CLOSE;
                    break;
                case FORM_PAGE_ACTION_LOAD_SUCCESS:
                    // 預覽態不上報
                    if (!preview() && (mViewPager == null || mViewPager.getCurrentItem() != 0)) {
                        AdEventReporter.mocFormAdEvent(getContext(), ad, "feed_form", "form_show", getInt("ad_position"));
                    }
                    formPageState = FORM_STATE_OPEN;
                    break;
            }
        }
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && guideActive && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            onCloseClick();
            return true;
        }
        return false;
    }

    /**
     * Returns early unless the id matches the current item and the root is visible, so a second
     * close of the same showing does nothing.
     */
    private void closeGuide(long feedId, boolean resume) {
        FeedItem fi = getData(FeedItem.class);
        if (fi == null || fi.item == null || fi.item.getId() != feedId || mView.getVisibility() != View.VISIBLE)
            return;
        this.putData("action_guide_status", false);
        guideActive = false;
        hideGuide();
        if (resume) {
            putData("action_resume_play", fi.item.getId());
            // remove pause play interceptor
            putDataWithoutNotify("intercept_pause_resume_action", false);
        }
        // A close without resume leaves playback for onPrimaryResume to resume later.
        resumePending = !resume;
        getViewModelActivity(DetailAndProfileViewModel.class).slideToFinish().setValue(true);

        // Closing from the form page counts as a cancel, unless the form's own close action
        // started it.
        if (mViewPager != null && mViewPager.getCurrentItem() == 1 && hasFormCardUrl() && !formCancelled) {
            // click cancel btn or guide
            AdEventReporter.mocFormAdEvent(getContext(), getFeedAd(), "feed_form", "click_cancel", getInt("ad_position"));
        }
        formCancelled = false;
    }
    // endregion

    // region inner class
    private class GuidePagerAdapter extends FragmentPagerAdapter {
        private LightBlock block;
        private FormAdBrowserFragment.FormPageListener formListener;


        GuidePagerAdapter(FragmentManager fm, LightBlock block, FormAdBrowserFragment.FormPageListener listener) {
            super(fm);
            this.block = block;
            this.formListener = listener;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is always an AdGuideFragment built from the current ad; page 1 is the form
            // browser when the card for the current pop type has a URL, and an empty Fragment
            // otherwise.
            SSAd feedAd = AdHelper.fromFeed(block.getData(FeedItem.class));
            Fragment fragment = null;
            if (position == 0) {
                fragment = AdGuideFragment.newInstance(block.getData(FeedItem.class),
                        block,
                        feedAd.getId(),
                        feedAd.getLogExtraByShowPosition(AdActionGuideBlock.this.getInt("ad_position")),
                        feedAd.getWebUrl(),
                        (int) UIUtils.dip2Px(AdActionGuideBlock.this.getContext(), 16.0f));
            } else {
                if (position == 1 && feedAd != null) {
                    boolean preview = preview();
                    SSAdCardInfo adCardInfo = feedAd.getCardInfoByPopType(preview ? "1" : "4");
                    if (adCardInfo != null && !TextUtils.isEmpty(adCardInfo.getCardUrl())) {
                        return FormAdBrowserFragment.newInstance(feedAd.getId(), feedAd.getLogExtraByShowPosition(AdActionGuideBlock.this.getInt("ad_position")), adCardInfo.getCardUrl(), 0, preview, formListener);
                    }
                }
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed when the data set
            // changes, so each page goes through instantiateItem again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SSAd feedAd = AdHelper.fromFeed(block.getData(FeedItem.class));
            // FragmentPagerAdapter returns a fragment it finds already in the FragmentManager
            // instead of calling getItem, so the reUse calls below push the current feed item and
            // card URL into it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof AdGuideFragment) {
                ((AdGuideFragment) fragment).reUse(block, block.getData(FeedItem.class), feedAd.getWebUrl(),
                        (int) UIUtils.dip2Px(AdActionGuideBlock.this.getContext(), 16.0f));
            } else if (fragment instanceof FormAdBrowserFragment && feedAd != null) {
                SSAdCardInfo adCardInfo = feedAd.getCardInfoByPopType(preview() ? "1" : "4");
                if (adCardInfo != null && !TextUtils.isEmpty(adCardInfo.getCardUrl())) {
                    // reuse url
                    ((FormAdBrowserFragment) fragment).reUse(adCardInfo.getCardUrl(), 0, formListener);
                }
            }

            return fragment;
        }
    }
    // endregion
}
