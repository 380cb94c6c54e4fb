/*
 * Shows a full-screen comment dialog that needs no media or comment data, only a source and a
 * notification type. onCreateView builds the block layout with a CommentInputBlock,
 * initFromArguments prepares the CommentViewModel with an empty reply target, and observeEvents
 * routes the drafts published through dataCenter to handlePublishClick. A publish or reply success
 * clears the input and dismisses the dialog. onCreate switches the host activity to adjust-pan,
 * and onDestroy restores the saved mode.
 */
package com.ss.android.ugc.live.notice;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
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
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.model.CommentDraft;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import javax.inject.Inject;

public class SimpleCommentInputFragment extends InjectableDialog {
    /**
     * Shared by newInstance and initFromArguments, so the writer and the reader use the same key.
     */
    private static final String EXTRA_COMMENT_NOTIFICATION_TYPE = "notification_type";

    @Inject ViewModelProvider.Factory viewModelFactory;
    private CommentViewModel viewModel;
    private CommentMocRecorder mocRecorder;
    /**
     * Captured in onCreate and restored in onDestroy; it stays 0 if the host's window attributes
     * were null.
     */
    private int softInputMode;

    private void initFromArguments() {
        // Obtained before the arguments check, so observeEvents can rely on viewModel once
        // onCreateView has run.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        Bundle args = getArguments();
        if (null != args) {
            int extra1 = args.getInt(EXTRA_COMMENT_NOTIFICATION_TYPE, 0);
            viewModel.setNotificationType(extra1);
            // The reply target has no id and an empty User, and no media is set on the ViewModel
            // or in dataCenter here.
            ItemComment itemComment = new ItemComment();
            User commentUser = new User();
            itemComment.setUser(commentUser);
            viewModel.readyReplyComment(itemComment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(softInputMode);
        }
        // Turns off the visible-hint flag that onCreateView turned on.
        dataCenter.putData("FRAGMENT_USE_VISIBLE_HINT", false);
    }

    /**
     * Built in onCreateView; it passes keyed data between this fragment and its blocks.
     */
    BlockManager dataCenter;

    private void observeEvents() {
        Bundle args = getArguments();
        if (null != args) {

            dataCenter.notifyData("CLEAR_COMMENT_INPUT");
            // The hint is always the default one, because there is no author to reply to.
            dataCenter.putData("UPDATE_INPUT_HINT",CommentGuideHelper.getCommentInputHint());
            dataCenter.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
            // Drafts from the input block go to the ViewModel together with mocRecorder's scene
            // and backtrace.
            dataCenter.getObservableNotNull("publish_comment", CommentDraft.class)
                    .subscribe(draft -> {
                        viewModel.handlePublishClick(getActivity(), draft.getContent(), draft.getExtraStructList(), draft.isLocal(), mocRecorder.getScene(), mocRecorder.getActionBacktrace(), draft.getImagePaths(), draft.isGif(), draft.getAudioId(), draft.getImgDataList());
                    });

            // Posting null resets the value; the null check skips that reset on delivery, so each
            // success gives one toast and one dismiss.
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

            // Errors go to ApiErrorHelper and the dialog stays open.
            viewModel.getPublishFail().observeForever(exception -> {
                ApiErrorHelper.handleException(getActivity(), exception);
            });
        }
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
                // Full width and height make the dialog cover the screen; the window is only
                // touched when the dialog window and its attributes exist.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
        StatusBarUtils.setLightStatusBar(getDialog(), getView().findViewById(R.id.etv));
        AdjustResizeAssist.assist(getDialog().getWindow().findViewById(android.R.id.content));
    }

    final void onCloseClicked(View view) {
        dismiss();
    }

    private String getStringArgument(String key){
        Bundle bundle = getArguments();
        // Returns "" only without a bundle; keys that newInstance never sets, such as enter_from,
        // come back null.
        return bundle != null? bundle.getString(key) : "";
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The no-title request has to come before super.onActivityCreated sets the dialog content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.mgu);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // remember the activity's mode so onDestroy can restore it
            if (getActivity().getWindow().getAttributes() != null) {
                softInputMode = getActivity().getWindow().getAttributes().softInputMode;
            }
            // Pan mode lasts while the dialog lives.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public static SimpleCommentInputFragment newInstance(String source, int notificationType) {
        // Unlike CommentInputFragment.newInstance, this always returns a fragment; only the source
        // and the notification type are stored.
        SimpleCommentInputFragment f = new SimpleCommentInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        //通知
        bundle.putInt(EXTRA_COMMENT_NOTIFICATION_TYPE, notificationType);
        f.setArguments(bundle);
        return f;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This shorter recorder constructor takes no flash-comment flag; the recorder must exist
        // before the block and the publish handler use it.
        mocRecorder = new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "message", getStringArgument("enter_from"), "comment", getStringArgument("v1_source"), getStringArgument("request_id"), getStringArgument("log_pb"), "feed");
        dataCenter = new FragmentBlockManager(this);
        View view = dataCenter.build(R.layout.hmp);
        view.findViewById(R.id.f9y).setOnClickListener(new SimpleCommentInputClickListener(this));
        dataCenter.findBlockGroupById(R.id.f9x).addBlock(new CommentInputBlock(mocRecorder, 3));

        // initFromArguments sets viewModel and must run before observeEvents, which uses it.
        initFromArguments();
        observeEvents();
        dataCenter.putData("FRAGMENT_USE_VISIBLE_HINT", true);
        return view;
    }


}
