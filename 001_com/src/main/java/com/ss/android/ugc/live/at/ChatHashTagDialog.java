/*
 * Shows a dialog that shares a moment with one chat contact or group. The moment has a title,
 * cover, member and item counts and a description, and the dialog sends it as an invite message
 * through the injected IM service. newInstance packs the moment and the recipient into the
 * fragment arguments. onCreateView inflates and binds the layout, sets up the window, then calls
 * bindContent, which reads the arguments back into fields and fills the views. send builds a
 * Circle from those same fields, so it relies on bindContent having run first; cancel only hides
 * the keyboard and closes.
 */
package com.ss.android.ugc.live.at;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.community.analytics.CountFormatter;

import javax.inject.Inject;

public class ChatHashTagDialog extends SafeDialogFragment implements Injectable {
    @BindView(2131495874)
    HSImageView momentAvatarIv;
    @BindView(R.layout.hnv)
    VHeadView shareAvatar;
    @BindView(R.layout.bt3)
    TextView nicknameTv;
    @BindView(2131495891)
    TextView momentNameTv;
    @BindView(2131495875)
    TextView momentCountInfo;
    @BindView(2131495877)
    TextView momentDescTv;
    @BindView(R.layout.hnz)
    EditText inputEt;

    /**
     * Recipient of the share, read from the arguments in bindContent; send uses it to choose
     * between the group path and the single-user path.
     */
    private AtUserModel atUser;
    private String momentTitle;
    private long momentId;
    private int memberCount;
    private String momentDesc;
    private ImageModel momentAvatar;
    private long itemCount;
    /**
     * Called after a successful send; whichever of setListener or onAttach runs last decides which
     * listener is kept.
     */
    private OnSendChatListener listener;

    /**
     * Filled by dependency injection; used both to load a group avatar and to send the invite.
     */
    @Inject
    IM im;

    @OnClick(2131493577)
    public void cancel() {
        // The keyboard is hidden before dismiss, while inputEt still has a window token.
        KeyboardUtils.hideKeyboard(getActivity(), inputEt.getWindowToken());
        dismiss();
    }

    private void bindContent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            atUser = arguments.getParcelable("at_user_model");
            // Missing strings default to empty and missing numbers to 0, so the views show blank
            // text and "0" counts instead of failing.
            momentTitle = arguments.getString("moment_title", "");
            momentAvatar = arguments.getParcelable("moment_avatar");
            itemCount = arguments.getLong("item_count", 0);
            memberCount = arguments.getInt("member_count", 0);
            momentDesc =arguments.getString("moment_desc", "");
            momentId = arguments.getLong("moment_id", 0);

            // Without a recipient nothing can be shown or sent, so the dialog closes before any
            // view is filled.
            if (atUser == null) {
                dismiss();
                return;
            }
            if (atUser.isGroupSession()) {
                // For a group the avatar is fetched asynchronously; its avatar field holds JSON
                // that is parsed into an ImageModel before loading, and errors go to the no-op
                // consumer.
                im.getGroupAvatar(atUser.getSessionInfo())
                    .subscribe(sessionInfo -> {
                        ImageModel avatar =
                            (ImageModel)JsonUtils.parse(sessionInfo.getAvatar(), ImageModel.class);
                        FrescoImages.load(avatar).bmp565(true).into(shareAvatar);
                    }, NoOpConsumer.instance);
            } else {
                // A single user with no avatar leaves the avatar view as laid out.
                if (atUser.getAvatar() != null) {
                    FrescoImages.load(atUser.getAvatar()).bmp565(true).into(shareAvatar);
                }
            }
            nicknameTv.setText(atUser.getNickname());
            FrescoImages.load(momentAvatar).bmp565(true).into(momentAvatarIv);
            momentNameTv.setText(momentTitle);
            // Both counts go through CountFormatter with "0" as the fallback text and are placed
            // into one formatted resource string.
            String countString =
                ResourceUtils.getString(R.string.jgl, CountFormatter.getDisplayCount(memberCount, "0"), CountFormatter
                    .getDisplayCount(itemCount, "0"));

            momentCountInfo.setText(countString);
            momentDescTv.setText(momentDesc);

            // The message box accepts at most 10 characters; going over shows a toast whose text
            // is the resource template filled with "10".
            inputEt.setFilters(new InputFilter[]{
                //限制长度
                new MaxLengthInputFilter(10, () -> {
                    String tip = TimeFormatUtils.format(getResources().getString(R.string.iwn), String.valueOf(10));
                    IESUIUtils.displayToast(getContext(), tip);
                })
            });
        }

    }


    @OnClick(2131493580)
    public void send() {
        KeyboardUtils.hideKeyboard(getActivity(), inputEt.getWindowToken());

        // With no network a toast is shown and the dialog stays open, so the user can try again.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }

        // The Circle is rebuilt from the fields bindContent read, with the description used as its
        // bulletin and the moment avatar as its background image.
        Circle sharedCircle = new Circle();
        sharedCircle.setTitle(momentTitle);
        sharedCircle.setId(momentId);
        sharedCircle.setItemCount(itemCount);
        sharedCircle.setMemberCount(memberCount);
        sharedCircle.setBulletin(momentDesc);
        sharedCircle.setBackgroundImage(momentAvatar);

        // Input that is empty or only whitespace is replaced by a default resource string, so the
        // invite always carries text.
        String message = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.ju2);
        }
        if (atUser.isGroupSession()) {
            // Group sends pass the session id, as a string, in both of the first two parameters.
            im.sendMomentInviteMessageToGroup(String.valueOf(atUser.getSessionInfo().getSessionId()), String.valueOf(atUser.getSessionInfo().getSessionId()), sharedCircle, message, "moment_share");
        } else {
            im.sendMomentInviteMessage(atUser.getUserId(), sharedCircle, message, "moment_share");
        }

        // The listener is called after dismiss, and only on the path that actually sends.
        dismiss();
        if (listener != null) {
            listener.onSendChat();
        }
    }

    public void setListener(
        OnSendChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements OnSendChatListener becomes the listener, replacing one set
        // earlier through setListener.
        if (context instanceof OnSendChatListener) {
            this.listener = (OnSendChatListener)context;
        }
    }

    /**
     * Stores every value in the arguments Bundle under the keys bindContent reads; the keys here
     * and there must stay in step.
     */
    public static ChatHashTagDialog newInstance(
        AtUserModel atUser,
        long id,
        String title,
        ImageModel avatar,
        long itemCount,
        int memberCount,
        String desc
    ) {
        ChatHashTagDialog chatHashTagDialog = new ChatHashTagDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("at_user_model", atUser);
        arguments.putLong("moment_id", id);
        arguments.putString("moment_title", title);
        arguments.putParcelable("moment_avatar", avatar);
        arguments.putLong("item_count", itemCount);
        arguments.putInt("member_count", memberCount);
        arguments.putString("moment_desc", desc);
        chatHashTagDialog.setArguments(arguments);
        return chatHashTagDialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // The inflater passed in is replaced by one from ChatHashTagInflater for this context.
        inflater = ChatHashTagInflater.createInflater(getContext());
        View view = inflater.inflate(R.layout.hgd, container, false);
        // Views must be bound before bindContent, which writes into them.
        ButterKnife.bind(this, view);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width and content height; the soft input pans the window and starts hidden.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside do not close the dialog, so send, cancel and the back key are the ways
        // out.
        dialog.setCanceledOnTouchOutside(false);
        bindContent();
        return view;
    }
}
