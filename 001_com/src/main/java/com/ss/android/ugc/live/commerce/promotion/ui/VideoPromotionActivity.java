/*
 * Runs the promotion flow for one video, driven by the check status it receives. It reads the
 * media id, feed key, detail event, check status, entry source and notification flag from its
 * intent, then picks a screen from the status: an error panel, the purchase page, or a promotion
 * detail request sent through a PromotionPresenter. The presenter answers through the
 * PromotionDetailCallback methods at the end of the class. On success the detail fragment and a
 * video fragment are swapped into two containers, and the detail fragment is handed to the video
 * fragment as its listener. onCreate and onNewIntent both run the same initialize path, so the
 * fields are reread from the latest intent.
 */
package com.ss.android.ugc.live.commerce.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.commerce.promotion.callback.PromotionDetailCallback;
import com.ss.android.ugc.live.commerce.promotion.model.PromotionDetail;
import com.ss.android.ugc.live.commerce.promotion.model.VideoCheckStatus;
import com.ss.android.ugc.live.commerce.promotion.presenter.PromotionPresenter;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.core.model.feed.FeedDataKey;

/**
 * Activity for promoting a video
 */
public class VideoPromotionActivity extends BaseActivity2 implements PromotionDetailCallback {
    /**
     * Extra keys that startActivity writes and readIntentExtras reads back; both sides use these
     * constants, so the status and entry source arrive under matching keys.
     */
    public static final String EXTRA_PROMOTION_STATUS = "com.ss.android.ugc.live.commerce.promotion.CHECK_STATUS";
    public static final String EXTRA_PROMOTION_ENTER_FROM = "com.ss.android.ugc.live.commerce_PROMOTION_ENTER_FROM";

