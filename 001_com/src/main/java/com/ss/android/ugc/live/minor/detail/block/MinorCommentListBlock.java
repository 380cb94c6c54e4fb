/*
 * Runs the comment list of a detail screen by binding a RecyclerView to a CommentAdapter backed by
 * CommentViewModel, and passes work between keyed block data and view-model calls. Incoming keys
 * such as VIEW_MODEL_START, publish_comment and SCROLL_LIST_TO_POSITION become view-model requests
 * or list actions. View-model LiveData results (publish, reply, delete, dig, report, reply target)
 * come back out as putData/notifyData keys, toasts and analytics events. The list title is
 * recomputed from the view type of the first visible row whenever the list scrolls or the count
 * changes. All wiring happens in onViewCreated, so commentViewModel and commentAdapter stay null
 * until it runs.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.LifecycleBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.detail.comment.AdDislikeController;
import com.ss.android.ugc.live.detail.comment.CommentActionListener;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.model.CommentDraft;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.dependency.graph.CombinationGraph;

import javax.inject.Inject;

/**
 * Acts as the CommentActionListener both for its own adapter and for the more-comments dialog, so
 * dig results and reply deletions made there flow back into this list's view model and block data.
 */
public class MinorCommentListBlock extends LifecycleBlock implements CommentActionListener {

    /**
     * Filled in by the generated view binding before any subscription below touches it.
     */
    @BindView(R.id.fi7)
    RecyclerView recyclerView;

    @Inject
    CommentMocService guestMocService;

    private CommentAdapter commentAdapter;
    private CommentViewModel commentViewModel;

    /**
     * Visible only while refreshStat reports LOADING; every other non-null state hides it.
     */
    @BindView(R.id.eik)
    View loading;

    private AdDislikeController commentCallback;
    private CommentPrefetchMonitorVM commentPrefetchMonitorVM;
    @Inject
    CommentDigEventBus noticeViewModel;
    /**
     * Read once from "IS_FROM_MOMENT" in onViewCreated; it only gates the one-time hot title
     * reveal on LOADED.
     */
    private boolean isFromMoment;
    /**
     * Ensures CHANGE_TITLE_VISIBLE is pushed as VISIBLE at most once per block instance when
     * loaded hot comments exist.
     */
    private boolean hotTitleShown;
    /**
     * Set when the more-comments dialog opens and cleared in its close callback, so a second open
     * request is ignored while one dialog is showing.
     */
    private boolean commentMoreOpen;
    @Inject
    IUserCenter userCenter;

    CommentMocRecorder mocRecorder;
    /**
     * Stays -1 until the more-comments dialog closes, when it takes the current wall-clock time.
     */
    private long commentShowTime = -1;
    /**
     * Stays -1 unless a from-message start reads "extra_current_comment_id"; the top-comment
     * observer acts only when this is positive.
     */
    private long currentCommentId = -1;

    /**
     * Both arguments are handed to the CommentAdapter created in onViewCreated, and the recorder
     * also supplies request ids, log data and scene for requests and events.
     */
    public MinorCommentListBlock(CommentMocRecorder commentMocRecorder, AdDislikeController callback) {
        this.commentCallback = callback;
        this.mocRecorder = commentMocRecorder;
    }

    /**
     * Reports a common ad event for the current item with show position 6; it is called after a
     * publish or a reply succeeds.
     */
    private void showDrawAdMoc() {
        AdEventReporter.mocAdCommonEvent(getContext(), getData(Item.class), "draw_ad", "comment", 6, false, true);
    }

    /**
     * Payload of VIEW_MODEL_START: fromMsg picks the start call that targets a specific comment
     * id, and reqFrom is passed through to the view model. The constructor always overwrites the
     * "normal" default, so a null reqFrom stays null.
     */
    public static class RequestArgs {
        public RequestArgs(boolean isFromMsg, String reqFrom) {
            this.fromMsg = isFromMsg;
            this.reqFrom = reqFrom;
        }

        boolean fromMsg;

        String reqFrom = "normal";

        public String getReqFrom() {
            return reqFrom;
        }

        public boolean isFromMsg() {
            return fromMsg;
        }

