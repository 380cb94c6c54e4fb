/*
 * Shows a full-screen dialog for writing a comment or a reply to a notice, built from a block
 * layout that holds a CommentInputBlock. newInstance packs media and comment fields into the
 * arguments. onCreateView builds the block manager, then initFromArguments rebuilds skeleton Media
 * and ItemComment objects for the CommentViewModel. observeEvents then wires the shared
 * dataCenter: drafts published by the input block go to handlePublishClick, and a publish or reply
 * success clears the input and dismisses the dialog. onCreate switches the host activity to
 * adjust-pan, and onDestroy puts the saved mode back.
 */
package com.ss.android.ugc.live.notice;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.FragmentBlockManager;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.model.CommentDraft;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import javax.inject.Inject;

public class CommentInputFragment extends InjectableDialog {

    /**
     * Filled by CommentInputFragmentMembersInjector; it must be set before onCreateView, because
     * initFromArguments hands it to ViewModelProviders.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    private CommentViewModel viewModel;
    private CommentMocRecorder mocRecorder;
    /**
     * The host activity's soft input mode, captured in onCreate; it stays 0 if the window
     * attributes were null at that point, and onDestroy writes it back either way.
     */
    private int softInputMode;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(softInputMode);
        }
        // Turns off the visible-hint flag that onCreateView turned on for the blocks.
        dataCenter.putData("FRAGMENT_USE_VISIBLE_HINT", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Full width and height make the dialog cover the screen instead of wrapping its
                // content; the window is updated only when both the dialog window and its
                // attributes exist.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
        StatusBarUtils.setLightStatusBar(getDialog(), getView().findViewById(R.id.etv));
        AdjustResizeAssist.assist(getDialog().getWindow().findViewById(android.R.id.content));
    }

    private void initFromArguments() {
        // The ViewModel is obtained before the arguments check, so viewModel is set once this
        // runs, even without arguments.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        Bundle args = getArguments();
        if (null != args) {
            int extra1 = args.getInt("notification_type", 0);
            viewModel.setNotificationType(extra1);

            long mediaId = args.getLong("media_id");
            long subMediaId = args.getLong("sub_id", 0);
            boolean allowComment = args.getBoolean("allow_comment");
            long authorId = args.getLong("author_id");
            // Only the id, the comment permission and the author id are known here, so a skeleton
            // Media is built and published to the blocks through dataCenter, which must already be
            // assigned.
            Media media = new Media();
            media.setId(mediaId);
            media.setAllowComment(allowComment);
            User user = new User();
            user.setId(authorId);
            media.setAuthor(user);
            dataCenter.putData(media);

            viewModel.setMediaId(mediaId);
            viewModel.setSubMediaId(subMediaId);
            viewModel.updateMediaInfo(media);

            long originCommentId = args.getLong("origin_comment_id");
            long commentId = args.getLong("comment_id");
            // The reply target is a stub holding just the id and an empty User; readyReplyComment
            // receives it even when comment_id is missing and reads as 0.
            ItemComment itemComment = new ItemComment();
            itemComment.setId(commentId);
            User commentUser = new User();
            itemComment.setUser(commentUser);
            viewModel.readyReplyComment(itemComment);
            // origin_comment_id carries the reply-to id from newInstance; 0 means a new top-level
            // comment, so only positive ids are passed on.
            if (originCommentId > 0) {
                viewModel.setOriginCommentId(originCommentId);
            }
        }
    }

    /**
     * Built in onCreateView; it carries data between this fragment and its blocks under string
     * keys such as CLEAR_COMMENT_INPUT.
     */
    BlockManager dataCenter;

    private void observeEvents() {
        Bundle args = getArguments();
        if (null != args) {
            long originCommentId = args.getLong("origin_comment_id");
            dataCenter.notifyData("CLEAR_COMMENT_INPUT");
            if (originCommentId == 0) {
                // 新开评论
                dataCenter.putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
            } else {
                String name = args.getString("author_name");
                if(!TextUtils.isEmpty(name)){
                    // Reply hint: an author_name of "Ann" gives the j1f string, a space, then
                    // "Ann: ". An empty or missing name falls back to the default hint.
                    dataCenter.putData("UPDATE_INPUT_HINT", ResourceUtils.getString(R.string.j1f) + " " + name + ": ");
                }else {
                    dataCenter.putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
                }
            }
            // Asks the input block to open the keyboard as soon as the dialog appears.
            dataCenter.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
            // Each draft the input block publishes goes to the ViewModel together with the
            // recorder's scene and backtrace; mocRecorder is set in onCreateView before this runs.
            dataCenter.getObservableNotNull("publish_comment", CommentDraft.class)
                .subscribe(draft -> {
                    viewModel.handlePublishClick(getActivity(), draft.getContent()
                        , draft.getExtraStructList(), draft.isLocal(), mocRecorder.getScene(), mocRecorder.getActionBacktrace(), draft.getImagePaths(), draft.isGif(), draft.getAudioId(), draft.getImgDataList());
                });

            // Posting null resets the value, and the null check skips that reset when it is
            // delivered, so one success gives one toast, one input clear and one dismiss.
            viewModel.getPublishSuccess().observeForever(itemComment -> {
                if (itemComment != null) {
                    IESUIUtils.displayToast(getActivity(), R.string.j1c);
                    viewModel.getPublishSuccess().postValue(null);
                    dataCenter.notifyData("CLEAR_COMMENT_INPUT");
                    dataCenter.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
                    dismiss();
                }
            });

            // Same flow for a finished reply, with its own toast string.
            viewModel.getReplayItem().observeForever(comment -> {
                if (comment != null) {
                    IESUIUtils.displayToast(getActivity(), R.string.kbl);
                    viewModel.getReplayItem().postValue(null);
                    dataCenter.notifyData("CLEAR_COMMENT_INPUT");
                    dataCenter.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
                    dismiss();
                }
            });

            // On failure the error goes to ApiErrorHelper and the dialog stays open.
            viewModel.getPublishFail().observeForever(exception -> {
                ApiErrorHelper.handleException(getActivity(), exception);
            });
        }


    }

    final void onCloseClicked(View view) {
        dismiss();
    }

    private String getStringArgument(String key){
        Bundle bundle = getArguments();
        // Returns "" only when there are no arguments at all; a key missing from an existing
        // bundle gives null.
        return bundle != null? bundle.getString(key) : "";
    }

    private boolean getBooleanArgument(String key){
        Bundle bundle = getArguments();
        return bundle != null? bundle.getBoolean(key, false) : false;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The no-title feature must be requested before super.onActivityCreated sets the dialog's
        // content, since Android rejects requestFeature once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.mgu);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // remember the activity's mode so onDestroy can restore it
            if (getActivity().getWindow().getAttributes() != null) {
                softInputMode = getActivity().getWindow().getAttributes().softInputMode;
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public static CommentInputFragment newInstance(String source, Media media, ItemComment comment) {
        // Uses notification type 0 and no flash comment; like the full overload, it returns null
        // when media or comment is null.
        return newInstance(source, media, comment, 0, false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The recorder is built first because CommentInputBlock below takes it and the publish
        // handler reads its scene; the fixed strings and flags fill its other fields.
        mocRecorder = new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "message", getStringArgument("enter_from"), "comment", getStringArgument("v1_source"), getStringArgument("request_id"), getStringArgument("log_pb"), "feed", "", false, getBooleanArgument("is_flash_comment"));
        dataCenter = new FragmentBlockManager(this);
        View view = dataCenter.build(R.layout.hmp);
        view.findViewById(R.id.f9y).setOnClickListener(new CommentInputClickListener(this));
        dataCenter.findBlockGroupById(R.id.f9x).addBlock(new CommentInputBlock(mocRecorder, 3));
        // Order matters: initFromArguments needs dataCenter and sets viewModel, which
        // observeEvents then uses.
        initFromArguments();
        observeEvents();
        dataCenter.putData("FRAGMENT_USE_VISIBLE_HINT", true);
        return view;
    }


    public static CommentInputFragment newInstance(String source, Media media, ItemComment comment, int notificationType, boolean isFlashComment) {
        CommentInputFragment f = null;
        // A null media or comment yields a null fragment, so callers have to check the result.
        if (null != media && null != comment) {
            f = new CommentInputFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);

            bundle.putLong("media_id", media.getId());
            bundle.putLong("sub_id", media.getLocalId());
            bundle.putBoolean("allow_comment", media.isAllowComment());
            // A missing author or comment user becomes id 0 or an empty name instead of failing.
            bundle.putLong("author_id", media.getAuthor() != null ? media.getAuthor().getId() : 0);
            //comment
            bundle.putLong("origin_comment_id", comment.getReplyToCommentId());
            bundle.putLong("comment_id", comment.getId());
            bundle.putString("author_name", comment.getUser() != null ? comment.getUser().getNickName() : "");
            //通知
            bundle.putInt("notification_type", notificationType);
            bundle.putBoolean("is_flash_comment", isFlashComment);
            f.setArguments(bundle);
        }

        return f;
    }

}
