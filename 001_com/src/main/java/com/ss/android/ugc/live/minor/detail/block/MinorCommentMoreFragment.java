/*
 * Shows a full-screen reply dialog built around one origin comment of a media item, with replies
 * loaded by CommentViewModel into a CommentAdapter. showDialog packs the caller's values into the
 * arguments, and onCreate unpacks them. onViewCreated binds the views, builds the view model and
 * adapter, starts loading and subscribes to the view model's live data, which drives toasts, login
 * prompts, reports, reply focus and moc or V3 events. onStart makes the window full size and
 * starts the duration clock, and onStop reports the elapsed time. Every close goes through
 * dissmissDialog, which hands the origin comment to the caller's consumer and slides the panel
 * away before dismissing.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.detail.comment.CommentActionListener;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.dependency.graph.CombinationGraph;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONObject;

public class MinorCommentMoreFragment extends BaseDialogFragment implements Injectable {

    // 本回复的中心节点
    private long originCommentId;
    // 需要重点展示的节点
    private long currentCommentId = -1;
    // 当前视频id
    private long mediaId;
    // 当前视频作者id
    private long mediaAuthorId;
    // 是否允许评论
    private boolean allowComment;
    // 评论提示文案
    private String commentPrompts;
    private boolean fromLocal;
    private String source;
    private String v1Source;
    private String enterFrom;
    /**
     * 二级页面的主页面
     */
    private String superiorPageFrom;
    private String requestId;
    private String logPb;
    private boolean isMessagePage;
    private boolean isFromMoment;
    private long hashtagManagerId;
    private CommentViewModel commentViewModel;
    private CommentAdapter commentAdapter;
    private CommentMocRecorder mocRecorder;
    private String originText = "";
    private String currentText = "";
    private boolean enabled = true;
    /**
     * Set in onStart and sent in onStop as the start of the viewing duration, so each start–stop
     * pair reports one span.
     */
    private long pageStartTime = -1;
    /**
     * When true and currentCommentId is positive, the reply box targets the matching top comment
     * instead of the origin. onCreate reads it with a default of false, so a bundle without the
     * key turns the initial true into false.
     */
    private boolean keyDetailReplyCurrent = true;

    @Inject
    IUserCenter userCenter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    CommentMocService mocService;
    /**
     * Set only by showDialog, not stored in the arguments; it receives the origin comment, which
     * may be null, each time the dialog closes.
     */
    private Consumer<ItemComment> commentConsumer;
    /**
     * Time of the last back-key press, compared on release to tell a short press from a long one.
     */
    public long lastKeyDownTime;

    @Inject
    CommentDigEventBus digEventPublisher;

    private long adId;
    private String downloadAppLogExtra;

    Disposable commentDisposable;

    /**
     * Set by showDialog before the view exists and handed to the CommentAdapter in onViewCreated.
     */
    private LightBlock lightBlock;

    @Override
    public void onDestroyView() {
        // Disposes only a subscription that exists and is still live, before the base class tears
        // the view down.
        if (commentDisposable != null && !commentDisposable.isDisposed()) {
            commentDisposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.eh2)
    public void dissmissDialog() {
        // The consumer is called before the slide animation starts, so the caller gets the origin
        // comment even if the dismissal does not finish.
        if (commentConsumer != null)
            RxUtils.accept(commentConsumer, commentViewModel.getOriginComment().getValue());
        // Moves the panel's top to the screen height over 300 ms, then dismisses. Clearing the
        // listener and the translation afterwards stops later animations on mParentLayout from
        // dismissing again and puts the view back in place.
        mParentLayout.animate().y(ResourceUtils.getScreenHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                dismissAllowingStateLoss();
                mParentLayout.animate().setListener(null);
                mParentLayout.setTranslationY(0);
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        if (getDialog() != null)
            window = getDialog().getWindow();
        if (window != null) {
            // Forces the dialog window to fill the screen on every start, since the layout draws
            // its own dimmed background.
            final WindowManager.LayoutParams attributes = window
                .getAttributes();
            if (attributes != null) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
        pageStartTime = TimeFormatUtils2.currentTimeMillis();
        // The adapter notes the start time for the rows now in the list; onStop's uploadDuration
        // pairs with this call.
        commentAdapter.markStartTime(commentsList);
        // Assumes the dialog and view exist at this point; both calls dereference them without
        // checks.
        StatusBarUtils2.setLightStatusBar(getDialog(), getView().findViewById(R.id.etv));
        AdjustResizeAssist.assist(getDialog().getWindow().findViewById(android.R.id.content));
    }

    @Override
    public void onStop() {
        commentAdapter.uploadDuration(commentsList);
        // adId > 0 marks the duration event as belonging to an ad.
        mocService.mocDurationMoreComment(mocRecorder.getBelong(), mediaId, mediaAuthorId, originCommentId, pageStartTime, source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0);
        super.onStop();
    }

    @BindView(R.id.fsx)
    View mParentLayout;

    @BindView(R.id.ft0)
    RecyclerView commentsList;
    @BindView(R.id.g7l)
    View mReportView;
    @BindView(R.layout.bz9)
    DraggableRelativeLayout dragContainer;

    /**
     * Guests get a login prompt tagged as a comment report; a logged-in user reports the origin
     * comment, labelled "hot" when its status is 5 and "normal" otherwise. It returns silently
     * while the origin comment or its user is not loaded.
     */
    @OnClick(R.id.g7l)
    public void onReport() {
        if (!userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "comment");
            bundle.putString("source", "comment");
            bundle.putString("action_type", "comments_report");
            bundle.putString("v1_source", "comment");
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(24)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
                    .extraInfo(bundle).build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
        } else {
            ItemComment originComment = commentViewModel.getOriginComment().getValue();
            if (originComment == null || originComment.getUser() == null) return;
            Bundle extraInfo = new Bundle();
            extraInfo.putString("enter_from", "video_detail");
            extraInfo.putString("source", "comment");
            extraInfo.putString("log_pb", logPb);
            extraInfo.putString("request_id", requestId);
            ReportActivity.reportComment(getContext(), mediaId, mediaAuthorId, originComment.getId(),
                    originComment.getUser().getId(), originComment.getStatus() == 5 ? "hot" : "normal", extraInfo);
        }
    }

    public void setReplyRefreshListener(CommentActionListener replyRefreshListener) {
        this.replyRefreshListener = replyRefreshListener;
    }

    private CommentActionListener replyRefreshListener;

    /**
     * Sends an ad event only for ads (adId > 0): a "like" key when isDigg is true, otherwise
     * "like_cancel", with is_ad_event=1 and the download log extra.
     */
    private void sendAdLikeEvent(boolean isDigg) {
        if (adId > 0l) {
            JSONObject extValues = new JSONObject();
            try {
                extValues.put("is_ad_event", 1);
                extValues.put("log_extra", downloadAppLogExtra);
            } catch (Exception e) {
            }
            String key = isDigg ? "like" : "like_cancel";
            AdEventReporter3.onEvent(getContext(), "comment_ad", key, adId, 0, extValues);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.mgu);
        // Most fields are read with their current value as the default, so a missing key keeps the
        // initial value; for example currentCommentId stays -1. The booleans and hashtag_manager
        // are read without a default and become false or 0 when their key is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            originCommentId = bundle.getLong("extra_origin_comment_id", originCommentId);
            currentCommentId = bundle.getLong("extra_current_comment_id", currentCommentId);
            mediaId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", mediaId);
            mediaAuthorId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", mediaAuthorId);
            allowComment = bundle.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", allowComment);
            commentPrompts = bundle.getString("extra_comment_prompts", commentPrompts);
            requestId = bundle.getString("request_id", requestId);
            source = bundle.getString("source", source);
            v1Source = bundle.getString("v1_source", v1Source);
            enterFrom = bundle.getString("enter_from", enterFrom);
            superiorPageFrom = bundle.getString("superior_page_from", superiorPageFrom);
            logPb = bundle.getString("log_pb", logPb);
            fromLocal = bundle.getBoolean("from_local");
            isFromMoment = bundle.getBoolean("IS_FROM_MOMENT");
            mocRecorder = (CommentMocRecorder) bundle.getSerializable("comment_record");
            hashtagManagerId = bundle.getLong("hashtag_manager");
            adId = bundle.getLong("ad_id", 0);
            downloadAppLogExtra = bundle.getString("bundle_download_app_log_extra", "");
            keyDetailReplyCurrent = bundle.getBoolean("key_detail_reply_current");
        }
        // Computed even when there are no arguments; a null superiorPageFrom gives false.
        isMessagePage = "message".equals(superiorPageFrom);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // The system no longer cancels the dialog on back or outside taps, so the key listener
        // below is the only back-key route to closing.
        setCancelable(false);
        // 短按返回键时关闭弹窗
        getDialog().setOnKeyListener(
            (dialog, keyCode, event) -> {
                // A back press is short when under 1000 ms pass between key-down and key-up. Down
                // at 0 ms and up at 400 ms closes the dialog; up at 1200 ms does nothing. The
                // listener returns false, so the event is never consumed.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        lastKeyDownTime = System.currentTimeMillis();
                    } else if (KeyEvent.ACTION_UP == event.getAction()) {
                        if (System.currentTimeMillis() - lastKeyDownTime < 1000) {
                            dissmissDialog();
                        }
                    }
                }
                return false;
            });

        // Dims the background by how far the panel has moved: alpha = 255 × (1 − top / height). A
        // top of 300 in a 1200-pixel panel gives 191, and a top of 0 gives fully opaque black.
        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
                // After starting the dismissal, an animator recomputes the same dim from the
                // panel's top on each frame.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int alpha = (int) (255 * (1f - 1f * mParentLayout.getTop() / mParentLayout.getHeight()));
                        dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onDragging() {
                int alpha = (int) (255 * (1f - (float) (1.0 * mParentLayout.getTop() / mParentLayout.getHeight())));
                dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            }
        });

        // The order matters: the adapter needs the view model, and start is called only after the
        // adapter is attached so loaded items have somewhere to show.
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        commentAdapter = new CommentAdapter(getActivity(), userCenter, commentViewModel, mocRecorder, lightBlock);
        commentAdapter.setViewModel(commentViewModel);
        commentsList.setAdapter(commentAdapter);
        commentViewModel.start(originCommentId, currentCommentId, mediaId, mediaAuthorId, allowComment, fromLocal);
        commentViewModel.setHashManagerId(hashtagManagerId);
        commentViewModel.getPublishFail().observeForever(e -> ApiErrorHelper.handleException(getActivity(), e));
        // A published reply shows a toast and may show a bind-help or comment guide (the guide
        // only outside i18n builds). The reply is then inserted at index 2, and the list scrolls
        // to the top after 100 ms so the insert has been laid out.
        commentViewModel.getReplayItem().observeForever(e -> {
            IESUIUtils.displayToast(getActivity(), R.string.kbl);
            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N)
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");

            commentViewModel.add(2, new DetailCommentItem(5, e));
            commentsList.postDelayed(() -> commentsList.scrollToPosition(0), 100);
        });
        commentViewModel.getDigFail().observeForever(e -> ApiErrorHelper.handleException(getContext(), e));
        // pair.first is the comment and pair.second a login flag taken at start. The action counts
        // as a like when the comment's userDigg is not 1; userDigg 1 gives an unlike, and a null
        // comment also counts as an unlike.
        commentViewModel.getPerDigItem().observeForever(pair -> {
            ItemComment comment = commentViewModel.getOriginComment().getValue();
            boolean loginStatusOnstart = pair.second != null && pair.second.booleanValue();
            final boolean digged = pair.first != null && pair.first.getUserDigg() != 1;
            mocService.mocLikeCommentForComment(digged, loginStatusOnstart ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN, getArguments(), pair.first, comment, mocRecorder.getBelong(), adId > 0, mocRecorder);
            sendAdLikeEvent(digged);
        });
        // Same like logging as above, but always with the guest user status.
        commentViewModel.getPerDigItemGuestMode()
                .observeForever(comment -> {
                    ItemComment parent = commentViewModel.getOriginComment().getValue();
                    final boolean digged = comment != null && comment.getUserDigg() != 1;
                    mocService.mocLikeCommentForComment(digged, BaseGuestMocService.UserStatus.GUEST, getArguments(), comment, parent, mocRecorder.getBelong(), adId > 0, mocRecorder);
                    sendAdLikeEvent(digged);
                });

        // Works like onReport, but for the comment the adapter asked to report.
        commentViewModel.getReport().observeForever(e -> {
            if (e == null || e.getUser() == null) return;

            if (!userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "comment");
                bundle.putString("source", "comment");
                bundle.putString("action_type", "comments_report");
                bundle.putString("v1_source", "comment");
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(24)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                        .extraInfo(bundle).build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
            } else {
                Bundle extraInfo = new Bundle();
                extraInfo.putString("enter_from", "video_detail");
                extraInfo.putString("source", "comment");
                extraInfo.putString("log_pb", logPb);
                extraInfo.putString("request_id", requestId);
                ReportActivity.reportComment(getContext(), mediaId, mediaAuthorId, e.getId(),
                        e.getUser().getId(), e.getStatus() == 5 ? "hot" : "normal",
                        extraInfo);

            }
        });
        // The listener hears about a deletion only when both it and the deleted comment are
        // non-null, and it gets the origin id with the deleted id.
        commentViewModel.getDeleteSuccess().observeForever(e -> {
            IESUIUtils.displayToast(getActivity(), R.string.j5d);
            if (null != replyRefreshListener && null != e) {
                replyRefreshListener.onInsideReplyDeleted(originCommentId, e.getId());
            }
        });
        commentViewModel.getDeleteException().observeForever(e -> ApiErrorHelper.handleException(getActivity(), e));
        commentViewModel.getOriginComment().observeForever(originCommentItem -> {
            if (originCommentItem == null) return;
            // Readies a reply to the origin when it has a user and either no reply is singled out
            // or focus on it is turned off. The show event for the reply list is sent in every
            // non-null case.
            if (originCommentItem.getUser() != null && (currentCommentId <= 0 || !keyDetailReplyCurrent))
                commentViewModel.readyReplyComment(originCommentItem);

            V3Utils.newEvent(V3Utils.TYPE.SHOW, mocRecorder.getBelong(), "comment")
                    .putif(originCommentItem.getUser() != null, e -> e.put("reply_uid", originCommentItem.getUser().getId()))
                    .put("reply_id", originCommentItem.getId())
                    .putVideoId(mediaId)
                    .put("author_id", mediaAuthorId)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .submit("reply_list");
        });
        commentViewModel.getTopComment().observeForever(top -> {
            // Acts only when a reply is singled out and focus is on. A null top comment shows a
            // toast, a matching id readies a reply to it, and a different id does nothing.
            if (currentCommentId <= 0) return;
            if (!keyDetailReplyCurrent)
                return;
            if (top == null)
                IESUIUtils.displayToast(getContext(), R.string.j0v);
            else if (currentCommentId == top.getId())
                commentViewModel.readyReplyComment(top);
        });
        commentViewModel.getCommentShowItem().observeForever(a -> mocService.mocShowCommentForComment(a, originCommentId, mediaId, mediaAuthorId, mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0));
        // A like or unlike success goes both to the optional listener and to the app-wide event
        // bus.
        commentViewModel.getActDigOrUnDigSuccess().observeForever(a -> {
            if (replyRefreshListener != null) {
                replyRefreshListener.onActDigOrUndigSuccess(a);
            }
            digEventPublisher.publishDigEvent(a);
        });
        commentViewModel.getClickPic().observeForever(a -> mocService.mocCommentPicClickInComments(a, originCommentId, mediaId, mediaAuthorId, mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        // Window animations are set before inflating so the open animation uses the same style as
        // onCreate's setStyle.
        getDialog().getWindow().setWindowAnimations(R.style.mgu);
        return inflater.inflate(R.layout.p, container, false);
    }

    /**
     * Builds the arguments from the media data, using 0 for a missing author, and calls
     * mocRecorder.isFromMoment, so mocRecorder and originMocData must be non-null. consumer and
     * lightBlock are set as fields, so a copy rebuilt from the arguments alone has neither. Any
     * exception while building or showing is caught, and the instance is still returned, shown or
     * not.
     */
    public static MinorCommentMoreFragment showDialog(FragmentManager actAndFgManager, long originCommentId, long currentCommentId, ICommentable originMocData,
                                                      String commentPrompts, Consumer<ItemComment> consumer, String requestId,
                                                      String source, String v1Source, String enterFrom, String logPb, String superiorPageFrom, CommentMocRecorder mocRecorder,
                                                      long adId, String downloadAppLogExtra, boolean keyDetailReplyCurrent, LightBlock lightBlock) {
        MinorCommentMoreFragment dialog = new MinorCommentMoreFragment();
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_origin_comment_id", originCommentId);
            bundle.putLong("extra_current_comment_id", currentCommentId);
            bundle.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", originMocData.getId());
            bundle.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", originMocData.author() == null ? 0
                    : originMocData.author().getId());
            bundle.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", originMocData.isAllowComment());
            bundle.putLong("hashtag_manager", originMocData.getManagerOwnerId());
            bundle.putString("extra_comment_prompts", commentPrompts);
            bundle.putString("request_id", requestId);
            bundle.putString("source", source);
            bundle.putString("v1_source", v1Source);
            bundle.putString("enter_from", enterFrom);
            bundle.putString("log_pb", logPb);
            bundle.putBoolean("from_local", originMocData.isLocal());
            bundle.putSerializable("comment_record", mocRecorder);
            bundle.putBoolean("IS_FROM_MOMENT", mocRecorder.isFromMoment());
            bundle.putString("superior_page_from", superiorPageFrom);
            bundle.putLong("ad_id", adId);
            bundle.putString("bundle_download_app_log_extra", downloadAppLogExtra);
            bundle.putBoolean("key_detail_reply_current", keyDetailReplyCurrent);
            dialog.commentConsumer = consumer;
            dialog.setArguments(bundle);
            dialog.lightBlock = lightBlock;
            dialog.show(actAndFgManager, "COMMENT_MORE_DIALOG");

        } catch (Exception e) {
        }
        return dialog;
    }
}
