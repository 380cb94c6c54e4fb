/*
 * Runs the comment panel of a detail page as a dialog block. It adds the comment list child block,
 * decides when the list is requested or shown, and closes the dialog on taps, drags, back presses
 * and publish events. It works with the page's other blocks through keyed shared data and
 * notifications, through keys such as VIEW_MODEL_START, CHANGE_INPUT_PANEL_STATUS and
 * COMMENT_DIALOG_STATUS. commentShowState is true while the full list is on screen and false when
 * only the input panel is. onViewCreated seeds it before any other method reads it.
 * dialogStartTime is stamped when the dialog opens and is used for the duration event when it
 * stops.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
import com.ss.android.ugc.core.di.Graphs;
import com.ss.android.ugc.core.lightblock.DialogLightBlock;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.detail.comment.AdDislikeHandler;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.moc.guest.GuestMoc;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.feed.ad.AdItemUtils;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.tools.utils.DoubleClickUtils;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

import javax.inject.Inject;

public class MinorDetailCommentViewBlock extends DialogLightBlock implements AdDislikeHandler {
    @Inject
    IUserCenter userCenter;
    @BindView(R.id.eij)
    View commentList;
    @BindView(R.id.eiu)
    TextView commentTitle;
    /**
     * The same instance is published under LAST_PANEL and, on each showDialog, under
     * action_comment_show, so other blocks see its changes. Its value is unboxed directly in
     * several methods, so it must hold a value before they run.
     */
    private MutableLiveData<Boolean> commentShowState = new MutableLiveData<>();
    /**
     * Stays -1 until onDialogStart or a DETAIL_COMMENT_LIST_SHOW event stamps it. onDialogStop
     * subtracts it from the current time to get the reported duration.
     */
    private long dialogStartTime = -1L;
    @BindView(R.id.eq6)
    DraggableRelativeLayout dragContainer;
    /**
     * When true, dismissing skips the action_comment_show reset, and stopping skips the duration
     * event.
     */
    private boolean skipShowEvent = false;
    /**
     * Set once the more-replies fragment has been scheduled for a targeted comment, so later start
     * requests do not post it again.
     */
    private boolean goMoreOpened = false;
    /**
     * Makes the show_comment argument open the list only the first time a start request handles
     * it.
     */
    private boolean showCommentHandled = false;
    private DetailFragmentViewModel detailViewModel;
    private CommentPrefetchMonitorVM commentPrefetchVM;
    @BindView(R.id.eiv)
    View mTitleLy;
    @BindView(R.id.etv)
    View fakeStatusBar;
    @Inject
    GuestMoc guestMoc;

    @Override
    public MutableLiveData<DislikeResult> getAdDislikeResult() {
        return detailViewModel.getAdDislikeResult();
    }


    /**
     * Publishes the state LiveData itself under action_comment_show, which dismissing later
     * overwrites with a plain false, and marks the dialog open for other blocks.
     */
    @Override
    protected void showDialog() {
        super.showDialog();
        commentPrefetchVM.mocOnDialogShow();
        putData("action_comment_show", commentShowState);
        putData("COMMENT_DIALOG_STATUS", true);
    }

    /**
     * Tells listeners the list is gone and allows the download/share pop-up again, undoing the
     * false stored when the list was shown.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        notifyData("DETAIL_COMMENT_LIST_HIDE");
        putData("DOWNLOAD_SHARE_POP_CAN_SHOW", true);
    }

    /**
     * Sets the state to true before showDialog, so the state is already true when showDialog
     * publishes it. The slide animations apply only to this full-list opening.
     */
    private void showCommentList() {
        putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(false, "normal"));
        commentShowState.setValue(true);
        setInAnimation(R.anim.c9);
        setOutAnimation(R.anim.ci);
        setInputResize(false);
        showDialog();
    }

    /**
     * Bound to three views, but the double-click check always uses the same id, whichever view was
     * tapped. The order is: hide the input panels, notify dismissal, clear the current item only
     * when the full list was showing, reset the shared flags, then let the base class close.
     */
    @OnClick({R.id.egx, R.id.eic, R.id.glx})
    @Override
    public void dissmissDialog() {
        if (!DoubleClickUtils.isDoubleClick(R.id.egx)) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            notifyData("DISMISS_DIALOG");
            if (commentShowState.getValue()) {
                notifyData("CLEAR_CURRENT_ITEM");
            }
            if (!skipShowEvent) {
                putData("action_comment_show", false);
            }
            putData("COMMENT_DIALOG_STATUS", false);

            super.dissmissDialog();
        }
    }

    /**
     * Stamps the start time, then makes the dialog window draw under a translucent status bar and
     * resize for the soft keyboard. The null check skips the window setup when there is no dialog
     * fragment.
     */
    @Override
    public void onDialogStart() {
        dialogStartTime = System.currentTimeMillis();
        notifyData("ON_COMMENT_SHOW");
        if (getDialogFragment() != null) {
            StatusBarUtils2.translateStatusBar(getDialogFragment().getDialog().getWindow(), false);
            getDialogFragment().getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            AdjustResizeAssist.assist(getDialogFragment().getDialog().getWindow().findViewById(android.R.id.content));
        }

    }

    /**
     * Picks one start path by priority. First, a targeted comment id: with an origin comment id it
     * opens the more-replies fragment after 300 ms, and without one it shows the list. Then
     * show_comment equal to 1, then a prefetch requested by the item or the setting, then a
     * delayed request when the item's delay is 0 or more. Example: current comment id 5 with
     * origin id 0 shows the list at once, and a delay of -1 with no other case requests nothing.
     */
    private void handleStartRequest() {
        ALogWrapper.d("Comment", "start request");
        ICommentable commentable = getData(ICommentable.class);
        if (commentable == null) {
            return;
        }

        if (getLong("extra_current_comment_id") > 0L) {
            if (getLong("key_detail_origin_comment_id") > 0L) {
                // A missing author or an earlier opening returns before UPDATE_MEDIA_INFO is
                // notified.
                if (goMoreOpened || commentable.author() == null) {
                    return;
                }
                this.goMoreOpened = true;
                putData("action_comment_show", true);
                getHandler().postDelayed(() -> notifyData("GO_COMMENT_MORE_FRAGMENT"), 300L);
            } else {
                putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(true, "normal"));
                ALogWrapper.d("Comment", "list is now visible due to startRequest called");
                commentList.setVisibility(View.VISIBLE);
                commentShowState.setValue(true);
                setInAnimation(R.anim.c9);
                setOutAnimation(R.anim.ci);
                setInputResize(false);
                showDialog();

            }
        } else if (getInt("show_comment") == 1) {
            if (!showCommentHandled) {
                showCommentHandled = true;
                showCommentList();
                // Opens the keyboard along with the list when the caller asked for it.
                if (getBoolean("show_comment_input_keyboard")) {
                    putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
                }
            }

        } else if (commentable.prefetchComment() || SettingKeys.PREFETCH_COMMENT_TEST.getValue()) {
            putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(false, "comment_preload"));
            commentPrefetchVM.mocPrefetchComment();
        } else if (commentable.getCommentDelay() >= 0) {
            getHandler().postDelayed(() -> putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(false, "comment_delay")), commentable.getCommentDelay());
        }
        notifyData("UPDATE_MEDIA_INFO");
    }

    /**
     * Reports how long the full list was open. Nothing is logged when only the input panel was
     * shown, when no item is bound, or when skipShowEvent is set. The event name depends on
     * whether the item is an ad. A START_COMMENT_MORE_FRAGMENT event also triggers this method.
     */
    @Override
    public void onDialogStop() {
        ICommentable commentable = getData(ICommentable.class);
        if (commentShowState.getValue() && commentable != null && !skipShowEvent) {

            String commentDuration = EventNameFormatter.formatEvent(AdItemUtils.isAd(commentable), "comment_duration");

            notifyData("ON_COMMENT_HIDE");
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                    .putModule("comment")
                    .putVideoId(commentable.getId())
                    .putif(commentable.author() != null, e -> e.putUserId(commentable.author().getId()))
                    .put("time", System.currentTimeMillis() - dialogStartTime)
                    .putRequestId(getString("request_id"))
                    .putLogPB(getString("log_pb"))
                    .put("enter_from", getString("enter_from"))
                    .put("source", getString("source"))
                    .submit(commentDuration);
        }
    }


    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        setFullScreen(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils2.setFakeStatusBarHeight(fakeStatusBar);
        }
        // Division comes first: on a 2400 px screen, 2400 / 3 * 2 = 1600. The list and the
        // outside-touch area both get this height.
        int height = ResourceUtils.getScreenHeight() / 3 * 2;
        commentList.getLayoutParams().height = height;
        mView.findViewById(R.id.glx).getLayoutParams().height = height;

        commentShowState.setValue(false);
        putData("LAST_PANEL", commentShowState);

        CommentMocRecorder recorder = new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "video_detail",
                getString("enter_from"),
                "comment",
                getString("v1_source"),
                getString("request_id"),
                getString("log_pb"),
                "feed");
        // The list block gets this block as its ad-dislike handler, and that handler delegates to
        // the detail view model.
        findBlockGroupById(R.id.ei8).addBlock(new MinorCommentListBlock(recorder, this));
        putData("COMMENT_DETAIL_DIALOG_BLOCK", this);
        commentPrefetchVM = getViewModel(CommentPrefetchMonitorVM.class);
        detailViewModel = getViewModel(DetailFragmentViewModel.class);
        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });

        // Opens the full list. It blocks the download/share pop-up, requests the list, and clears
        // pending input only when coming from the input-only state. The clears are posted, so they
        // run after the state change and showDialog below.
        getObservable("DETAIL_COMMENT_LIST_SHOW").subscribe(event -> {
            dialogStartTime = System.currentTimeMillis();
            putData("DOWNLOAD_SHARE_POP_CAN_SHOW", false);
            putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(false, "normal"));
            ALogWrapper.d("Comment", "list is now visible due to DETAIL_COMMENT_LIST_SHOW notified");
            commentList.setVisibility(View.VISIBLE);
            if (!commentShowState.getValue()) {
                getHandler().post(() -> {
                    notifyData("CLEAR_COMMENT_INPUT");
                    notifyData("CLEAR_READY_REPLY_COMMENT");
                });
            }
            commentShowState.setValue(true);
            setInAnimation(R.anim.c9);
            setOutAnimation(R.anim.ci);
            setInputResize(false);
            showDialog();
            notifyData("REFRESH_COMMENT_UI");
        }, e -> {
        });

        // Opens the input panel alone. For an item that disallows comments, it shows the item's
        // prompt, or a default string when the prompt is empty, as a toast and stops. Otherwise it
        // hides the list, sets the state to false, shows with no animations and asks for the
        // keyboard. Pending input is cleared only if the full list was showing before.
        register(getObservable("DETAIL_PUBLISH_COMMENT").subscribe(event -> {
            Graphs.combinationGraph().provideBootService()
                    .yieldComputeTaskWithPeriod("MDCVB_Y", 500L);
            if (getData(ICommentable.class) == null) {
                return;
            }
            ICommentable commentable = getData(ICommentable.class);
            if (!commentable.isAllowComment()) {
                String msg = TextUtils.isEmpty(commentable.getCommentPrompts()) ? ResourceUtils.getString(R.string.j6q) : commentable.getCommentPrompts();
                IESUIUtils.displayToast(getActivity(), msg);
                return;
            }

            putData("VIEW_MODEL_START", new MinorCommentListBlock.RequestArgs(false, "normal"));
            commentList.setVisibility(View.GONE);
            if (commentShowState.getValue()) {
                getHandler().post(() -> {
                    notifyData("CLEAR_COMMENT_INPUT");
                    notifyData("CLEAR_READY_REPLY_COMMENT");
                });
            }
            commentShowState.setValue(false);
            setInAnimation(0);
            setOutAnimation(0);
            setInputResize(false);
            showDialog();
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
            notifyData("REFRESH_COMMENT_UI");
        }, e -> {
        }));


        // The start logic runs each time the fragment becomes primary. The goMoreOpened and
        // showCommentHandled flags stop repeated openings.
        getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(isPrimary -> {
            if (isPrimary) {
                handleStartRequest();
            }
        }, EmptyConsumer.INSTANCE);

        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });


        getObservableNotNull("UPDATE_COMMENT_TITLE", String.class).subscribe(o -> {
            commentTitle.setText(o);
        });

        getObservable("START_REQUEST")
                .subscribe(o -> {
                    handleStartRequest();
                });
        getObservableNotNull("START_COMMENT_MORE_FRAGMENT").subscribe(
                o -> onDialogStop());
        getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS").subscribe(o-> {
            dissmissDialog();
        });
    }

    /**
     * Consumes back when the full list is open and the stored panel status is 2, hiding the panels
     * in that case. It also consumes back when the list is open and the press came from outside.
     * When no status is stored, 3 is used. Otherwise it returns false so the caller handles the
     * press.
     */
    @Override
    public boolean onBackPressed(boolean fromOut) {
        int currentPane = getData("CURRENT_INPUT_PANEL_STATUS", 3);
        boolean result;
        if (currentPane == 2 && commentShowState.getValue()) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            notifyData("CHECK_EDIT");
            result = true;
        } else {
            if (commentShowState.getValue() && fromOut) {
                notifyData("CHECK_EDIT");
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hjl, parent, false);
    }

    /**
     * Returns true, so every touch on the outside area is consumed. The dismiss is posted on
     * ACTION_UP or ACTION_CANCEL, so it runs after the current touch dispatch.
     */
    @OnTouch(R.id.glx)
    public boolean onTouchOutside(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.post(() -> dissmissDialog());
        }
        return true;
    }

    /**
     * Delegates to the same fragment view model that backs getAdDislikeResult.
     */
    @Override
    public void dislikeAd(Context activity, long groupId, int id, String reason, String extra) {
        detailViewModel.dislikeAd(activity, groupId, id, reason, extra);
    }
}
