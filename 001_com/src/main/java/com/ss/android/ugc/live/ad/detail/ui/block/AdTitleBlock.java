/*
 * Shows the top bar of an ad detail page: a timed ad label, a close button and a "more" menu with
 * report, dislike and other actions. A FeedItem subscription caches the current ad in the `ad`
 * field and sets up the label and the visibility of the report button, and the FRAGMENT_PRIMARY
 * flag restyles or hides the label as the page gains or loses focus. `updateLabelStyle` and
 * `applyLabelColor` read `ad` without a null check, so they must run only after an ad has arrived.
 * Dislike results from the view model and from the shared dislike subject remove the item from the
 * feed lists, then either close the page or show a toast. Top-bar back and more events from an
 * activity-wide view model are matched by item id and routed to the close and report handlers.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.DataWriteUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.detail.click.FeedItemJsonHelper;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The views are bound in doOnViewCreated, so none of the view fields may be used before that call
 * or after the binding is cleared.
 */
public class AdTitleBlock extends ReusableViewBlock {
    @BindView(R.id.eci)
    CheckedTextView mBuryView;

    @BindView(R.id.ew1)
    View mFireIconView;

    @BindView(R.id.gnp)
    TextView mTipsTextView;

    @BindView(R.id.g7l)
    View mReportView;

    @BindView(R.id.fm3)
    View mMusicInfoView;

    @BindView(R.id.gns)
    View tipsLayout;

    @BindView(R.id.egu)
    ImageView mCloseView;

    @BindView(R.id.ezk)
    View mFriendActionView;

    /**
     * Set again on every FeedItem emission, and null when the item is not an ad; the label methods
     * read it.
     */
    private SSAd ad;

    @Inject
    IUserCenter userCenter;
    @Inject
    ShareDialogBuilder shareDialogFactory;

    @Inject
    FeedDataManager feedAdManager;

    DetailBottomCommentEventViewModel commentEventViewModel;

    private VideoAdFragmentViewModel adViewModel;

    /**
     * Only its isOneDraw result is used; when true, the whole block is hidden.
     */
    @Inject
    PrimaryFeedFragment oneDrawChecker;

    @Override
    public int getLayoutResource() {
        return R.layout.hjz;
    }