    /**
     * Tags for the fragments placed in promotion_video_info (video) and promotion_info (purchase
     * or detail).
     */
    public static final String PROMOTION_VIDEO_FRAGMENT = "promotion_video_fragment";
    public static final String PROMOTION_INFO_FRAGMENT = "promotion_info_fragment";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.back_btn)
    View mBackView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.v_divider)
    View mTitleBarDivider;
    /**
     * mPromotionContainer and mPromotionErrorContainer are toggled by the show methods so that one
     * is VISIBLE and the other GONE.
     */
    @Bind(R.id.promotion_container)
    View mPromotionContainer;
    @Bind(R.id.promotion_error_container)
    View mPromotionErrorContainer;
    @Bind(R.id.promotion_error_summary)
    TextView mPromotionErrorSummaryView;
    @Bind(R.id.promotion_error_detail)
    TextView mPromotionErrorDetailView;
    @Bind(R.id.promotion_error_action)
    TextView mPromotionErrorActionView;

    /**
     * Filled by readIntentExtras; -1 is the default used when the id extra is absent.
     */
    private long mediaId;
    private FeedDataKey feedDataKey;
    private String detailEvent;
    /**
     * Parcel passed by the launcher; it drives handleCheckStatus, showToastType and the error
     * action button's click handler.
     */
    private VideoCheckStatus checkStatus;
    /**
     * Recreated on every readIntentExtras call with this activity as its callback target for
     * detail queries.
     */
    private PromotionPresenter promotionPresenter;
    private String enterFrom;
    /**
     * Read from the "from_notification" extra, which startActivity never sets, so it is true only
     * for intents built elsewhere.
     */
    private boolean fromNotification;

    /**
     * Packs the arguments into an explicit intent for this activity: mediaId as a long,
     * feedDataKey and checkStatus as parcelables, detailEvent and enterFrom as strings.
     */
    public static void startActivity(Context context, long mediaId, FeedDataKey feedDataKey, String detailEvent,
                                     VideoCheckStatus checkStatus,
                                     String enterFrom) {
        // If PatchProxy.isSupport reports a redirect for this method, the call is handed to
        // PatchProxy.accessDispatch and the body is skipped; every method in this class, the two
        // click handlers included, opens with the same guard under its own method number.
        if (PatchProxy.isSupport(new Object[]{context, new Long(mediaId), feedDataKey, detailEvent, checkStatus, enterFrom}, null, changeQuickRedirect, true, 10171, new Class[]{Context.class, Long.TYPE, FeedDataKey.class, String.class, VideoCheckStatus.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(mediaId), feedDataKey, detailEvent, checkStatus, enterFrom}, null, changeQuickRedirect, true, 10171, new Class[]{Context.class, Long.TYPE, FeedDataKey.class, String.class, VideoCheckStatus.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, VideoPromotionActivity.class);
        // These three literal keys must match the ones readIntentExtras reads.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_ID", mediaId);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_TYPE", feedDataKey);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_EVENT", detailEvent);
        intent.putExtra(EXTRA_PROMOTION_STATUS, checkStatus);
        intent.putExtra(EXTRA_PROMOTION_ENTER_FROM, enterFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10172, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10172, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The layout must be set and ButterKnife.bind must run before initialize, because
        // bindListeners and the show methods dereference the bound views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_promotion);
        ButterKnife.bind(this);

        initialize();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 10173, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 10173, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent in readIntentExtras return the new extras;
        // without it the activity would reread the old video's extras.
        setIntent(intent);
        // Reruns the whole setup: listeners are set again, a new presenter is made, and the screen
        // is chosen afresh from the new status.
        initialize();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE);
            return;
        }
        // The default back handling runs first; the extra launch below happens only when the
        // notification flag was set.
        super.onBackPressed();
        if (fromNotification) { // 判断是不是因为通知栏消息起来的Activity
            // The target class comes from the app router for action 2; NEW_TASK together with
            // CLEAR_TASK starts it as the root of a task whose earlier activities are cleared.
            Intent topIntent = new Intent(this, ((AppComponent)AppGraphHolder.graph()).uirouter().getAction(2));
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);// start the main page in a fresh task
            startActivity(topIntent);
        }
    }

    @Override
    public int showToastType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10175, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10175, new Class[0], Integer.TYPE)).intValue();
        }
        // Returns 0 when no status was read or the status is 4, and 1 for every other status; for
        // example, status 3 gives 1.
        return checkStatus == null || checkStatus.getStatus() == 4 ? 0 : 1;
    }

    /**
     * Bind listeners and read the intent extras
     */
    private void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10176, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10176, new Class[0], Void.TYPE);
            return;
        }
        // Listeners are set before the extras are read, so the error action button already has its
        // handler when showCheckError makes it visible.
        bindListeners();
        readIntentExtras();
    }

    /**
     * Bind clickListeners
     */
    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10177, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10177, new Class[0], Void.TYPE);
            return;
        }
        mBackView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10193, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10193, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                onBackPressed();
            }
        });
        // The divider under the title bar is made visible on every initialize call.
        mTitleBarDivider.setVisibility(View.VISIBLE);
        mPromotionErrorActionView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10194, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10194, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The handler reads checkStatus and promotionPresenter at click time, so it uses
                // whatever the latest readIntentExtras stored.
                if (checkStatus != null) {
                    switch (checkStatus.getStatus()) {
                        case 3:
                            // Only status 3 acts, and only when the promoting media id is 0 or
                            // more. For example, status 3 with promoting id 42 queries the detail
                            // of 42; the success callback then shows that video's detail screen.
                            if (checkStatus.getPromotingMediaId() > -1L && promotionPresenter != null) {
                                promotionPresenter.queryPromotionDetail(checkStatus.getPromotingMediaId());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Read all arguments from intent extras
     */
    private void readIntentExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10178, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10178, new Class[0], Void.TYPE);
            return;
        }
        // A missing intent is logged and the activity is asked to finish.
        if (getIntent() == null) {
            Logger.w("VideoPromotionActivity", "Start promotion activity failed because of leaking of args");
            finish();
        }

        // Absent extras give -1 for the id, null for the parcelables and strings, and false for
        // the notification flag; the checks below test for these defaults.
        mediaId = getIntent().getLongExtra("com.ss.android.ugc.live.intent.extra.DETAIL_ID", -1L);
        feedDataKey = getIntent().getParcelableExtra("com.ss.android.ugc.live.intent.extra.DETAIL_TYPE");
        detailEvent = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.DETAIL_EVENT");
        checkStatus = getIntent().getParcelableExtra(EXTRA_PROMOTION_STATUS);
        enterFrom = getIntent().getStringExtra(EXTRA_PROMOTION_ENTER_FROM);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        promotionPresenter = new PromotionPresenter(this);

        // -1 is the default from the read above, so it means no id was passed.
        if (mediaId == -1L) {
            Logger.w("VideoPromotionActivity", "Start promotion activity failed because of invalid media id");
            finish();
        }

        // Both a feed key and a non-null, non-empty detail event are required, because the
        // fragments are built from them.
        if (feedDataKey == null || TextUtils.isEmpty(detailEvent)) {
            Logger.w("VideoPromotionActivity", "Start promotion activity failed because of invalid type or source");
            finish();
        }

        if (checkStatus == null) {
            Logger.w("VideoPromotionActivity", "Start promotion activity failed because checking video status failed");
            finish();
        }

        // handleCheckStatus returns early on a null status by itself.
        handleCheckStatus(checkStatus);
    }

    /**
     * Handle check status for the promotion video
     *
     * @param checkResult the check status
     */
    private void handleCheckStatus(VideoCheckStatus checkResult) {
        if (PatchProxy.isSupport(new Object[]{checkResult}, this, changeQuickRedirect, false, 10179, new Class[]{VideoCheckStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkResult}, this, changeQuickRedirect, false, 10179, new Class[]{VideoCheckStatus.class}, Void.TYPE);
            return;
        }
        if (checkResult == null) {
            return;
        }
        // Maps statuses to screens: 0 shows the error panel without its action button, 3 shows it
        // with the button, 4 opens the purchase page, and 1, 2 and 5 request the promotion detail
        // for the intent's mediaId through the presenter.
        switch (checkResult.getStatus()) {
            case 0:
                showCheckError(checkResult, false);
                break;
            case 1:
            case 2:
            case 5:
                // The presenter is created in readIntentExtras before this method runs, so the
                // guard protects only against a null field.
                if (promotionPresenter != null) {
                    promotionPresenter.queryPromotionDetail(mediaId);
                }
                break;
            case 3:
                showCheckError(checkResult, true);
                break;
            case 4:
                showPurchasePage(mediaId);
                break;
            default:
                // Any other value, for example 6, throws, and nothing in this class catches it.
                throw new IllegalStateException("Illegal video status " + checkResult.getStatus());
        }
    }

    /**
     * Show check error
     */
    private void showCheckError(VideoCheckStatus checkResult, boolean canHandle) {
        if (PatchProxy.isSupport(new Object[]{checkResult, new Byte(canHandle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10180, new Class[]{VideoCheckStatus.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkResult, new Byte(canHandle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10180, new Class[]{VideoCheckStatus.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (checkResult == null) {
            return;
        }
        mTitleView.setText(R.string.promotion_title);
        mPromotionContainer.setVisibility(View.GONE);
        // canHandle only decides whether the action button shows; its text is always the
        // jump-to-detail string set below.
        mPromotionErrorActionView.setVisibility(canHandle ? View.VISIBLE : View.GONE);
        mPromotionErrorContainer.setVisibility(View.VISIBLE);
        mPromotionErrorSummaryView.setVisibility(View.VISIBLE);
        mPromotionErrorDetailView.setVisibility(View.VISIBLE);
        mPromotionErrorActionView.setText(R.string.promotion_failed_action_jump_detail);
        // The server's summary and detail take priority; when either is null or empty, a default
        // string from resources is shown in its place.
        mPromotionErrorSummaryView.setText(TextUtils.isEmpty(checkResult.getSummary()) ? GlobalContext.getContext().getString(R.string.promotion_failed_invalid_video) : checkResult.getSummary());
        mPromotionErrorDetailView.setText(TextUtils.isEmpty(checkResult.getDetail()) ? GlobalContext.getContext().getString(R.string.promotion_failed_invalid_video_tip) : checkResult.getDetail());

        // Report pv of the error view
        reportHitHeadline(checkResult.getStatus());
    }

    /**
     * Show promotion detail
     */
    private void showPromotionDetail(PromotionDetail promotionDetail) {
        if (PatchProxy.isSupport(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10182, new Class[]{PromotionDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10182, new Class[]{PromotionDetail.class}, Void.TYPE);
            return;
        }
        // The media inside the fetched detail takes priority over the intent's id. A detail
        // fetched for the promoting video in the status-3 action therefore shows that video, not
        // the one the activity was opened for.
        long mediaId = this.mediaId;
        if (promotionDetail.getMedia() != null) {
            mediaId = promotionDetail.getMedia().getId();
        }

        // The title switches to the detail title, while the error and purchase paths use
        // promotion_title.
        mTitleView.setText(R.string.promotion_detail_title);
        mPromotionErrorContainer.setVisibility(View.GONE);
        mPromotionContainer.setVisibility(View.VISIBLE);
        // addFollow is true here and false on the purchase page; the detail fragment is committed
        // first and then passed to the video fragment as its listener.
        showVideoPageWithDetail(mediaId, true, showDetailFragment(mediaId, promotionDetail), promotionDetail);
    }

    /**
     * Show purchase page for user
     */
    private void showPurchasePage(long mediaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(mediaId)}, this, changeQuickRedirect, false, 10183, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mediaId)}, this, changeQuickRedirect, false, 10183, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        mTitleView.setText(R.string.promotion_title);
        mPromotionErrorContainer.setVisibility(View.GONE);
        mPromotionContainer.setVisibility(View.VISIBLE);
        // The purchase fragment is committed before the video fragment, and addFollow is false on
        // this path.
        showVideoPage(mediaId, false, showPurchaseFragment(mediaId));
        // Status 4 is reported as a literal because this path receives no VideoCheckStatus.
        reportHitHeadline(4);
    }

    /**
     * Start play page fragment
     *
     * @param mediaId id of media
     * @param infoView promotion info view
     */
    private void showVideoPage(long mediaId, boolean addFollow, PromotionInfoView infoView) {
        if (PatchProxy.isSupport(new Object[]{new Long(mediaId), new Byte(addFollow ? (byte) 1 : (byte) 0), infoView}, this, changeQuickRedirect, false, 10184, new Class[]{Long.TYPE, Boolean.TYPE, PromotionInfoView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mediaId), new Byte(addFollow ? (byte) 1 : (byte) 0), infoView}, this, changeQuickRedirect, false, 10184, new Class[]{Long.TYPE, Boolean.TYPE, PromotionInfoView.class}, Void.TYPE);
            return;
        }
        // Both video page methods build the fragment from the intent's feed key and detail event;
        // the detail variant also presets the fetched media.
        PromotionVideoFragment videoFragment = PromotionVideoFragment.newInstance(mediaId, feedDataKey, detailEvent, addFollow);
        videoFragment.setPromotionDetailListener(infoView);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so repeated calls, such as a
        // second status-3 action tap, leave a single video fragment.
        transaction.replace(R.id.promotion_video_info, videoFragment, PROMOTION_VIDEO_FRAGMENT);
        // commitAllowingStateLoss lets the swap happen even after the activity's state has been
        // saved, for example when a detail response arrives while in the background, at the cost
        // that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Start play page fragment
     *
     * @param mediaId id of media
     * @param infoView promotion info view
     */
    private void showVideoPageWithDetail(long mediaId, boolean addFollow, PromotionInfoView infoView, PromotionDetail promotionDetail) {
        if (PatchProxy.isSupport(new Object[]{new Long(mediaId), new Byte(addFollow ? (byte) 1 : (byte) 0), infoView, promotionDetail}, this, changeQuickRedirect, false, 10185, new Class[]{Long.TYPE, Boolean.TYPE, PromotionInfoView.class, PromotionDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mediaId), new Byte(addFollow ? (byte) 1 : (byte) 0), infoView, promotionDetail}, this, changeQuickRedirect, false, 10185, new Class[]{Long.TYPE, Boolean.TYPE, PromotionInfoView.class, PromotionDetail.class}, Void.TYPE);
            return;
        }
        PromotionVideoFragment videoFragment = PromotionVideoFragment.newInstance(mediaId, feedDataKey, detailEvent, addFollow);
        videoFragment.setPromotionDetailListener(infoView);
        // promotionDetail must be non-null here; onPromotionDetailQuerySuccess checks this before
        // the chain reaches this method.
        videoFragment.setPromotionVideoDetail(promotionDetail.getMedia());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.promotion_video_info, videoFragment, PROMOTION_VIDEO_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Display purchase fragment to user
     */
    private PromotionInfoView showPurchaseFragment(long mediaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(mediaId)}, this, changeQuickRedirect, false, 10186, new Class[]{Long.TYPE}, PromotionInfoView.class)) {
            return (PromotionInfoView) PatchProxy.accessDispatch(new Object[]{new Long(mediaId)}, this, changeQuickRedirect, false, 10186, new Class[]{Long.TYPE}, PromotionInfoView.class);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        PromotionPurchaseFragment purchaseFragment = PromotionPurchaseFragment.newInstance(mediaId, feedDataKey, detailEvent);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The purchase and detail fragments share the promotion_info container and tag, so showing
        // one replaces the other.
        transaction.replace(R.id.promotion_info, purchaseFragment, PROMOTION_INFO_FRAGMENT);
        transaction.commitAllowingStateLoss();
        return null;
    }

    /**
     * Display detail fragment to user
     */
    private PromotionInfoView showDetailFragment(long mediaId, PromotionDetail detail) {
        if (PatchProxy.isSupport(new Object[]{new Long(mediaId), detail}, this, changeQuickRedirect, false, 10188, new Class[]{Long.TYPE, PromotionDetail.class}, PromotionInfoView.class)) {
            return (PromotionInfoView) PatchProxy.accessDispatch(new Object[]{new Long(mediaId), detail}, this, changeQuickRedirect, false, 10188, new Class[]{Long.TYPE, PromotionDetail.class}, PromotionInfoView.class);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        final PromotionDetailFragment promotionDetailFragment = PromotionDetailFragment.newInstance(mediaId, feedDataKey, detailEvent, enterFrom);
        // The detail is set on the fragment before the transaction is committed.
        promotionDetailFragment.setPromotionDetail(detail);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.promotion_info, promotionDetailFragment, PROMOTION_INFO_FRAGMENT);
        transaction.commitAllowingStateLoss();
        // The returned fragment becomes the video fragment's PromotionInfoView listener in
        // showVideoPageWithDetail, so PromotionDetailFragment must be a PromotionInfoView.
        return promotionDetailFragment;
    }

    /**
     * Report to v3 for hit promotion rule
     */
    private void reportHitHeadline(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 10189, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 10189, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Sends one page-view event. video_id always comes from the intent's mediaId field, not
        // from the fetched media, and enter_from is fixed to "video_detail" whatever enterFrom
        // holds.
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "hit_headline")
                .putEnterFrom("video_detail")
                .put("video_id", mediaId)
                .put("status", status)
                .submit("hit_headline_show");
    }

    @Override
    public void onPromotionDetailQuerySuccess(PromotionDetail promotionDetail) {
        if (PatchProxy.isSupport(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10190, new Class[]{PromotionDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10190, new Class[]{PromotionDetail.class}, Void.TYPE);
            return;
        }
        // A response that arrives once the views are no longer valid, or that carries no detail,
        // is dropped.
        if (isViewValid() && promotionDetail != null) {
            showPromotionDetail(promotionDetail);
        }
    }

    @Override
    public void onPromotionDetailQueryFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10191, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10191, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        // Failures are handed to ApiErrorHandler with this activity as context, but only while the
        // views are valid.
        if (isViewValid() && e != null) {
            ApiErrorHandler.handleException(this, e);
        }
    }
}
