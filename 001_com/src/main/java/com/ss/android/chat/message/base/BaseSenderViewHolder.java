/*
 * Base for chat rows that show a message the current user sent. The constructor binds the views,
 * inflates the subclass layout into the container, wires a long press to the options dialog and
 * wires a tap on the send-state view to the resend flow. bind stores the message and session,
 * shows the timestamp, draws the current user's avatar and shows the send state. It then reports
 * that state to quality statistics, calls bindContent and fills the name label. Resending a failed
 * message deletes it and sends a fresh copy through ChatMessageViewModule, with the send call
 * chosen by view type.
 */
package com.ss.android.chat.message.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.image.MessageOptionsDialog;
import com.ss.android.chat.message.util.ChatTimeUtils;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.chat.model.ImageMessage;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.model.MessageGroupShareData;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.chat.model.Message2;
import com.ss.android.chat.model.MomentData;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.chat.session.ChatConstants;
import com.ss.android.chat.session.data.ChatGroupUtilKt;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.widget.MsgSendStateView;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;
import com.tt.android.qualitystat.constants.IUserScene;

import java.io.File;

public abstract class BaseSenderViewHolder extends ChatBaseViewHolder {
    @BindView(R.layout.hj7)
    TextView mTime;
    @BindView(R.layout.hg7)
    protected TextView mName;
    @BindView(R.layout.hj5)
    protected VHeadView mAvatar;
    /**
     * Shows the sending or error state; a click on it starts the resend flow through
     * SenderClickListener.
     */
    @BindView(R.layout.hj6)
    MsgSendStateView mState;
    @BindView(R.layout.bqc)
    FrameLayout mContainer;
    protected ChatMessageViewModule viewModule;
    private View contentView;
    /**
     * Latest bound message and session; the click callbacks and the private helpers read them
     * after bind.
     */
    protected IChatMessage message;
    protected ChatSessionDetail session;
    @BindDimen(R.drawable.kd)
    int mAvatarSize;

