/*
 * Base for chat rows that show a message from another participant. The constructor binds the
 * shared views, inflates the subclass layout from getLayoutId into the container and wires a long
 * press to the options dialog. bind stores the message and session, sets or hides the timestamp,
 * then calls the subclass's bindContent and starts an asynchronous load of the sender's name and
 * avatar. Tapping the avatar opens the sender's profile and logs the visit, but only for messages
 * from a user.
 */
package com.ss.android.chat.message.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.image.MessageOptionsDialog;
import com.ss.android.chat.message.util.ChatTimeUtils;
import com.ss.android.chat.message.ChatMessageUtilsKt;
import com.ss.android.chat.session.data.ChatGroupUtilKt;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.VHeadView;

import io.reactivex.functions.Consumer;

public abstract class BaseReceiverViewHolder extends ChatBaseViewHolder {

    @BindView(R.layout.bq4)
    protected TextView mTime;
    @BindView(R.layout.hhf)
    protected VHeadView mAvatar;
    @BindView(R.layout.hg7)
    protected TextView mName;
    @BindView(R.layout.hhg)
    FrameLayout mContainer;
    protected ChatMessageViewModule viewModule;
    @BindDimen(R.drawable.kd)
    int mAvatarSize;
    private View contentView;
    protected ImChatUserService chatSender;
    /**
     * Message and session from the latest bind; both stay null until then, and the long-press,
     * avatar-tap and subscription callbacks read them later.
     */
    protected IChatMessage message;
    protected ChatSessionDetail session;

    /**
     * Fills the subclass layout for one message; bind calls it only after message and session are
     * stored.
     */
    protected abstract void bindContent(View contentView, IChatMessage item);

    // Loads the sender's name and avatar; errors are ignored.
    protected void bindConversationInfo() {
        // The Disposable from subscribe is handed to register; because the error consumer does
        // nothing, a failed lookup leaves the name and avatar showing whatever the row had before.
        register(chatSender
                .getConversationInfo(message)
                .subscribe(new Consumer<ConversationInfo>() {
                    @Override
                    public void accept(ConversationInfo conversationInfo) {
                        // In a group the name is shown, with an icon drawable at its end and 4 dp
                        // padding when isFromOwner holds; in a one-to-one chat the label is
                        // hidden.
                        if (ChatGroupUtilKt.isGroup(session)) {
                            mName.setVisibility(View.VISIBLE);
                            mName.setText(conversationInfo.getName());
                            if (ChatGroupUtilKt.isFromOwner(session, message)) {
                                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xw, 0);
                                mName.setCompoundDrawablePadding(ResourceUtils.dp2Px(4.0F));
                            } else {
                                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        } else {
                            mName.setVisibility(View.GONE);
                        }
                        // The avatar arrives as a JSON string and is parsed into an ImageModel
                        // before it is drawn at mAvatarSize by mAvatarSize.
                        FrescoImages.bindAvatar(mAvatar, JsonUtils.parseObject(conversationInfo.getAvatar(), ImageModel.class), mAvatarSize, mAvatarSize);
                    }
                }, EmptyConsumer.INSTANCE));
    }

    @OnClick(R.id.g5e)
    public void goProfile() {
        // Only messages that isFromUser accepts lead to a profile; taps on other avatars do
        // nothing. This runs from the debounced avatar click listener set up by the binding class.
        if (ChatMessageUtilsKt.isFromUser(message)) {
            long uid = message.getFromUserId();
            SmartRouter.buildRoute(itemView.getContext(), "//profile")
                    .withParam("user_id", uid)
                    .withParam("source", "letter")
                    .withParam("enter_from", "talkpage")
                    .withParam("new_event_v3_flag", true)
                    .open();
            // Two analytics records follow the navigation, a v3 click event and a legacy event,
            // both carrying the same user id.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "letter_page")
                    .putModule("letter")
                    .putUserId(uid)
                    .put("_staging_flag", "1").submit("enter_profile");
            com.ss.android.ugc.core.analytics.EventLogger.onEvent(itemView.getContext(), "other_profile", "talkpage", uid, -1L);
        }
    }

    public BaseReceiverViewHolder(View itemView, ChatMessageViewModule viewModule, ImChatUserService chatSender) {
        super(itemView);
        // Must run before inflating, because mContainer is only set once the binding has found the
        // views.
        ButterKnife.bind(this, itemView);
        this.chatSender = chatSender;
        this.viewModule = viewModule;
        LayoutInflater inflater = ReceiverInflaterProvider.inflaterFor(itemView.getContext());
        // With attachToRoot true, inflate returns mContainer itself, so contentView is the
        // container now wrapping the subclass layout. getLayoutId runs during construction, before
        // subclass fields are initialised, so implementations must return a constant.
        contentView = inflater.inflate(getLayoutId(), mContainer, true);
        // The listener reads the message field when pressed, so it acts on the most recent bind,
        // and on null before the first one.
        contentView.setOnLongClickListener(v -> {
            showOptions(message);
            return true;
        });
    }

    protected abstract int getLayoutId();

    @Override
    public void bind(IChatMessage message, ChatSessionDetail session, boolean showTime) {
        // A null message or session returns early and leaves the row showing its previous content.
        if (message == null || session == null) {
            return;
        }
        // Stored before bindContent and bindConversationInfo, which both read these fields.
        this.message = message;
        this.session = session;
        if (showTime) {
            mTime.setVisibility(View.VISIBLE);
            // Formatting follows isTwentyFourHour as last set through setIs24Hour.
            mTime.setText(ChatTimeUtils.getMessageTime(message.getCreateTime(), isTwentyFourHour));
        } else {
            mTime.setVisibility(View.GONE);
        }
        bindContent(contentView, this.message);
        bindConversationInfo();
    }

    protected void showOptions(IChatMessage message) {
        // Passes false here where the sender holder passes true.
        MessageOptionsDialog.showOptionsDialog(itemView.getContext(), message, viewModule, false);
    }
}
