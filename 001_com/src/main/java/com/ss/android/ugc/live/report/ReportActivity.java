/*
 * Screen where the user picks a reason and submits a report against a video, user, comment,
 * picture, live room, chat, group chat or ad. The static launchers pack ids and an analytics
 * bundle into the intent. onCreate reads them through parseIntent, fills the reason list from
 * ReportViewModel, and observes its LiveData for load state, selection, extra text, success and
 * failure. submit serializes the shared ReportRequest and calls the view model method for
 * reportType; chat types first go through a confirmation dialog. Reasons with a detail page open
 * ReportJumpActivity, and an OK result from it also closes this screen.
 */
package com.ss.android.ugc.live.report;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.common.exception.ExceptionUtils;
import com.ss.android.ugc.core.di.CoreGraph;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.log.MonitorUtils;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ScreenUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;
import com.ss.android.ugc.live.report.c.ReportReason;
import com.ss.android.ugc.live.report.c.ReportRequest;
import com.ss.android.ugc.live.report.viewholders.ReportDescViewHolder;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReportActivity extends InjectableActivity implements ReportItemListener {

    /**
     * Factory handed to ViewModelProviders in onCreate to build the ReportViewModel.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    /**
     * Reason list adapter. onCreate gives it the view model, header and footer and registers
     * adapterObserver; onDestroy removes that observer again.
     */
    @Inject ReportAdapter adapter;

    @BindView(R.id.g57)
    RecyclerView recyclerView;
    @BindView(R.id.g80)
    TextView reportTitle;
    @BindView(R.id.gja)
    TextView submitBtn;

    /**
     * Created in onCreate only after the intent check and the non-empty reportType check; the
     * early exits finish without setting it.
     */
    public ReportViewModel viewModel;

    /**
     * Set in onCreate to a quarter of the screen height, e.g. 500 px on a 2000 px screen. The
     * layout listener scrolls only when the list's bottom edge moves by more than this.
     */
    private int halfScreenHeight;
    /**
     * Single dialog field used by both the chat and the group chat confirmation; built on first
     * use and reused afterwards.
     */
    private AlertDialog warnDialog;
    /**
     * Passed to viewModel.query. It is true only for ad reports whose intent asked for it, and
     * false for every other type.
     */
    private boolean localReasons;

    /**
     * Target ids read by parseIntent. A missing extra leaves -1, and which of them matter depends
     * on reportType.
     */
    private long mediaId;
    private long authorId;
    private long userId;
    private long commentId;
    private long commenterId;
    private String reportType;
    private String commentStatus;
    private String enterFrom;
    private String source;
    /**
     * Kept whole so jumpToReportPage can hand the same analytics bundle to the detail page.
     */
    private Bundle eventBundle;
    private String requestId;
    private String logPb;
    /**
     * Chat message ids go into reportParams; chatUserId is the target passed to reportIM from the
     * confirmation dialog.
     */
    private long[] chatMsgIds;
    private long chatUserId;
    private String chatSessionId;
    private String reportFrom;

    /**
     * Read only for group_chat reports and passed to reportGroup when the confirmation is
     * accepted.
     */
    private long groupSessionId;
    private long groupOwnerId;

    /**
     * Ad fields, set only when reportType is ad. adMixId also keys the reason query and the ad
     * lookup in submit.
     */
    private long adId;
    private String adMixId;
    private String logExtra;
    private int adPosition;
    /**
     * Request body built in parseIntent. The extra description observer stores moreDesc in it, and
     * submit serializes it to JSON for every report call.
     */
    private ReportRequest reportParams;
    /**
     * Lets the layout listener ignore the first large height change it sees, so only later ones
     * scroll to the bottom.
     */
    private boolean firstLayout = true;

    /**
     * Scrolls back to the top 300 ms after a bulk insert that makes up every item but one, e.g. 6
     * items inserted into an adapter that now holds 7. Smaller inserts leave the scroll position
     * alone.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (itemCount > 0 && itemCount == adapter.getItemCount()-1) {
                recyclerView.postDelayed(() -> recyclerView.scrollToPosition(0), 300);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the observer registered in onCreate so the adapter stops calling into this
        // activity after it is destroyed.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.onDestroy();
    }

    /**
     * Analytics target: the author for video and comment reports, the reported user for every
     * other type.
     */
    private long getTargetId() {
        return TextUtils.equals(reportType, "video") || TextUtils.equals(reportType, "comment")
                ? authorId : userId;
    }

    /**
     * Posting runs the scroll after the pending layout pass, so the item count and positions are
     * current. The last position is the row that dispatchTouchEvent checks for the description
     * input.
     */
    private void scrollToBottom() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        recyclerView.post(() -> {
            int position = recyclerView.getAdapter().getItemCount() - 1;
            recyclerView.scrollToPosition(position);
        });
    }

    /**
     * Local success path for ad reports when the report API setting is off. After 500 ms it hides
     * the loading dialog, shows the success toast and closes through finishDelayed; the error
     * callback does nothing.
     */
    private void showSuccessThenFinish() {
        register(Observable.just(0).delay(500, TimeUnit.MILLISECONDS)
                .subscribe(t -> {
                    showLoading(false);
                    IESUIUtils.displayToast(this, R.string.kby);
                    finishDelayed();
                }, throwable -> {
                }));
    }

    /**
     * Closes the screen one second later. The error callback also finishes, so the screen closes
     * even if the timer fails.
     */
    private void finishDelayed() {
        register(Observable.just(2).delay(1, TimeUnit.SECONDS)
                .subscribe(s -> finish(), throwable -> finish()));
    }

    /**
     * Maps reportType to the analytics event name. Types without a case (picture, live, chat,
     * group_chat) give an empty string. A switch on a null string throws, but onCreate returns
     * before any caller runs when reportType is empty.
     */
    private String getReportEventName() {
        String eventName = "";
        switch (reportType) {
            case "video":
                eventName = "video_report";
                break;
            case "user":
                eventName = "user_report";
                break;
            case "comment":
                eventName = "comments_report";
                break;
            case "ad":
                eventName = "ad_video_report";
                break;
            default:
                break;
        }
        return eventName;
    }
    /**
     * Same mapping for the monitor rate key. It differs from the event name only for ad, which
     * becomes ad_report.
     */
    private String getReportMonitorName(){
        String eventName = "";
        switch (reportType) {
            case "video":
                eventName = "video_report";
                break;
            case "user":
                eventName = "user_report";
                break;
            case "comment":
                eventName = "comments_report";
                break;
            case "ad":
                eventName = "ad_report";
                break;
            default:
                break;
        }
        return eventName;
    }

    @OnClick(R.id.g7m)
    public void back(View view) {
        finish();
    }

    private void reportMonitorStatus(boolean isSuccess){
        // Success is recorded as status 0 and failure as 1 under the per-type monitor name.
        MonitorUtils.monitorStatusRate(getReportMonitorName(), isSuccess?0:1, null);
    }

    public void showLoading(boolean show) {
        if (show) {
            LoadingDialogUtil.show(this);
        } else {
            LoadingDialogUtil.dismiss(this);
        }
    }

    @Override
    public void itemOnClick(ReportReason item) {
        switch (item.getShowDetail()) {
            case 1:
            case 2:
                jumpToReportPage(item);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.adapter.getItemCount() - 1);
            if (!(holder instanceof ReportDescViewHolder)) {
                return super.dispatchTouchEvent(event);
            }

            EditText extraInputView = ((ReportDescViewHolder) holder).getInputView();
            if (extraInputView == null) {
                return super.dispatchTouchEvent(event);
            }

            // Compares raw screen coordinates with the input's on-screen bounds. For an input at
            // (40, 1200) sized 600x120, touches with x in 40..640 and y in 1200..1320 keep the
            // keyboard open.
            int[] position = new int[2];
            extraInputView.getLocationOnScreen(position);

            float x = event.getRawX();
            float y = event.getRawY();
            if (x < position[0] || x > position[0] + extraInputView.getWidth()
                    || y < position[1] || y > position[1] + extraInputView.getHeight()) {
                KeyboardUtils.hideKeyboard(this);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace start and end calls are paired, so each early return below closes the trace before
        // leaving.
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Without an intent there is nothing to report, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onCreate", false);
            return;
        }

        setContentView(R.layout.hcv);
        ButterKnife.bind(this);

        halfScreenHeight = ScreenUtils.getScreenHeight() / 4;
        parseIntent(getIntent());

        // Every later switch depends on reportType, so an empty or missing type ends the screen.
        if (TextUtils.isEmpty(reportType)) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onCreate", false);
            return;
        }

        // Titles are set per type only outside the international build. Types without a case keep
        // the title from the layout.
        if (!AppConfig2.IS_I18N) {
            switch (reportType) {
                case "video":
                    reportTitle.setText(R.string.lvf);
                    break;
                case "user":
                    reportTitle.setText(R.string.lti);
                    break;
                case "comment":
                    reportTitle.setText(R.string.j1h);
                    break;
                case "chat":
                    reportTitle.setText(R.string.iwy);
                    break;
                case "group_chat":
                    reportTitle.setText(R.string.chb);
                    break;
            }
        }

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReportViewModel.class);

        recyclerView.setAdapter(adapter);

        adapter.setViewModel(viewModel);
        adapter.setHasHeader(true);
        adapter.setSupportFooter(true);
        // Registered only after onCreate gets past the early exits; onDestroy removes it again.
        adapter.registerAdapterDataObserver(adapterObserver);

        DividerItemDecoration decoration = new DividerItemDecoration(this,
                1, R.drawable.d0y, false, false);
        recyclerView.addItemDecoration(decoration);
        // Compares the old and new bottom edge of the list, and a zero on either side is ignored.
        // Example: bottom moving from 1800 to 1100 changes by 700, which is above a 500 threshold,
        // so the list scrolls to the bottom unless this is the first such change.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom == 0 || bottom == 0) {
                return;
            }
            if (Math.abs(oldBottom - bottom) > halfScreenHeight) {
                // A large height change after the first layout: scroll the input into view
                if (firstLayout) {
                    firstLayout = false;
                } else {
                    scrollToBottom();
                }
            }
        });

        // A true value dismisses the loading dialog, while null or false shows it. Null or true is
        // then handled as success: a toast (a separate text for the live_detail entry), a success
        // monitor record and a delayed finish.
        viewModel.reported().observe(this, reported -> {
            showLoading(reported == null || !reported);

            if (reported == null || reported) {
                if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("live_detail")) {
                    IESUIUtils.displayToast(this, R.string.kbz);
                } else {
                    IESUIUtils.displayToast(this, R.string.kby);
                }
                reportMonitorStatus(true);
                finishDelayed();
            }
        });
        // On failure, ad reports sent through the API just close after a second. Every other type
        // re-enables submit so the user can retry, and shows the error.
        viewModel.getReportException().observe(this, e -> {
            showLoading(false);
            reportMonitorStatus(false);
            if (TextUtils.equals(reportType, "ad") && AdSettingKeys.AD_REPORT_WITH_API.getValue()) {
                finishDelayed();
            } else {
                submitBtn.setEnabled(true);
                ExceptionUtils.handleException(this, e);
            }
        });
        // Keeps the request's moreDesc in step with the typed description, so the JSON built in
        // submit includes it.
        viewModel.getExtraDesc().observe(this, desc -> {
            if (reportParams != null) {
                reportParams.setMoreDesc(desc);
            }
        });

        // Redraws both adapter positions carried in the pair, and a negative value skips that
        // side. For example, (-1, 3) refreshes only row 3.
        viewModel.selectedChanged().observe(this, (selectedPair) -> {
            if (selectedPair != null && selectedPair.first >= 0) {
                adapter.notifyItemChanged(selectedPair.first);
            }
            if (selectedPair != null && selectedPair.second >= 0) {
                adapter.notifyItemChanged(selectedPair.second);
            }

        });

        // Loads the reasons. adMixId is null for non-ad reports and localReasons is false.
        viewModel.query(adMixId, reportType, localReasons);

        // Mirrors the load state in the loading dialog until the first success, then removes
        // itself so later state changes no longer drive the dialog.
        viewModel.refreshStat().observe(this, new Observer<NetworkStat>() {
            @Override
            public void onChanged(NetworkStat networkStat) {
                showLoading(networkStat != null && networkStat.isLoading());
                if (networkStat != null && networkStat.isSuccess()) {
                    viewModel.refreshStat().removeObserver(this);
                }
            }
        });
        // Show event with the target id. Video reports add the media id; comment reports add the
        // comment id, commenter id and comment level.
        String event = getReportEventName();
        long targetId = getTargetId();
        String superiorPageFrom = getIntent().getStringExtra("superior_page_from");
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, event)
                .putEnterFrom(enterFrom)
                .putSource(this.source)
                .put("user_id", targetId)
                .put("superior_page_from", superiorPageFrom)
                .put("_staging_flag", "1")
                .putif(TextUtils.equals(reportType, "video"), p -> p.put("video_id", mediaId))
                .putif(TextUtils.equals(reportType, "comment"), p -> {
                    p.put("reply_id", commentId);
                    p.put("reply_uid", commenterId);
                    p.put("comment_level", commentStatus);
                })
                .putLogPB(logPb)
                .putRequestId(requestId)
                .submit(event);

        // Show event in the older format
        long id = TextUtils.equals(reportType, "user") ? userId : mediaId;
        // The id is userId for user reports and mediaId otherwise. The source prefers the intent's
        // superior_page_from and falls back to the bundle's source.
        EventFactory.newEvent(getReportEventName(), "show", id)
                .put("request_id", requestId)
                .put("log_pb", logPb)
                .put("source", TextUtils.isEmpty(superiorPageFrom) ? source : superiorPageFrom)
                .submit();
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onCreate", false);
    }

    @OnClick(R.id.gja)
    public void submit(View view) {
        // The view model decides whether the current choice can be sent; if it cannot, a toast
        // explains and nothing is sent.
        if (!viewModel.canSubmit()) {
            IESUIUtils.displayToast(this, R.string.kbw);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k0t);
            return;
        }

        // Disabled to block repeat sends. The failure observer and the dialogs' cancel and
        // negative buttons turn it back on.
        submitBtn.setEnabled(false);
        // Chat types show the loading dialog only after the confirmation is accepted.
        if ((!TextUtils.equals(reportType, "chat") && !TextUtils.equals(reportType, "group_chat"))) {
            showLoading(true);
        }

        // Serialized here, so it carries the description stored by the extra-desc observer up to
        // this tap, plus the chat message ids and version set in parseIntent.
        String jsonStr = JsonUtils.toJSONString(reportParams);
        // Picture and live reports use mediaId and authorId like video. Types without a case send
        // nothing, but they still reach the analytics below.
        switch (reportType) {
            case "video":
                viewModel.report(reportType, mediaId, authorId, jsonStr);

                break;

            case "picture":
                viewModel.reportImageAndText(reportType, mediaId, authorId, jsonStr);
                break;
            case "comment":
                viewModel.reportComment(reportType, commentId, commenterId, jsonStr);
                break;
            case "user":
                viewModel.reportUser(reportType, userId, jsonStr);
                break;
            case "chat":
                showChatWarnDialog(jsonStr);
                break;
            case "ad":
                // With the API setting off, ads skip the network and run the local success
                // sequence instead.
                if (AdSettingKeys.AD_REPORT_WITH_API.getValue()) {
                    viewModel.reportAd(reportType, adId, mediaId, logExtra, reportFrom, jsonStr);
                } else {
                    showSuccessThenFinish();
                }
                break;
            case "live":
                viewModel.reportRoom(reportType, mediaId, authorId, jsonStr);
                break;
            case "group_chat":
                showGroupWarnDialog(jsonStr);
                break;
            default:
                break;
        }

        // Click analytics run only when a reason is selected. They are sent right after the
        // request starts, before its result is known; for chat types that is even before the
        // dialog is confirmed.
        if (viewModel.getSelectedReason() != null) {
            String reportEvent = getReportEventName();
            long targetId = getTargetId();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, reportEvent)
                    .putModule("reason")
                    .putEnterFrom(enterFrom)
                    .putSource(this.source)
                    .put("_staging_flag", "1")
                    .put("user_id", targetId)
                    .putif(TextUtils.equals(reportType, "video"), p -> p.put("video_id", mediaId))
                    .putif(TextUtils.equals(reportType, "comment"), p -> {
                        p.put("reply_id", commentId);
                        p.put("reply_uid", commenterId);
                        p.put("comment_level", commentStatus);
                    })
                    .put("reason", viewModel.getSelectedReason().getText())
                    .put("reason_type", viewModel.getSelectedReason().getReasonType())
                    .putLogPB(logPb)
                    .putRequestId(requestId)
                    .submit(reportEvent);

            // This older event uses mediaId only for video reports. Every other type, ads
            // included, sends userId.
            long eventId = TextUtils.equals(reportType, "video") ? mediaId : userId;
            EventLogger.onEvent(this, getReportEventName(), viewModel.getSelectedReason().getText(), eventId, -1L);

            // Ad reports also send an ad report event
            if (TextUtils.equals(reportType, "ad")) {
                int reasonType = viewModel.getSelectedReason().getReasonType();
                String moreDesc = reportParams == null ? "" : reportParams.getMoreDesc();
                // Looks the ad up by mix id with the same first argument, 2, that
                // startAdReportActivity used when storing it. moreDesc falls back to an empty
                // string when there is no request.
                IAdDataService adDataService = CoreGraph.combinationGraph().provideIAdDataService();
                if (adDataService != null) {
                    AdEventReporter2.onReportEvent(adDataService.getAdData(2, adMixId), adPosition, reasonType, viewModel.getSelectedReason().getText(), moreDesc);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result closes this screen as well; the request code is not checked.
        // ReportJumpActivity is started with code 1.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Confirms a group chat report. Accepting shows loading and calls reportGroup with the
     * serialized request; declining or cancelling re-enables submit. reportType does not change
     * after parseIntent, so each screen builds only the dialog for its own type.
     */
    public void showGroupWarnDialog(String params) {
        if (warnDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.chb).setMessage(R.string.cha);
            builder.setNegativeButton(R.string.iww, (dialog, which) -> submitBtn.setEnabled(true))
                    .setPositiveButton(R.string.iwv, (dialog, which) -> {
                        showLoading(true);
                        viewModel.reportGroup(reportType, groupSessionId, groupOwnerId, params);
                    });
            warnDialog = builder.create();
            warnDialog.setOnCancelListener(dialogInterface -> submitBtn.setEnabled(true));
        }

        // Avoids calling show again on a dialog that is already on screen.
        if (!warnDialog.isShowing()) {
            warnDialog.show();
        }
    }

    /**
     * Same flow as the group dialog, but accepting calls reportIM with chatUserId.
     */
    public void showChatWarnDialog(String params) {
        if (warnDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.iwy).setMessage(R.string.iwx);
            builder.setNegativeButton(R.string.iww, (dialog, which) -> submitBtn.setEnabled(true))
                    .setPositiveButton(R.string.iwv, (dialog, which) -> {
                        showLoading(true);
                        viewModel.reportIM(reportType, chatUserId, params);
                    });
            warnDialog = builder.create();
            warnDialog.setOnCancelListener(dialogInterface -> submitBtn.setEnabled(true));
        }

        if (!warnDialog.isShowing()) {
            warnDialog.show();
        }
    }

    /**
     * Builds a fresh ReportRequest on each call. Ids default to -1 when missing, except ad_id,
     * which defaults to 0.
     */
    private void parseIntent(Intent intent) {
        reportParams = new ReportRequest();
        reportType = intent.getStringExtra("reportVideo.activity.type");
        mediaId = intent.getLongExtra("reportVideo.media.id", -1);
        authorId = intent.getLongExtra("reportVideo.author.id", -1);
        userId = intent.getLongExtra("reportVideo.user.id", -1);
        commentId = intent.getLongExtra("reportVideo.comment.comment.id", -1);
        commenterId = intent.getLongExtra("reportVideo.comment.commenter.id", -1);
        commentStatus = intent.getStringExtra("comment_status");

        // The analytics fields stay null when no bundle was sent.
        Bundle b = intent.getBundleExtra("event_bundle");
        if (b != null) {
            eventBundle = b;
            enterFrom = b.getString("enter_from");
            source = b.getString("source");
            requestId = b.getString("request_id");
            logPb = b.getString("log_pb");
        }

        if (TextUtils.equals(reportType, "chat")) {
            chatUserId = intent.getLongExtra("chat_user_id", -1);
            chatSessionId = intent.getStringExtra("chat_session_id");
            chatMsgIds = intent.getLongArrayExtra("chat_msg_ids");
            // Chat reports carry the chosen message ids and report version 2 in the request body.
            reportParams.setMsgIds(chatMsgIds);
            reportParams.setReportVersion(2);
        }

        if (TextUtils.equals(reportType, "group_chat")) {
            groupOwnerId = intent.getLongExtra("group_owner_id", -1);
            // The session id comes from the chat_session_short__id extra.
            groupSessionId = intent.getLongExtra("chat_session_short__id", -1);
        }

        if (TextUtils.equals(reportType, "ad")) {
            adId = intent.getLongExtra("ad_id", 0);
            adMixId = intent.getStringExtra("ad_mix_id");
            reportFrom = intent.getStringExtra("report_from");
            logExtra = intent.getStringExtra("log_extra");
            localReasons = intent.getBooleanExtra("local_reasons", false);
            adPosition = intent.getIntExtra("ad_position", 0);
        } else {
            // Non-ad reports never use local reasons, whatever the intent says.
            localReasons = false;
        }
    }

    /**
     * Opens the detail page for one reason, forwarding the base ids, the reason's fields and the
     * analytics bundle; comment, chat and ad fields are not forwarded. onActivityResult closes
     * this screen when that page returns OK.
     */
    private void jumpToReportPage(ReportReason addition) {
        Intent intent = new Intent(this, ReportJumpActivity.class);
        intent.putExtra("reportVideo.activity.type", reportType);
        intent.putExtra("reportVideo.media.id", mediaId);
        intent.putExtra("reportVideo.author.id", authorId);
        intent.putExtra("reportVideo.user.id", userId);
        intent.putExtra("show_detail", addition.getShowDetail());
        intent.putExtra("reason_text", addition.getText());
        intent.putExtra("reason_type", addition.getReasonType());
        intent.putExtra("event_bundle", eventBundle);
        startActivityForResult(intent, 1);
    }

    public static void reportUser(Context context, long userId, Bundle eventBundle) {
        // Each launcher fills the ids it does not use with -1 and passes an empty comment status,
        // except reportComment.
        launchReport(context, "user", -1, -1, userId, -1, -1, "", eventBundle);
    }

    public static void reportImageAndText(Context context, long groupId, long userId, Bundle eventBundle) {
        launchReport(context, "picture", groupId, userId, -1, -1, -1, "", eventBundle);
    }

    public static void reportVideo(Context context, long mediaId, long authorId, Bundle eventBundle) {
        launchReport(context, "video", mediaId, authorId, -1, -1, -1, "", eventBundle);
    }

    public static void reportComment(Context context, long mediaId, long authorId, long commentId, long commenterId, String commentStatus, Bundle eventBundle) {
        launchReport(context, "comment", mediaId, authorId, -1, commentId, commenterId, commentStatus, eventBundle);
    }

    /**
     * Does nothing for a null ad. Otherwise it stores the ad in the ad data service so submit can
     * fetch it again by mix id, and picks the log extra by show position. eventBundle must not be
     * null, because superior_page_from is read from it directly.
     */
    public static void startAdReportActivity(Context context, final SSAd ad, final long mediaId, boolean localReasons, int position, String reportFrom, Bundle eventBundle) {
        if (ad != null) {
            IAdDataService adDataService = CoreGraph.combinationGraph().provideIAdDataService();
            if (adDataService != null) {
                adDataService.updateAdData(2, ad);
            }
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("reportVideo.activity.type", "ad");
            intent.putExtra("ad_id", ad.getId());
            intent.putExtra("reportVideo.media.id", mediaId);
            intent.putExtra("ad_mix_id", ad.getMixId());
            intent.putExtra("report_from", reportFrom);
            intent.putExtra("log_extra", ad.getLogExtraByShowPosition(position));
            intent.putExtra("local_reasons", localReasons);
            intent.putExtra("ad_position", position);
            intent.putExtra("superior_page_from", eventBundle.getString("superior_page_from"));
            intent.putExtra("event_bundle", eventBundle);
            // A context that is not an Activity has no task to start into, so Android needs the
            // new-task flag here.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shared launcher for the non-ad types. eventBundle must not be null: its superior_page_from
     * is copied into a separate extra that onCreate reads for analytics.
     */
    private static void launchReport(Context context, String activityType, long mediaId, long authorId, long userId, long commentId,
                                     long commenterId, String commentStatus, Bundle eventBundle) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportVideo.activity.type", activityType);
        intent.putExtra("reportVideo.media.id", mediaId);
        intent.putExtra("reportVideo.author.id", authorId);
        intent.putExtra("reportVideo.user.id", userId);
        intent.putExtra("reportVideo.comment.comment.id", commentId);
        intent.putExtra("comment_status", commentStatus);
        intent.putExtra("reportVideo.comment.commenter.id", commenterId);
        intent.putExtra("superior_page_from", eventBundle.getString("superior_page_from"));
        intent.putExtra("event_bundle", eventBundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        // Wraps the base call in a start and an end trace.
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onResume", false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
