/*
 * Runs the comment panel of a video detail screen as a dialog block. It builds the panel view, or
 * takes a cached one, and fills it with list, input and empty-view child blocks. It then opens the
 * panel in one of two modes in response to events on the block's shared data channel. The
 * commentVisible LiveData is the state every path reads and writes: true means the full list is
 * showing, false means only the input is. startRequest picks how comments first load. Dismissal
 * resets the shared keys and closes any ad timing, and onDialogStop logs how long the list was
 * open.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableDialogBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.vm.ReusableView;
import com.ss.android.ugc.core.vm.ViewStoreModel;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.detail.view.EmptyViewBlock;
import com.ss.android.ugc.live.detail.click.EnterSceneHelper;
import com.ss.android.ugc.live.detail.comment.AdDislikeController;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

import javax.inject.Inject;

import org.json.JSONObject;

public class DetailCommentViewBlock extends InjectableDialogBlock implements ReusableView,
        AdDislikeController {

    /**
     * Defaults to false. When true, the view is not built in onCreateView; the inflater and
     * container are kept, and ensureView builds the view the first time an event needs it.
     */
    private static final SettingKey<Boolean> DELAY_COMMENT_DIALOG_KEY = new InvariantSettingKey<>("delay_comment_dialog", false);
    @BindView(R.id.eij)
    View commentList;
    @BindView(R.id.eiu)
    TextView commentTitle;
    @BindView(R.id.eiv)
    View mTitleLy;
    @BindView(R.id.eq6)
    DraggableRelativeLayout dragContainer;
    @BindView(R.id.etv)
    View fakeStatusBar;
    @Inject
    IUserCenter userCenter;
    @Inject
    CommentMocService guestMocRecorder;
    CommentMocRecorder commentMocRecorder;
    CommentViewModel commentViewModel;
    ViewStoreModel viewStoreModel;
    private LayoutInflater layoutInflater;
    private ViewGroup viewGroup;
    /**
     * Starts false in initView. It is published as the LiveData object itself under "LAST_PANEL"
     * and "action_comment_show", so other blocks see each later change.
     */
    private MutableLiveData<Boolean> commentVisible = new MutableLiveData<>();
    private CommentPrefetchMonitorVM commentPrefetchMonitorVM;
    private DetailFragmentViewModel detailFragmentViewModel;
    /**
     * Set when the list is shown and in onDialogStart; onDialogStop subtracts it from the current
     * time to get the viewing duration.
     */
    private long commentShowTime = -1;
    /**
     * While false, dismissal publishes "action_comment_show" as false and onDialogStop is allowed
     * to log.
     */
    private boolean commentDismissed = false;
    /**
     * Makes the jump to the reply page in startRequest happen at most once for this block.
     */
    private boolean requestStarted = false;
    /**
     * Keeps the "show_comment" auto-open from repeating when startRequest runs again, for example
     * on a later FRAGMENT_PRIMARY true.
     */
    private boolean autoShownOnce = false;
    /**
     * Zero means no ad show is pending. reportAdShow sets it, and reportAdHide reads it and then
     * resets it to zero.
     */
    private long adShowTime = 0;


    @Override
    public boolean enableReuseView() {
        // A view can be reused only after one has been created.
        return mView != null;
    }

    @Override
    public MutableLiveData<DislikeResult> getAdDislikeResult() {
        return detailFragmentViewModel.getAdDislikeResult();
    }

    private int getLayoutId() {
        return R.layout.hjl;
    }

    /**
     * The layout id is also the key under which ViewStoreModel caches views, which is how
     * createView can return a cached instance.
     */
    @Override
    public Object getViewKey() {
        return getLayoutId();
    }

    /**
     * Builds the view lazily in delayed mode. The root is cast to ViewGroup for stub, so the
     * layout root must be a ViewGroup. initView must run here, or the bound fields would stay
     * null.
     */
    private void ensureView() {
        if (mView == null) {
            mView = createView(layoutInflater, viewGroup);
            stub = (ViewGroup) mView;
            initView();
        }
    }

    @Override
    protected void onBlockDestroy() {
        super.onBlockDestroy();
        // The observer was added with observeForever, which is not tied to a lifecycle, so it has
        // to be removed by hand here. Otherwise the activity-scoped LiveData would keep calling
        // this block after it is destroyed.
        ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().removeObserver(dialogObserver);
    }

    @Override
    protected void showDialog() {
        super.showDialog();
        commentPrefetchMonitorVM.mocOnDialogShow();
        putData("action_comment_show", commentVisible);
        putData("COMMENT_DIALOG_STATUS", true);
        // Starts the ad timer that reportAdHide later closes.
        reportAdShow();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        notifyData("DETAIL_COMMENT_LIST_HIDE");
        // Lets the download/share pop-up show again, after the list-show event turned it off.
        putData("DOWNLOAD_SHARE_POP_CAN_SHOW", true);
    }

    @Override
    protected void onViewCreated() {
        // In delayed mode the superclass handles view creation and initView waits for ensureView.
        // Otherwise onCreateView has already built the view, so it is bound right away. Events are
        // registered in both cases.
        if (DELAY_COMMENT_DIALOG_KEY.getValue()) {
            super.onViewCreated();
            registerEvents();
        } else {
            initView();
            registerEvents();
        }
    }

    Observer dialogObserver = (Observer<Boolean>) showPlayable -> {
        if (showPlayable != null && showPlayable.booleanValue()) {
            // Calls the superclass directly, so closing because a playable ad appeared skips this
            // class's own dismissal steps: no input-panel reset, no status keys and no ad-hide
            // report.
            DetailCommentViewBlock.super.dissmissDialog();
        }
    };


    /**
     * Used only by the "show_comment" auto-open path. It uses the same animations as the
     * startRequest list path, not the ones used by the DETAIL_COMMENT_LIST_SHOW event.
     */
    private void showCommentDirectly() {
        ensureView();
        putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(false, "normal"));
        commentVisible.setValue(true);
        setInAnimation(R.anim.c9);
        setOutAnimation(R.anim.ci);
        setInputResize(false);
        showDialog();
    }


    /**
     * Empties the three child-block containers and the title, so a cached view can be reused for
     * another item without stale content.
     */
    @Override
    public void resetView() {
        ((ViewGroup) mView.findViewById(R.id.ei8)).removeAllViews();
        ((ViewGroup) mView.findViewById(R.id.f9x)).removeAllViews();
        ((ViewGroup) mView.findViewById(R.id.e1p)).removeAllViews();
        commentTitle.setText("");
    }

    private void reportAdHide() {
        int position = getInt("ad_position");
        // Ad events are sent only when "ad_position" is 6.
        boolean supportPlay = position == 6;
        SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
        // A hide is reported only after a show set adShowTime. For example, a show at 1000 ms and
        // a hide at 4500 ms gives a duration of 3500.
        if (supportPlay && mAd != null && adShowTime > 0) {
            try {
                JSONObject ext = new JSONObject();
                ext.put("duration", System.currentTimeMillis() - adShowTime);
                ext.put("comment_boardlevel", commentViewModel.getBoardLevel());
                JSONObject extra = mAd.buildEventCommonParamsWithExtraData(6, 0L, "comment_panel", ext);
                AdEventReporter3.onEvent(getContext(), "draw_ad", "hide", mAd.getId(), 0L, extra);
                adShowTime = 0;
            } catch (Exception e) {
                //no op
            }
        }
    }

    /**
     * Exceptions from building or sending the event are swallowed, so an analytics failure never
     * stops the dialog. adShowTime is still set even if the event failed.
     */
    private void reportAdShow() {
        int position = getInt("ad_position");
        boolean supportPlay = position == 6;
        SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
        if (supportPlay && mAd != null) {
            try {
                JSONObject ext = new JSONObject();
                ext.put("comment_boardlevel", commentViewModel.getBoardLevel());
                JSONObject extra = mAd.buildEventCommonParamsWithExtraData(6, 0L, "comment_panel", ext);
                AdEventReporter3.onEvent(getContext(), "draw_ad", "othershow", mAd.getId(), 0L, extra);
            } catch (Exception e) {
                //no op
            }
            adShowTime = System.currentTimeMillis();
        }
    }

    @Override
    @OnClick({R.id.egx, R.id.eic, R.id.glx})
    public void dissmissDialog() {
        // All three bound dismiss views share the one guard key, so a fast second tap on any of
        // them is ignored.
        if (ClickGuard.isDoubleClick(R.id.egx)) {
            return;
        }
        // The keyboard and emoji panel are hidden before the dialog closes.
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
        notifyData("DISMISS_DIALOG");
        // The current item is cleared only if the full list was showing.
        if (commentVisible.getValue()) {
            notifyData("CLEAR_CURRENT_ITEM");
        }
        if (!commentDismissed) {
            putData("action_comment_show", false);
        }
        putData("COMMENT_DIALOG_STATUS", false);
        super.dissmissDialog();
        // The ad hide is reported after the dialog has actually closed.
        reportAdHide();
    }

    @Override
    public void onDialogStart() {
        commentShowTime = System.currentTimeMillis();
        notifyData("ON_COMMENT_SHOW");
        // The window changes apply only when a dialog fragment exists. ADJUST_RESIZE, with
        // AdjustResizeAssist on the content view, lets the input move above the keyboard.
        if (getDialogFragment() != null) {
            StatusBarUtils2.translateStatusBar(getDialogFragment().getDialog().getWindow(), false);
            getDialogFragment().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            AdjustResizeAssist.assist(getDialogFragment().getDialog().getWindow().findViewById(android.R.id.content));
        }
    }

    private void initView() {
        ButterKnife.bind(this, mView);
        setFullScreen(false);
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtils2.setFakeStatusBarHeight(fakeStatusBar);
        }
        // Integer division runs before the multiply. A 2400 px screen gives 1600, and a 2000 px
        // screen gives 666 * 2 = 1332. The same height is set on the list and on the touch-outside
        // area.
        int height = ResourceUtils.getScreenHeight() / 3 * 2;
        commentList.getLayoutParams().height = height;
        mView.findViewById(R.id.glx).getLayoutParams().height = height;
        commentVisible.setValue(false);
        putData("LAST_PANEL", commentVisible);//存入最初的界面显示状态
        commentViewModel = getViewModel(CommentViewModel.class);
        String enterFrom = this.getString("enter_from");
        String enter_type = EnterSceneHelper.Companion.getScene(enterFrom);
        // One recorder is shared by the list and input blocks, so their logs carry the same source
        // fields.
        commentMocRecorder = new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "video_detail", enterFrom, "comment",
                this.getString("v1_source"),
                this.getString("request_id"),
                this.getString("log_pb"),
                enter_type, "", this.getBoolean("filter_v1_log"));

        // These child blocks live in the containers that resetView empties.
        findBlockGroupById(R.id.ei8).addBlock(new CommentListBlock(commentMocRecorder, this));
        findBlockGroupById(R.id.f9x).addBlock(new CommentInputBlock(commentMocRecorder, 4));
        findBlockGroupById(R.id.e1p).addBlock(new EmptyViewBlock());
        // Publishes this block so other blocks can reach it through the shared data.
        putData("COMMENT_DETAIL_DIALOG_BLOCK", this);
        //comment prefetch monitor
        commentPrefetchMonitorVM = getViewModel(CommentPrefetchMonitorVM.class);
        detailFragmentViewModel = getViewModel(DetailFragmentViewModel.class);
        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });
        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });
    }

    private void registerEvents() {
        // Opens the full list. It marks the list as shown, stops the download/share pop-up, and
        // starts a normal list request before the dialog opens.
        register(getObservable("DETAIL_COMMENT_LIST_SHOW").subscribe(__ -> {
            GraphProvider.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("DCVB_YCS", 1000);
            commentShowTime = System.currentTimeMillis();
            ensureView();
            putData("DETAIL_COMMENT_LIST_HAS_SHOWN", true);
            putData("DOWNLOAD_SHARE_POP_CAN_SHOW", false);
            putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(false, "normal"));
            ALogWrapper.debug("Comment", "list is now visible due to DETAIL_COMMENT_LIST_SHOW notified");
            commentList.setVisibility(View.VISIBLE);

            // This clears the input only when the panel moves into list mode from input-only or
            // hidden. It is posted so it runs after the current event handling has finished.
            if (!commentVisible.getValue()) {
                //没有键盘可以隐藏就直接清空评论与回复内容
                getHandler().post(() -> {
                    notifyData("CLEAR_COMMENT_INPUT");
                    notifyData("CLEAR_READY_REPLY_COMMENT");
                });
            }
            commentVisible.setValue(true);
            setInAnimation(R.anim.dm);
            setOutAnimation(R.anim.dn);
            setInputResize(false);
            showDialog();
            notifyData("REFRESH_COMMENT_UI");
        }, (error) -> {

        }));
        register(getObservable("DETAIL_PUBLISH_COMMENT").subscribe(obj -> {
            GraphProvider.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("DCVB_YP", 500);
            // Does nothing when no commentable item is set.
            if (getData(ICommentable.class) != null) {
                ensureView();
                ICommentable mCommentable = getData(ICommentable.class);
                // If commenting is off or the media hides comments, a toast shows the item's own
                // prompt, or a default string when that prompt is empty, and the dialog does not
                // open.
                if (!mCommentable.isAllowComment() || SharePermissions.disAllowDisplayComment(getData(Media.class))) {
                    String strPrompt = android.text.TextUtils.isEmpty(mCommentable.getCommentPrompts()) ? ResourceUtils.getString(R.string.j6q) : mCommentable.getCommentPrompts();
                    IESUIUtils.displayToast(getActivity(), strPrompt);
                    return;
                }
                putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(false, "normal"));
                // Input-only mode: the list is hidden, there are no animations, and the keyboard
                // is forced open below.
                commentList.setVisibility(View.GONE);
                // Here the clearing runs on the opposite switch: from list mode into input-only.
                if (commentVisible.getValue()) {
                    //没有键盘可以隐藏就直接清空评论与回复内容
                    getHandler().post(() -> {
                        notifyData("CLEAR_COMMENT_INPUT");
                        notifyData("CLEAR_READY_REPLY_COMMENT");
                    });
                }
                commentVisible.setValue(false);
                setInAnimation(0);
                setOutAnimation(0);
                setInputResize(false);
                showDialog();
                putData("INPUT_CLICK_FROM_VIDEO_DETAIL", true);
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
                notifyData("REFRESH_COMMENT_UI");
            }
        }, (error) -> {

        }));
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe((v) -> {
            if (v) {
                startRequest();
            }
        }, error -> {
        }));

        register(getObservableNotNull("UPDATE_COMMENT_TITLE", String.class).subscribe(title -> {
            ensureView();
            commentTitle.setText(title);
        }));
        register(getObservable("START_REQUEST")
                .subscribe(o -> startRequest()));
        // Opening the "more" page counts as the list closing, so the viewing duration is logged
        // then.
        register(getObservableNotNull("START_COMMENT_MORE_FRAGMENT").subscribe(o -> {
            onDialogStop();
        }));
        register(getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS")
                .subscribe(o -> {
                    dissmissDialog();
                }));

        // Copies circle data into the recorder. The view is built early only when the recorder
        // reports a moment source.
        register(getObservableNotNull(Media.class).subscribe(media -> {
            if(media.getCircle() != null) {
                if (commentMocRecorder.isFromMoment()) {
                    ensureView();
                }
                commentMocRecorder.setCircleId(media.getCircle().getId());
                commentMocRecorder.setCircleTitle(media.getCircle().getTitle());
            }
        }));
        // Observes for the whole activity lifetime; onBlockDestroy removes it.
        ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().observeForever(dialogObserver);
    }

    /**
     * Chooses the first load, and only one branch runs. If "extra_current_comment_id" is above
     * zero, a positive origin id opens the reply page once after 300 ms, provided an author
     * exists; a zero origin id opens the list. Otherwise "show_comment" set to 1 auto-opens once,
     * prefetch sends a preload request, and a non-negative delay schedules a request. The early
     * returns skip UPDATE_MEDIA_INFO.
     */
    private void startRequest() {
        ALogWrapper.debug("Comment", "start request");
        ICommentable iComment = getData(ICommentable.class);
        if (iComment == null) {
            return;
        }

        if (getLong("extra_current_comment_id") > 0) {
            if (getLong("key_detail_origin_comment_id") > 0) {
                if (requestStarted || iComment.author() == null) {
                    return;
                }
                requestStarted = true;
                putData("action_comment_show", true);
                getHandler().postDelayed(() -> {
                    notifyData("GO_COMMENT_MORE_FRAGMENT");
                }, 300);
            } else {
                // Only this path passes true as the first request parameter.
                putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(true, "normal"));
                ALogWrapper.debug("Comment", "list is now visible due to startRequest called");
                ensureView();
                commentList.setVisibility(View.VISIBLE);
                commentVisible.setValue(true);
                setInAnimation(R.anim.c9);
                setOutAnimation(R.anim.ci);
                setInputResize(false);
                showDialog();
            }
        } else if (getInt("show_comment") == 1) {
            if (!autoShownOnce) {
                autoShownOnce = true;
                showCommentDirectly();
                if (getBoolean("show_comment_input_keyboard")) {
                    putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
                }
            }
        } else if (iComment.prefetchComment() || SettingKeys2.PREFETCH_COMMENT_TEST.getValue()) {
            putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(false, "comment_preload"));
            commentPrefetchMonitorVM.mocPrefetchComment();
        } else {
            // A delay of 0 posts the request to the next loop pass. A negative delay makes no
            // request.
            if (iComment.getCommentDelay() >= 0) {
                getHandler().postDelayed(
                        () -> putData("VIEW_MODEL_START", new CommentListBlock.CommentRequestParams(false, "comment_delay")),
                        iComment.getCommentDelay()
                );
            }
        }
        notifyData("UPDATE_MEDIA_INFO");
    }

    @Override
    public void onDialogStop() {
        ICommentable iComment = getData(ICommentable.class);
        //如果评论是展示的情况下才去记逃离速度
        if (!commentVisible.getValue() || iComment == null || commentDismissed) {
            return;
        }

        // The event name depends on whether the item is an ad.
        String event_name = EventNameFormatter.formatEvent(AdHelper.isAd(iComment), "comment_duration");
        //评论逃离速度
        notifyData("ON_COMMENT_HIDE");
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("comment")
                .putVideoId(iComment.getId())
                .putif(iComment.author() != null, e -> e.putUserId(iComment.author().getId()))
                .put("time", System.currentTimeMillis() - commentShowTime)
                .putRequestId(getString("request_id"))
                .putLogPB(getString("log_pb"))
                .put("enter_from", getString("enter_from"))
                .put("source", getString("source")).submit(event_name);
    }

    @Override
    public boolean onBackPressed(boolean hasEdit) {
        // The default of 3 applies when no status was stored. Status 2 with the list open hides
        // the panels and consumes the back press.
        if (getData("CURRENT_INPUT_PANEL_STATUS", Integer.valueOf(3)).intValue() == 2 && commentVisible.getValue()) { //正在查看动画表情
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            notifyData("CHECK_EDIT");
            return true;
        }
        // If the list is open and there is an edit, CHECK_EDIT is sent and the back press is
        // consumed instead of closing.
        if (commentVisible.getValue() && hasEdit) { //有正在查看的界面不退出
            notifyData("CHECK_EDIT");
            return true;
        }
        return false;
    }

    @OnTouch({R.id.glx})
    public boolean onTouchOutside(View v, MotionEvent event) {
        // Dismissal is posted on up or cancel so it runs after touch dispatch. Returning true
        // consumes every event, so the view's own click handling never runs and this is the only
        // way that area dismisses.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.post(this::dissmissDialog);
        }
        return true;
    }

    /**
     * Asks the activity-scoped ViewStoreModel for a cached view under this block's key and
     * inflates a new one only when none exists.
     */
    private View createView(LayoutInflater inflater, ViewGroup group) {
        this.viewStoreModel = this.getViewModelActivity(ViewStoreModel.class);
        View cache = this.viewStoreModel.getView(this);
        if (cache == null) {
            View view = this.inflateView(inflater, this.getLayoutId(), group, false);
            return view;
        } else {
            return cache;
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v;
        // In delayed mode only the inflater and container are kept, for ensureView to use later.
        if (DELAY_COMMENT_DIALOG_KEY.getValue()) {
            layoutInflater = inflater;
            viewGroup = container;
            v = super.onCreateView(inflater, container);
        } else {
            v = createView(inflater, container);
        }
        return v;
    }

    @Override
    public void dislikeAd(Context context, long dislikeId, int adId, String reason, String adLabel) {
        detailFragmentViewModel.dislikeAd(context, dislikeId, adId, reason, adLabel);
    }
}