        public void setFromMsg(boolean fromMsg) {
            this.fromMsg = fromMsg;
        }

        public void setReqFrom(String reqFrom) {
            this.reqFrom = reqFrom;
        }
    }

    /**
     * With HOT_COMMENT_ENABLE at 1 or more the title is a fixed string. Otherwise it depends on
     * COMMENT_COUNT: 0 or less gives the empty-state string, and 12 gives the count format string
     * filled with 12.
     */
    private void updateDefaultCommentTitle() {
        if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1) {
            putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.jnc));
        } else {
            int commentCount = getInt("COMMENT_COUNT");
            if (commentCount <= 0) {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.k12));
            } else {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.j16, commentCount));
            }
        }
    }

    /**
     * Keeps the ad-conversion row (type 9, built by createAdComment) at position 0 only while the
     * comment count reaches the COMMENT_MIN_COUNT_SHOW_CONVERT setting. It does nothing when the
     * feed item has no convertible ad or the list is empty. Example: with a threshold of 5, a
     * count of 7 and a first row of type 1, the ad row is inserted; after deletes bring the count
     * to 3, it is removed.
     */
    private void updateAdCommentItem() {
        FeedItem data = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(data);
        if (ssAd != null && ssAd.isAllowCommentConvert() && ssAd.getCommentInfo() != null) {
            if (commentViewModel != null
                    && commentViewModel.listing() != null
                    && commentViewModel.listing().size() > 0
                    && commentViewModel.get(0) != null) {
                int count = (Integer) commentViewModel.getCommentItemCount().getValue();
                if (count >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue()) {
                    // Checking the first row's type prevents inserting a second ad row on repeated
                    // publishes.
                    if (commentViewModel.get(0).getType() != 9) {
                        ItemComment comment = createAdComment(ssAd);
                        commentViewModel.add(0, new DetailCommentItem(9, comment));
                    }
                } else {
                    if (commentViewModel.get(0).getType() == 9) {
                        commentViewModel.remove(0);
                    }
                }
            }
        }
    }

    // Position right after the ad item, the hot comments and their header.
    private int countCommentItems() {
        // Counts the ad row only when it sits at position 0, which is where updateAdCommentItem
        // puts it.
        int adItem = commentViewModel.listing() != null
                && commentViewModel.listing().size() > 0
                && commentViewModel.get(0) != null
                && commentViewModel.get(0).getType() == 9 ? 1 : 0;
        // A missing hot count LiveData or value counts as zero hot comments.
        int hot = commentViewModel.getHotCommentCount() != null && commentViewModel.getHotCommentCount().getValue() != null ?
                (Integer) commentViewModel.getHotCommentCount().getValue() : 0;
        // One extra row is counted when the view model reports that more hot comments exist.
        if (commentViewModel.getHasMoreHot() != null
                && commentViewModel.getHasMoreHot().getValue() != null
                && (Boolean)commentViewModel.getHasMoreHot().getValue()) {
            hot = hot + 1;
        }
        // The header adds one only when there is at least one hot row. Example: ad row present, 3
        // hot comments and more hot gives 1 + 4 + 1 = 6; no hot comments and no ad gives 0, the
        // top of the list.
        return adItem + hot + (hot > 0 ? 1: 0);
    }

    /**
     * Picks the title from the adapter view type at the first visible position. An empty list
     * (position -1) or a stale position beyond the adapter count falls back to a fixed title
     * chosen by HOT_COMMENT_ENABLE.
     */
    public void updateCommentLayoutTitle() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition < 0 || commentAdapter.getItemCount() <= firstVisiblePosition) {
            if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1) {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.jnc));
            } else {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.k12));
            }
            return;
        }

        int type = commentAdapter.getItemViewType(firstVisiblePosition);

        // View types not listed here leave the current title unchanged.
        switch (type) {
            case 1:
            case 4:
            case 5:
            case 1001:
            case 1003:
                updateDefaultCommentTitle();
                break;
            case 2:
            case 1004:
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.j4g));
                break;
            // When the ad row is on top, the title follows whether any hot comments are loaded; a
            // null or zero hot count falls back to the default title.
            case 9:
                Integer hotCount = (Integer) commentViewModel.getHotCommentCount().getValue();
                if (hotCount != null && hotCount > 0) {
                    putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.ji8));
                } else {
                    updateDefaultCommentTitle();
                }
                break;
            case 80:
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.ji8));
                break;
        }
    }

    @Override
    protected void onViewCreated() {
        // The base class must run first so the block's view exists before ButterKnife looks up the
        // bound ids.
        super.onViewCreated();

        ButterKnife.bind(this, mView);
        this.isFromMoment = getBoolean("IS_FROM_MOMENT");
        commentViewModel = getViewModel(CommentViewModel.class);
        commentPrefetchMonitorVM = getViewModel(CommentPrefetchMonitorVM.class);

        // The block passes itself as the action listener, so adapter dig callbacks reach
        // onActDigOrUndigSuccess.
        commentAdapter = new CommentAdapter(getActivity(),
                userCenter,
                commentViewModel,
                commentCallback,
                lifecycleBehavior,mocRecorder, this
        );

        commentAdapter.setViewModel(commentViewModel);

        recyclerView.setAdapter(commentAdapter);

        ALogWrapper.d("Comment", "recyclerView is now configured with " + (commentViewModel == null ? "null" : "nonnull") + " commentViewModel");

        // For each non-null ICommentable, a positive count is stored and the title refreshed,
        // while zero or negative counts leave COMMENT_COUNT as it was. The request only starts
        // when the fragment is primary, and errors are swallowed so the subscription stays alive.
        register(getObservableNotNull(ICommentable.class).subscribe(it -> {
            int commentCount = commentViewModel.getCommentCount(it);
            if (commentCount > 0) {
                putData("COMMENT_COUNT", commentCount);
                updateCommentLayoutTitle();
            }

            if (getBoolean("FRAGMENT_PRIMARY")) {
                notifyData("START_REQUEST");
            }
        }, throwable -> { }));

        // Only a switch to primary acts: a convertible ad comment is rebuilt from the current feed
        // item and pushed to the view model. Non-ad items and a false value do nothing.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(isFragmentPrimary -> {

            if (isFragmentPrimary) {
                FeedItem data = getData(FeedItem.class);
                SSAd ssAd = AdHelper.fromFeed(data);
                if (ssAd != null && ssAd.isAllowCommentConvert() && ssAd.getCommentInfo() != null) {
                    ItemComment comment = createAdComment(ssAd);
                    commentViewModel.updateConvertComment(comment);
                }
            }
        }, throwable -> { }));

        register(getObservable("SCROLL_LIST_TO_POSITION", Integer.class).subscribe(i -> recyclerView.scrollToPosition(i)));

        // Opens the more-comments dialog for the origin comment id stored under
        // "key_detail_origin_comment_id".
        register(getObservable("GO_COMMENT_MORE_FRAGMENT").subscribe(o -> {
            openCommentMore(getLong("key_detail_origin_comment_id"));
        }));

        // Forwards a non-null draft to the view model together with the recorder's scene and
        // action backtrace; the final argument is always an empty string.
        register(getObservableNotNull("publish_comment", CommentDraft.class).subscribe(draft -> {
            commentViewModel.handlePublishClick(getActivity(),
                    draft.getContent(),
                    draft.getExtraStructList(),
                    draft.isLocal(),
                    mocRecorder.getScene(),
                    mocRecorder.getActionBacktrace(),
                    draft.getImagePaths(),
                    draft.isGif(), "");
        }));

        register(getObservable("CLEAR_READY_REPLY_COMMENT").subscribe(o ->
                commentViewModel.readyReplyComment(null)));
        register(getObservable("CLEAR_CURRENT_ITEM").subscribe(o -> commentViewModel.clearCurrentItem() ));
        // Null args are filtered out, so requestArgs below is never null.
        register(getObservable("VIEW_MODEL_START",RequestArgs.class).filter(args->{
            return args!=null;
        }).subscribe(requestArgs -> {
            // For a start from a message, the target comment id is read, used to start the view
            // model, and then removed from block data, so a later start sees no target.
            if (requestArgs.isFromMsg()) {
                currentCommentId = getLong("extra_current_comment_id");
                commentViewModel.start(getData(ICommentable.class), currentCommentId, mocRecorder.getRequestId(), mocRecorder.getLogPb(),requestArgs.getReqFrom());
                putData("CHANGE_TITLE_VISIBLE", View.VISIBLE);
                removeData("extra_current_comment_id");
            } else {
                commentViewModel.start(getData(ICommentable.class), mocRecorder.getRequestId(), mocRecorder.getLogPb(),requestArgs.getReqFrom());
                if(mocRecorder.isFromMoment() && SettingKeys2.HOT_COMMENT_ENABLE.getValue()>=0) {
                    putData("CHANGE_TITLE_VISIBLE", View.GONE);
                }
            }
        }));

        register(getObservable("UPDATE_MEDIA_INFO").subscribe(o -> {

            commentViewModel.updateMediaInfo(getData(ICommentable.class));
        }));

        register(getObservable("ON_COMMENT_SHOW").subscribe(o -> {
            commentAdapter.markStartTime(recyclerView);
        }));

        register(getObservable("ON_COMMENT_HIDE").subscribe(o -> {
            commentAdapter.uploadDuration(recyclerView);
        }));

        // Shares the view model's reply-target LiveData with other blocks through block data.
        putData("READY_TO_REPLY_COMMENT", commentViewModel.getReadyToReplayComment());
        // Every scroll recomputes the title from the new first visible row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateCommentLayoutTitle();
            }
        });
        // Observed against the fragment lifecycle, unlike the observeForever registrations below.
        // Any non-loading state hides the spinner and records that the list was shown.
        commentViewModel.refreshStat().observe(getFragment(), networkStat -> {
            if(networkStat!=null) {
                if (networkStat == NetworkStat.LOADING) {
                    loading.setVisibility(View.VISIBLE);
                } else{
                    loading.setVisibility(View.GONE);
                    commentPrefetchMonitorVM.mocOnCommentListShow();
                }

                // Only moment entries reveal the title on LOADED, and only when the loaded hot
                // count is above zero.
                if(networkStat == NetworkStat.LOADED) {
                    if(isFromMoment && !hotTitleShown && commentViewModel.getHotCommentCount().getValue()!=null
                            && (Integer) commentViewModel.getHotCommentCount().getValue()>0) {
                        hotTitleShown = true;
                        putData("CHANGE_TITLE_VISIBLE", View.VISIBLE);
                    }
                }
            }
        });
        // The ad row is updated first so that countCommentItems sees it, then the new comment is
        // inserted as type 4 right after the ad and hot section. The scroll is posted 100 ms later
        // and recomputes that position at that time.
        commentViewModel.getPublishSuccess().observeForever(it -> {

            updateAdCommentItem();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
            commentViewModel.add(countCommentItems(), new DetailCommentItem(4, it));
            IESUIUtils.displayToast(getActivity(), R.string.j1c);

            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N) {
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");
            }

            // The profile-guide flag is set only for a non-null published comment.
            if (it != null) {
                putData("guide_edit_profile_shown", true);
            }

            getHandler().postDelayed(() -> {
                layoutManager.scrollToPositionWithOffset(countCommentItems(), 0);
            }, 100);

            notifyData("PUBLISH_SUCCESS");
            showDrawAdMoc();
        });

        // In hot-comment mode (HOT_COMMENT_ENABLE at 1 or more) the list scrolls back to the top
        // 300 ms after a default publish; otherwise nothing happens.
        register(getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS").subscribe(o -> {
            int commentControlType = SettingKeys2.HOT_COMMENT_ENABLE.getValue();
            if (commentControlType >= 1) {
                getHandler().postDelayed(() -> {
                    recyclerView.scrollToPosition(0);
                }, 300);
            }
        }));

        commentViewModel.getPublishFail().observeForever(ex -> {
            ApiErrorHelper.handleException(getActivity(), ex);
        });

        // On a successful reply the input is cleared, a toast and possibly a guide are shown, and
        // all input panels are hidden.
        commentViewModel.getReplayItem().observeForever(it -> {
            notifyData("CLEAR_COMMENT_INPUT");
            IESUIUtils.displayToast(getActivity(), R.string.kbl);
            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N) {
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");
            }
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            showDrawAdMoc();
        });

        commentViewModel.getPublishFail().observeForever(ex -> {

            ApiErrorHelper.handleException(getActivity(), ex);
        });
        commentViewModel.getDigFail().observeForever(ex -> {
            ApiErrorHelper.handleException(mContext, ex);
        });
        // The pair carries the comment first and a guest flag second. digg is true when the
        // comment was not already dug (getUserDigg not 1), so this action is a like. A null
        // comment gives false, which is reported as a cancel.
        commentViewModel.getPerDigItem().observeForever(it -> {

            boolean guestMode = it.second != null && (Boolean) it.second;
            boolean digg = it.first != null && ((ItemComment) it.first).getUserDigg() != 1;
            guestMocService.mocLikeCommentForItem(digg, guestMode ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN, getData(ICommentable.class), (ItemComment) it.first, mocRecorder);
            sendAdLikeEvent(digg);
        });

        // Guest-mode digs are always reported with the GUEST status; a null comment counts as a
        // cancel.
        commentViewModel.getPerDigItemGuestMode().observeForever(it -> {

            boolean digg = it != null && it.getUserDigg() != 1;
            guestMocService.mocLikeCommentForItem(digg, BaseGuestMocService.UserStatus.GUEST, getData(ICommentable.class), it, mocRecorder);
            sendAdLikeEvent(digg);
        });

        // Reports are ignored when the comment or its author is missing. Logged-out users get a
        // login prompt with report context in its extras instead of the report screen.
        commentViewModel.getReport().observeForever(it -> {
            if (it == null || it.getUser() == null) {
                return;
            }
            if (!userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("action_type", "comments_report");
                bundle.putString("v1_source", "video_comment");
                ILogin.LoginInfo info = ILogin.LoginInfo.builder(24)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                        .extraInfo(bundle)
                        .build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(),
                        null,
                        info);
            } else {

                ICommentable item = getData(ICommentable.class);
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("log_pb", getString("log_pb"));
                bundle.putString("request_id", getString("request_id"));

                // A comment with status 5 is reported as "hot" and any other as "normal"; log_pb
                // and request_id come from block data.
                ReportActivity.reportComment(
                        mContext,
                        item.getId(),
                        item.author().getId(),
                        it.getId(),
                        it.getUser().getId(),
                        it.getStatus() == 5 ? "hot" : "normal",
                        bundle
                );
            }
        });
        // A delete can drop the count below the conversion threshold, so the ad row is checked
        // again.
        commentViewModel.getDeleteSuccess().observeForever(it -> {

            IESUIUtils.displayToast(getActivity(), R.string.j5d);
            updateAdCommentItem();
        });
        commentViewModel.getDeleteException().observeForever(ex -> {

            ApiErrorHelper.handleException(getActivity(), ex);
        });
        // Each count change is stored in COMMENT_COUNT before the title is recomputed, because the
        // default title reads that key.
        commentViewModel.getCommentItemCount().observeForever(it -> {

            putData("COMMENT_COUNT", it);
            updateCommentLayoutTitle();
        });
        commentViewModel.getActDigOrUnDigSuccess().observeForever(it -> {

            putData("UPDATE_DIG_STATUS", it);
            noticeViewModel.publishDigEvent(it);
        });

        // Acts only when the list was opened for a specific comment. A null top comment shows a
        // toast, and a found one becomes the reply target only when reply-current is set and its
        // id matches.
        commentViewModel.getTopComment().observeForever(it -> {
            if( currentCommentId > 0) {
                 if (it == null) {
                     IESUIUtils.displayToast(getContext(), R.string.j0v);
                 } else if(getBoolean("key_detail_reply_current")) {
                            if(currentCommentId == it.getId()){
                                    commentViewModel.readyReplyComment(it);
                            }
                 }
            }
        });

        // Always clears the input first. A null target restores the default hint and hides all
        // panels. A target with a nickname builds the hint as the prefix string, a space, the
        // nickname and ": ", then forces the keyboard open.
        commentViewModel.getReadyToReplayComment().observeForever(it -> {
            notifyData("CLEAR_COMMENT_INPUT");
            if (it == null) {
                putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            } else {
                User user = it.getUser();
                if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                    putData("UPDATE_INPUT_HINT", ResourceUtils.getString(R.string.j1f) + " " + user.getNickName() + ": ");
                } else {
                    putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
                }
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE);
            }
        });
        // Opens the more-comments dialog for the clicked comment's id.
        commentViewModel.getClickMoreComment().observeForever(it -> {
            openCommentMore(it.getId());
        });

        commentViewModel.getCommentShowItem().observeForever(it -> {
            guestMocService.mocShowCommentForItem(it, getData(ICommentable.class), mocRecorder);
        });

        commentViewModel.getClickPic().observeForever(it -> {
            guestMocService.mocCommentPicClickInItem(it,
                    getData(ICommentable.class),
                    mocRecorder);
        });

    }

    /**
     * Adapter and dialog callback that publishes the updated comment's dig state to other blocks.
     */
    @Override
    public void onActDigOrUndigSuccess(ItemComment it) {
        putData("UPDATE_DIG_STATUS", it);
    }

    /**
     * Returns null for a null ad; otherwise a bare comment of type 6 carrying the ad, with no
     * other fields set.
     */
    private ItemComment createAdComment(SSAd ad) {
        if (ad == null) {
            return null;
        }
        ItemComment comment = new ItemComment();
        comment.setCommentType(6);
        comment.setAdInfo(ad);

        return comment;

    }

    /**
     * Only native ads from the current feed item get the like or like_cancel event, with show
     * position 6 in its common params.
     */
    private void sendAdLikeEvent(boolean isDigg) {
        FeedItem data = getData(FeedItem.class);
        SSAd ad = AdHelper.fromFeed(data);
        if (ad != null && AdHelper.isNativeAd(data)) {
            AdEventReporter3.onEvent(getContext(), "comment_ad", isDigg ? "like" : "like_cancel", ad.getId(), 0L, ad.buildEventCommonParams(6));
        }
    }

    /**
     * Does nothing without a commentable item or while a dialog is already open. The type is
     * "video" when the list was opened for a specific comment and "comment" otherwise, and non-ad
     * items send ad id 0 and an empty log extra.
     */
    private void openCommentMore(long commentId) {
        ICommentable t = getData(ICommentable.class);
        if (t != null && !commentMoreOpen) {
            notifyData("START_COMMENT_MORE_FRAGMENT");
            commentMoreOpen = true;
            String type = "comment";
            if (getLong("extra_current_comment_id") > 0) {
                type = "video";
            }
            FeedItem data = getData(FeedItem.class);
            SSAd ad = AdHelper.fromFeed(data);
            boolean isAd = AdHelper.isNativeAd(data) && ad != null;
            long adId = isAd ? ad.getId() : 0;
            String adLogExtra = isAd ? ad.getLogExtraByShowPosition(6) : "";
            boolean isReplyCurrent = getBoolean("key_detail_reply_current");

            // The close callback re-enables opening, restarts view timing, pushes the dialog's
            // reply count into the view model and republishes the last panel under
            // action_comment_show.
            MinorCommentMoreFragment.showDialog(getFragmentManager(), commentId, getLong("extra_current_comment_id"), t, t.getCommentPrompts(), c -> {
                  commentMoreOpen = false;
                  commentShowTime = System.currentTimeMillis();
                  commentAdapter.markStartTime(recyclerView);
                  commentViewModel.updateOriginReplyCount(c);
                  putData("action_comment_show", getData("LAST_PANEL"));
            }, mocRecorder.getRequestId(), type, mocRecorder.getV1source(), mocRecorder.getPage(), mocRecorder.getLogPb(), mocRecorder.getEnterFrom(), mocRecorder,
                    adId, adLogExtra, isReplyCurrent, this).setReplyRefreshListener(this);
            // The target id is dropped once the dialog is shown, so later openings use the
            // "comment" type and no target id.
            removeData("extra_current_comment_id");
        }
    }

    @Override
    public void onInsideReplyDeleted(long commentId, long replyId) {
        commentViewModel.updateOriginRevealReply(commentId, replyId);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        super.onCreateView(inflater, parent);
        return inflater.inflate(R.layout.c, parent, false);
    }
}