    @Override
    protected String getBlockTag() {
        return "AdTitleBlock";
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    protected void initBlock() {

    }

    /**
     * Also reached through the top-back event when that event's id matches this page's item.
     */
    @OnClick(R.id.egu)
    public void onCloseClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Gates the DATA_COPYER entry of the more menu.
     */
    private boolean isLocalTestChannel() {
        AppContext appContext = GraphProvider.combinationGraph().appContext();

        return appContext != null && "local_test".equals(appContext.getChannel());
    }

    /**
     * Drops a pending delayed label post, so it cannot run after the view is gone.
     */
    @Override
    protected void onDestroyView() {
        if (getHandler() != null) {
            getHandler().removeCallbacks(hideTipsRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Maps the draw label type to a color. Types 0 and 1 get their own colors, type 2 hides the
     * label, and any other value falls back to the type 0 color; for example, type 5 is drawn like
     * type 0.
     */
    private void updateLabelStyle() {
        switch (ad.getDrawLabelType()) {
            case 0:
                applyLabelColor(R.color.apk);
                break;
            case 1:
                applyLabelColor(R.color.akl);
                break;
            case 2:
                mTipsTextView.setVisibility(View.GONE);
                break;
            default:
                applyLabelColor(R.color.apk);
        }
    }

    /**
     * Posted by applyLabelColor with the label's show time as the delay; it makes the label
     * visible when it fires. The null check covers views that were unbound in the meantime.
     */
    private Runnable hideTipsRunnable = () -> {
        if (mTipsTextView != null) {
            mTipsTextView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Re-reads the ad from the current data rather than the cached field. Any exception thrown
     * while copying or reporting, or a missing share URL, shows the same failure toast.
     */
    private void copyShareUrl() {
        FeedItem item = getData(FeedItem.class);
        SSAd ad = AdHelper.fromFeed(item);
        if (ad != null && !TextUtils.isEmpty(ad.getShareUrl())) {
            try {
                ClipboardUtils.setPrimaryText(ad.getShareUrl());
                IESUIUtils.displayToast(getActivity(), R.string.im0);
                AdEventReporter.mocAdCommonEvent(getContext(),
                                                       ad,
                                                       "draw_ad",
                                                       "share",
                                                       6,
                                                       false);
            } catch (Exception e) {
                IESUIUtils.displayToast(getActivity(), R.string.kpy);
            }
        } else {
            IESUIUtils.displayToast(getActivity(), R.string.kpy);
        }
    }

    @Override
    protected void doOnViewCreated() {
        // Binding has to come first, because every view reference below depends on it.
        ButterKnife.bind(this, this.mView);
        adViewModel = getViewModel(VideoAdFragmentViewModel.class);
        // This block always hides these four views, whatever the ad contains.
        mBuryView.setVisibility(View.GONE);
        mFireIconView.setVisibility(View.GONE);
        mMusicInfoView.setVisibility(View.GONE);
        mFriendActionView.setVisibility(View.GONE);

        register(this
                .getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(isPrimary -> {
                    // One-draw mode hides the block before any label handling.
                    if (oneDrawChecker.isOneDraw()) {
                        mView.setVisibility(View.GONE);
                        return;
                    }
                    // Only applies to labels with a positive show time. Regaining focus reruns the
                    // styling, which posts the delayed show again. Losing focus hides the label,
                    // so it reappears only after the delay the next time.
                    if (isPrimary) {
                        if (ad != null && ad.getLabelShowTime() > 0) {
                            updateLabelStyle();
                        }
                    } else {
                        if (ad != null && ad.getLabelShowTime()> 0) {
                            mTipsTextView.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                }));

        register(this
                .getObservable(FeedItem.class)
                .subscribe(item -> {
                    // The cached ad is replaced before any check, so a non-ad item leaves it null
                    // and the label methods are skipped.
                    ad = AdHelper.fromFeed(item);
                    if (ad == null || oneDrawChecker.isOneDraw()) {
                        mView.setVisibility(View.GONE);
                        return;
                    }
                            updateLabelStyle();
                            // The "hide_report" flag comes from the block's arguments.
                            if (getBoolean("hide_report")) {
                                mReportView.setVisibility(View.GONE);
                            } else {
                                mReportView.setVisibility(View.VISIBLE);
                            }

                            // On KitKat and later, unless the status bar is hidden, the spacer
                            // view is sized to the status bar height so that the bar's content
                            // sits below it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !getBoolean("hide_status_bar")) {
                                int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext());
                                View markView = getView().findViewById(R.id.etv);
                                ViewGroup.LayoutParams params = markView.getLayoutParams();
                                params.height = statusBarHeight;
                                markView.setLayoutParams(params);
                            }
                            // This is an empty hook.
                            initBlock();
                            // Runs after the report visibility step, so full-screen mode hides
                            // close and report even when "hide_report" is false.
                            if (DetailStyleHelper.adaptFullScreen()) {
                                mCloseView.setVisibility(View.GONE);
                                mReportView.setVisibility(View.GONE);
                            }
                        }
                , throwable -> {
                }));
        adViewModel.getDislikeResult().observe(getLifeCyclerOwner(), dislikeResult -> {
            if(dislikeResult == null) {
                return;
            }

            FeedItem item = getData(FeedItem.class);
            // Falls back to "" when the item or its inner item is missing.
            String mixId = (item != null && item.item != null) ? item.item.getMixId() : "";
            FeedDataKey feedDataKey = getData(FeedDataKey.class);
            // Deletes the item from the block's own feed key, and also from the list view model's
            // raw key when one exists. The span service gets a chance to intercept the dislike
            // before the second deletion.
            feedAdManager.deleteItem(feedDataKey,mixId);
            DetailListViewModel viewModel = getViewModel(DetailListViewModel.class);
            if(viewModel != null) {
                FeedDataKey dataKey = viewModel.rawFeedDataKey();
                if(dataKey != null) {
                    FeedListener spanService = feedAdManager.getFeedSpanService();
                    if(spanService != null) {
                        spanService.interceptDislike(feedAdManager,dataKey,mixId,getData(Media.class).getNormalCoverScale());
                    }
                    feedAdManager.deleteItem(dataKey, mixId);
                }
            }
            //直播页接入的播放器，如果关闭当前播放，需要直接关闭直播页面
            if (item != null
                && item.item != null
                && feedDataKey.equals(FeedDataManager.FeedDataKeys.FROM_LIVE_FEED)) {
                GraphProvider.combinationGraph()
                        .provideIHostDislikeCallBack()
                        .onDislike(item.item.getMixId(), false);
                finish();
            } else {
                IESUIUtils.displayToast(getActivity(), R.string.j75);
                // For fixed fake-draw items, the page finishes after FAKE_DRAW_FINISH_DELAY
                // milliseconds on the main thread.
                if (AdHelper.isFakeDrawFixed(item)) {
                    register(Observable.timer(SettingKeys2.FAKE_DRAW_FINISH_DELAY.getValue().intValue(), TimeUnit.MILLISECONDS)
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(arg -> finish(), throwable -> {
                           }));
                }
            }

        });
        // Dislike events are keyed by this block's "ad_position"; dislikeAdFromEvent drops events
        // for other ads.
        register(GraphProvider.combinationGraph()
                .provideIAdDislikeSubject()
                .adDislikeSubject(getInt("ad_position"))
                .subscribe(adDislikeEvent -> dislikeAdFromEvent(adDislikeEvent),
                           throwable -> {
                           }));

        // The view model is scoped to the activity, so its events reach every page. Each handler
        // compares the event id with this page's item id and acts only on a match.
        commentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        commentEventViewModel.getTopBackEvent().observe(getLifeCyclerOwner(), id -> {
            if(id == null){
                return;
            }

            FeedItem feedItem = getData(FeedItem.class);
            if(feedItem != null && feedItem.item != null && feedItem.item.getId() == id){
                onCloseClick();
            }
        });

        commentEventViewModel.getTopMoreEvent().observe(getLifeCyclerOwner(), id -> {
            if(id == null){
                return;
            }

            FeedItem feedItem = getData(FeedItem.class);
            if(feedItem != null && feedItem.item != null && feedItem.item.getId() == id){
                onReportClick();
            }
        });
    }

    /**
     * The network check comes first, so offline taps only show a toast. REPORT_DIALOG_STATUS stays
     * true while the menu is open and is reset by the dismiss listener.
     */
    @OnClick(R.id.g7l)
    public void onReportClick() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        final FeedItem data = getData(FeedItem.class);
        final SSAd ssAd = AdHelper.fromFeed(data);
        if(ssAd == null || shareDialogFactory == null) {
            return;
        }
        putData("REPORT_DIALOG_STATUS", true);


        shareDialogFactory.build(getActivity(), null)
                .setRequestId(getString("request_id"))
                .setDisMissListener(dialog -> putData("REPORT_DIALOG_STATUS", false))
                .setSource(getString("source"))
                .setEnterFrom(getString("enter_from"))
                .addIf(null != data && null != data.item && isLocalTestChannel(), ShareAction.DATA_COPYER,
                        () -> {
                    String feedItemString = FeedItemJsonHelper.feedItem2String(data);
                    DataWriteUtils.write(getContext(), "feed_data_copyer", feedItemString);
                    IESUIUtils.displayToast(getContext(),
                            ResourceUtils.getString(R.string.cn0));
                })
                .addIf(ssAd.isAllowDislike(), ShareAction.DISLIKE, () -> {
                    adViewModel.dislikeAd(this);
                    AdEventReporter2.onDislikeEvent(ssAd, getInt("ad_position"));

                })
                .addAction(ShareAction.REPORT, () -> {
                    // Tells the report screen whether the ad has its own report reasons, and
                    // passes the logging context in a Bundle.
                    boolean isShowReportToast = ssAd != null && !Lists.isEmpty(ssAd.getReportReasons());
                    final int adReportFromPosition = getInt("ad_position");
                    final Bundle reportLogPB = new Bundle();
                    reportLogPB.putString("enter_from","video_detail");
                    reportLogPB.putString("source","top_tab");
                    reportLogPB.putString("log_pb",getString("log_pb"));
                    reportLogPB.putString("request_id",getString("request_id"));
                    reportLogPB.putString("superior_page_from",getString("enter_from"));
                    ReportActivity.startAdReportActivity(getContext(),ssAd,0L,isShowReportToast,adReportFromPosition,"creative",reportLogPB);
                })
                .addIf(AdHelper.isAdNewStyle(data) && ssAd.isAllowShare() && !TextUtils.isEmpty(ssAd.getShareUrl()),
                       ShareAction.COPY_LINK,
                       () -> {
                           copyShareUrl();
                       })
                .addIf(AppConfig2.IS_I18N ? false : true,
                        ShareAction.AD_COOPERATION,
                        () -> AdOpenHelper.gotoAdCooperation(getContext(), ssAd)).showOnlyAction();

        // 广告商务合作弹窗埋点
        AdOpenHelper.mobAdCooperation(getContext(), "page_ad", ssAd, "otherclick", "page_tool");
    }

    /**
     * Joins non-empty reason ids with commas in the set's iteration order, skipping null reasons
     * and empty ids. For ids "3", "", "7" the result is "3,7". The isFirst flag keeps a leading
     * comma out. A null or empty set gives "".
     */
    private String joinReasonIds(Set<SSAdDislikeReason> reasons) {
        if (reasons == null || reasons.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (SSAdDislikeReason reason : reasons) {
            if (reason == null || TextUtils.isEmpty(reason.getId())) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(",");
            }
            builder.append(reason.getId());
        }
        return builder.toString();
    }


    /**
     * Acts only when the event's id equals the current ad's id, and only when the view model
     * exists.
     */
    private void dislikeAdFromEvent(AdDislikeEvent adDislikeEvent) {
        FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        if (adDislikeEvent == null) {
            return;
        }
        if (ssAd == null || adDislikeEvent.getId() != ssAd.getId()) {
            return;
        }
        if (adViewModel != null) {
            adViewModel.dislikeAd(getContext(),
                    adDislikeEvent.getId(),
                    joinReasonIds(adDislikeEvent.getReasons()),
                    adDislikeEvent.getLogExtra());
            AdEventReporter2.onDislikeEvent(ssAd, getInt("ad_position"));
        }
    }

    /**
     * Hides the label when its text is empty or its style is neither 0 nor 1. Style 1 also gets a
     * 20dp-high container with 6dp side padding and a background. With a positive show time and a
     * handler, visibility is delayed by that many milliseconds; otherwise the label shows at once.
     */
    private void applyLabelColor(int labelColor) {
        if (TextUtils.isEmpty(ad.getLabel())
            || (ad.getLabelStyle() != 0
            && ad.getLabelStyle() != 1)) {
            mTipsTextView.setVisibility(View.GONE);
        } else {

            if (ad.getLabelStyle() == 1) {
                ViewGroup.LayoutParams layoutParams = tipsLayout.getLayoutParams();

                int h_margin = (int) UIUtils.dip2Px(getContext(), 6);

                layoutParams.height = (int) UIUtils.dip2Px(getContext(), 20);
                tipsLayout.setLayoutParams(layoutParams);
                tipsLayout.setPadding(h_margin, 0, h_margin, 0);
                tipsLayout.setBackgroundResource(R.drawable.byz);
            }
            mTipsTextView.setTextColor(getContext().getResources().getColor(labelColor));
            mTipsTextView.setText(ad.getLabel());
            if (ad.getLabelShowTime() > 0 && getHandler() != null) {
                getHandler().postDelayed(hideTipsRunnable, ad.getLabelShowTime());
            } else {
                mTipsTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
