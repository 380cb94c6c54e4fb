/*
 * Shows a dialog that shares a live room with one chat contact or group and sends it through the
 * IM service with an optional message. newInstance stores the ShareDataSource on the new instance
 * and puts only the source page in the arguments. onCreateView inflates and binds the layout,
 * takes IM from the graph, sets up the window and calls bindContent. bindContent closes the dialog
 * unless the share type is 1 and a room is present, then fills in the recipient, the room title,
 * the owner and a cover sized through VideoSizeCalculator. send uses the same share model and
 * recipient; after sending it calls the share model's friend callback and then the listener.
 */
package com.ss.android.ugc.live.at;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.share.params.ShareDataSource;
import com.ss.android.ugc.core.share.params.ShareParams;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.at.layout.VideoSizeCalculator;

public class ChatLiveShareDialog extends SafeDialogFragment {
    /**
     * Taken from the graph in onCreateView rather than injected; bindContent and send both need it
     * set first.
     */
    IM im;
    /**
     * Set only by newInstance, not restored from the arguments.
     */
    ShareDataSource shareModel;

    @BindView(R.layout.hnv)
    VHeadView mShareAvatar;

    @BindView(R.layout.bt3)
    TextView mNickname;

    @BindView(R.layout.ho0)
    TextView mVideoTitle;

    @BindView(R.layout.hny)
    HSImageView mVideoCover;

    @BindView(R.layout.hnu)
    VHeadView mAuthorAvatar;

    @BindView(R.layout.hnt)
    TextView mAuthor;

    @BindView(R.layout.hnz)
    EditText mInput;

    /**
     * Pixel sizes read from dimension resources when the views are bound, used as the target size
     * for avatar loads.
     */
    @BindDimen(R.drawable.mc)
    int shareAvatarSize;
    @BindDimen(R.drawable.c30)
    int authorAvatarSize;

    private AtUserModel atUser;
    private OnSendChatListener listener;

    @OnClick(2131493577)
    public void cancel() {
        KeyboardUtils.hideKeyboard(getActivity(), mInput.getWindowToken());
        dismiss();
    }

    private void bindContent() {
        if (shareModel == null) {
            dismiss();
            return;
        }
        // Only share type 1 is handled; any other type, or a missing room, closes the dialog.
        if (shareModel.getShareType() != 1) {
            dismiss();
            return;
        } else {
            if (shareModel.getRoom() == null) {
                dismiss();
                return;
            }
            atUser = shareModel.sendToPerson();
            Room room = shareModel.getRoom();

            // A missing recipient stops the views from being filled but, unlike the checks above,
            // leaves the dialog open.
            if (atUser == null) {
                return;
            }

            mNickname.setText(atUser.getNickname());
            if (atUser.isGroupSession()) {
                // A group avatar arrives asynchronously as JSON in the session info and is parsed
                // into an ImageModel; errors go to the no-op consumer.
                im.getGroupAvatar(atUser.getSessionInfo())
                        .subscribe(sessionInfo -> {
                            ImageModel avatar =
                                    (ImageModel)JsonUtils.parse(sessionInfo.getAvatar(), ImageModel.class);
                            FrescoImages.bindImage(mShareAvatar, avatar, shareAvatarSize, shareAvatarSize);
                        }, NoOpConsumer2.INSTANCE);

            } else {
                if (atUser.getAvatar() != null) {
                    FrescoImages.bindImage(mShareAvatar, atUser.getAvatar(), shareAvatarSize, shareAvatarSize);
                }
            }

            mVideoTitle.setText(room.getTitle());
            User user = room.getOwner();
            // The owner's name and avatar are filled only when the room has an owner.
            if (user != null) {
                mAuthor.setText(user.getNickName());
                FrescoImages.bindImage(mAuthorAvatar, user.getAvatarThumb(), authorAvatarSize, authorAvatarSize);
            }

            // Up to 1000 characters; going over shows a toast with the resource template filled
            // with "1000".
            mInput.setFilters(new InputFilter[]{
                    //限制长度
                    new MaxLengthInputFilter(1000, () -> {
                        String tip = TimeFormatUtils.format(getResources().getString(R.string.iwn), String.valueOf(1000));
                        IESUIUtils.displayToast(getContext(), tip);
                    })
            });

            // The bound, converted to pixels, that is passed with the cover size to
            // VideoSizeCalculator.
            int maxSize = ResourceUtils.dp2Px(192.0F);

            ImageModel image = shareModel.getShareCover();
            // A cover with a zero width or height is treated as a 100 dp square, so the calculator
            // gets nonzero sizes; this changes the shared ImageModel itself.
            if (image.getWidth() == 0 || image.getHeight() == 0) {
                image.setWidth(ResourceUtils.dp2Px(100.0F));
                image.setHeight(ResourceUtils.dp2Px(100.0F));
            }
            // The result holds the width at index 0 and the height at index 1.
            int[] destSize = VideoSizeCalculator.getRealWidthAndHeight(image.getWidth(), image.getHeight(), maxSize);
            int width = destSize[0];
            int height = destSize[1];

            // The view's layout params get the computed size before loading, so the image is
            // requested at exactly that size.
            ViewGroup.LayoutParams params = mVideoCover.getLayoutParams();
            params.width = width;
            params.height = height;
            mVideoCover.setLayoutParams(params);
            FrescoImages.bindImage(mVideoCover, image, width, height);


        }
    }


    @OnClick(2131493580)
    public void send() {
        // With no room a toast is shown and the dialog stays open, before the keyboard is touched.
        if (shareModel.getRoom() == null) {
            IESUIUtils.displayToast(getActivity(), R.string.iwz);
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity(), mInput.getWindowToken());
        // With no network a toast is shown after the keyboard is hidden, and the dialog stays
        // open.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            // An empty message is passed on as is; unlike the moment dialog, no default text is
            // put in.
            String message = mInput.getText().toString().trim();
            if (shareModel.getShareType() == 1) {
                // The recipient id goes as a string together with the group flag, so one call
                // covers both cases; other share types send nothing but still dismiss and run the
                // callbacks.
                im.sendLiveMessage(String.valueOf(atUser.getUserId()), atUser.isGroupSession(), shareModel.getRoom(), message, "");
            }

            dismiss();
            // The share model's callback runs first, then the dialog's own listener.
            if(shareModel.getSendToFriendCallback()!= null){
                shareModel.getSendToFriendCallback().sendMessage();
            }
            if (listener != null) {
                listener.onSendChat();
            }
        }
    }

    public void setListener(
            OnSendChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSendChatListener) {
            this.listener = (OnSendChatListener)context;
        }
    }

    /**
     * fromPage goes into the arguments, but shareParams is kept only in the field; bindContent
     * closes the dialog whenever that field is null.
     */
    public static ChatLiveShareDialog newInstance(ShareParams shareParams, String fromPage){
        ChatLiveShareDialog dialog = new ChatLiveShareDialog();
        Bundle args = new Bundle();
        args.putString("extra_at_chat_from_page", fromPage);
        dialog.shareModel = shareParams;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        inflater = ChatLiveShareInflater.createInflater(getContext());
        View view = inflater.inflate(R.layout.hg3, container, false);
        ButterKnife.bind(this, view);
        // IM must be set before bindContent, which may use it for a group avatar.
        this.im = GraphProvider.combinationGraph().provideIM();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close the dialog; it closes through send, cancel, the back key or
        // bindContent's checks.
        dialog.setCanceledOnTouchOutside(false);
        bindContent();
        return view;
    }
}