    /**
     * In a group the label shows the current user's nickname, with an icon at its end and 4 dp
     * padding when isMyGroup holds. With no current user the label is made visible, but its text
     * and icon are left as they were. Outside groups the label is hidden.
     */
    private void bindSenderName() {
        if (ChatGroupUtilKt.isGroup(session)) {
            mName.setVisibility(View.VISIBLE);
            IUser u = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
            if (u != null) {
                mName.setText(u.getNickName());
                if (ChatGroupUtilKt.isMyGroup(session)) {
                    mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xw, 0);
                    mName.setCompoundDrawablePadding(ResourceUtils.dp2Px(4.0F));
                } else {
                    mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } else {
            mName.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from a tap on mState through SenderClickListener and ClickLancetHelper; it uses the
     * message field as of that tap.
     */
    final void onRetryClick(View view) {
        showResendDialog(message);
    }

    // Offers to resend a failed message (status 2) by deleting it and sending it again by view type.
    private void showResendDialog(IChatMessage message) {
        // Any other status makes the tap do nothing, so only rows in the error state open the
        // dialog.
        if (message.getStatus() != 2) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setTitle(itemView.getResources().getString(R.string.iwq));
        // The lambda keeps the message passed in, so a later rebind of this row does not change
        // what is resent. The old message is deleted first, then a new one is sent to the same
        // session; view types outside the cases below are deleted and not sent again.
        builder.setPositiveButton(R.string.iwp, (dialog, which) -> {
            viewModule.deleteMessage(message);
            switch (message.getViewType()) {
                case 0: {
                    viewModule.sendTextMessage(message.getSessionId(), message.getContent(), "talkpage");
                    break;
                }
                case 3: {
                    // Cases that cast asData assume the payload matches the view type; a mismatch
                    // throws ClassCastException.
                    MediaData data = (MediaData) message.getMessageData().asData();
                    viewModule.sendMediaMessage(message.getSessionId(), data, "talkpage");
                    break;
                }
                case 5: {
                    // Image resend takes the local path and size from an encrypted or plain image
                    // message; for any other payload the path stays empty and the size comes from
                    // a fresh ImageModel.
                    String floatingGifPath = "";
                    ImageModel imageModel = new ImageModel();
                    Message2 messageData = message.getMessageData();
                    if (messageData instanceof EncryptedImageMessage) {
                        floatingGifPath = ((EncryptedImageMessage) messageData).getLocalPath();
                        imageModel = ((EncryptedImageMessage) messageData).getImageModel();
                    } else if (messageData instanceof ImageMessage) {
                        floatingGifPath = ((ImageMessage) messageData).getLocalPath();
                        imageModel = ((ImageMessage) messageData).toChatImageData().getImageModel();
                    }
                    viewModule.sendImageMessage(message.getSessionId(), floatingGifPath, imageModel.getWidth(), imageModel.getHeight(), "talkpage");
                    File localImage = new File(floatingGifPath);
                    // The send is issued before this check, so a missing local file, including an
                    // empty path, still sends and only adds a toast.
                    if (!localImage.exists()) {
                        IESUIUtils.displayToast(itemView.getContext(), R.string.iwg);
                    }
                    break;
                }
                case 8: {
                    viewModule.sendHashTagMessage(message.getSessionId(), (HashTagSchemaData) message.getMessageData().asData(), "talkpage");
                    break;
                }
                case 10:
                    viewModule.sendLiveMessage(message.getSessionId(), (LiveTagData) message.getMessageData().asData(), "talkpage");
                    break;
                case 12:
                    viewModule.sendMomentMessage(message.getSessionId(), (MomentData) message.getMessageData().asData(), "talkpage");
                    break;
                case 14:
                    viewModule.sendMomentInviteMessage(message.getSessionId(), (MomentInviteData) message.getMessageData().asData(), "talkpage");
                    break;
                // Profile, hashtag and H5 shares go through sendCustomMessage with their IMType
                // and the whole message data, not a cast payload.
                case 29:
                    viewModule.sendCustomMessage(message.getSessionId(), ChatConstants.IMType.C_PROFILE_SHARE.getType(), message.getMessageData());
                    break;
                case 27:
                    viewModule.sendCustomMessage(message.getSessionId(), ChatConstants.IMType.C_NEW_HASH_TAG_SHARE.getType(), message.getMessageData());
                    break;
                case 23:
                    viewModule.sendShareGroupMessage(message.getSessionId(), (MessageGroupShareData) message.getMessageData().asData(), "talkpage");
                    break;
                case 31:
                    viewModule.sendMiniAppMessage(message.getSessionId(), (MiniAppData) message.getMessageData().asData(), "talkpage");
                        break;
                case 25:
                    viewModule.sendCustomMessage(message.getSessionId(), ChatConstants.IMType.C_H5_SHARE.getType(), message.getMessageData());
                    break;
                default: {
                    break;
                }
            }
        });
        // The negative button has no listener, so it only dismisses the dialog.
        builder.setNegativeButton(R.string.iux, null);
        builder.create().show();
    }

    // Reports the send state (0 sending, 1 sent, 2 failed) to the quality statistics.
    private void reportSendState(IChatMessage message) {
        if (message == null) return;
        IUserScene scene;
        // Group chats report under the group message scene; all other chats report under the
        // notice message scene.
        if (ChatGroupUtilKt.isGroup(session)) {
            scene = HotsoonUserScene.Group.Message;
        } else {
            scene = HotsoonUserScene.Notice.Message;
        }
        // Runs on every bind, so each rebind reports the status again; a message bound twice while
        // sending calls onEventStart twice. Status 2 passes true as the third argument when no
        // network is available, and statuses outside 0, 1 and 2 are not reported.
        switch (message.getStatus()) {
            case 1:
                UserStat.onEventEnd(scene);
                break;
            case 2:
                UserStat.onEventEndWithError(scene, "Reaction",
                        !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "");
                break;
            case 0:
                UserStat.onEventStart(scene);
                break;
            default:
                break;
        }
    }

    public BaseSenderViewHolder(View itemView, ChatMessageViewModule viewModule) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.viewModule = viewModule;
        LayoutInflater inflater = SenderInflaterProvider.inflaterFor(itemView.getContext());
        // Must follow ButterKnife.bind, which sets mContainer. With attachToRoot true the returned
        // view is mContainer, and that is what bindContent receives; getLayoutId runs before
        // subclass fields are set.
        contentView = inflater.inflate(getLayoutId(), mContainer, true);
        // Reads the message field when pressed, so it uses the latest bind, and null before the
        // first.
        contentView.setOnLongClickListener(v -> {
            showOptions(message);
            return true;
        });
        mState.setOnClickListener(new SenderClickListener(this));
    }

    protected abstract void bindContent(View contentView, IChatMessage message);

    protected abstract int getLayoutId();

    @Override
    public void bind(IChatMessage message, ChatSessionDetail session, boolean showTime) {
        // Only a null message is rejected here; a null session is stored and passed on to the
        // group checks.
        if (message == null) {
            return;
        }
        this.message = message;
        this.session = session;
        if (showTime) {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(ChatTimeUtils.getMessageTime(message.getCreateTime(), isTwentyFourHour));
        } else {
            mTime.setVisibility(View.GONE);
        }
        // The avatar is always the current user's thumbnail and is not read from the message; with
        // no current user it stays as before.
        IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        if (user != null) {
            FrescoImages.bindAvatar(mAvatar, user.getAvatarThumb(), mAvatarSize, mAvatarSize);
        }
        // Status 1 makes the view INVISIBLE so it keeps its space. Statuses other than 0, 1 and 2
        // leave the view in its previous state, which on a recycled row may belong to another
        // message.
        switch (message.getStatus()) {
            case 2:
                mState.setVisibility(View.VISIBLE);
                mState.showError();
                break;
            case 0:
                mState.setVisibility(View.VISIBLE);
                mState.showSending();
                break;
            case 1:
                mState.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Reporting and content binding come after the status display, and bindContent sees the
        // stored message.
        reportSendState(message);
        bindContent(contentView, this.message);
        bindSenderName();
    }

    protected void showOptions(IChatMessage message) {
        // Passes true here where the receiver holder passes false.
        MessageOptionsDialog.showOptionsDialog(itemView.getContext(), message, viewModule, true);
    }
}
