/*
 * A dialog that shares a chat group with one user, together with an optional message. newInstance
 * stores the user model in the arguments and takes the IM service from the dependency graph.
 * onCreateView inflates and binds the layout and sets up the window. bindData then reads the
 * arguments, fills the header views, loads the group avatar asynchronously and caps the message
 * input. send hides the keyboard and logs the click. If the network is up, it passes the user id,
 * session id, group and trimmed text to the IM service, then dismisses and notifies the listener.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.model.AtUserModel;

public class ChatGroupShareDialog extends SafeDialogFragment {

    /**
     * Hides the keyboard using the input field's window token, logs "cancel", then dismisses
     * without sending anything.
     */
    @OnClick({2131493577})
    public void cancel() {
        KeyboardUtils.hideKeyboard(getActivity(), inputEt.getWindowToken());
        trackClick("cancel");
        dismiss();
    }

    @OnClick({2131493580})
    public void send() {
        KeyboardUtils.hideKeyboard(getActivity(), inputEt.getWindowToken());
        trackClick("send");
        // With no network, only a toast is shown and the dialog stays open. With a network but no
        // group item, nothing happens at all.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else if (this.groupItem != null) {
            String msg = this.inputEt.getText().toString().trim();
            // The message is trimmed, so input made only of spaces is sent as an empty string. The
            // last argument passed here is always an empty string.
            this.imService.sendGroupMessage(this.atUserModel.getUserId(), this.sessionShortId, this.groupItem, msg, "");
            this.dismiss();
            if (this.listener != null) {
                this.listener.onSendChat();
            }
        }

    }

    private void bindData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // newInstance adds only at_user_model, so the caller must put group_item, member_count
            // and session_short_id into the bundle it passes in. A missing member_count reads as
            // 0, and a missing session id reads as null.
            this.atUserModel = (AtUserModel)bundle.getParcelable("at_user_model");
            this.groupItem = (IChatGroupItem)bundle.getParcelable("group_item");
            this.memberCount = bundle.getInt("member_count");
            this.sessionShortId = bundle.getString("session_short_id");
            // Without both models, the dialog dismisses itself and none of the views are filled.
            if (this.atUserModel == null || this.groupItem == null) {
                this.dismiss();
                return;
            }

            // The user's avatar is optional; when it is absent, the head view is left as the
            // layout inflated it.
            if (this.atUserModel.getAvatar() != null) {
                FrescoImages.load(this.atUserModel.getAvatar()).bmp565(true).into(this.shareAvatar);
            }

            this.nicknameTv.setText(this.atUserModel.getNickname());
            this.nameTv.setText(this.groupItem.getName());
            // memberCount is used twice: as the quantity that picks the plural form and as the
            // value formatted into that form. So 1 and 5 can select different wordings, and each
            // shows its own number.
            this.countInfoTv.setText(ResourceUtils.getQuantityString(R.plurals.c7_, this.memberCount, new Object[]{this.memberCount}));
            // The group avatar arrives asynchronously. Its avatar field is a JSON string, parsed
            // into an ImageModel and bound at 150 by 150. Failures are passed to
            // ChatErrorUtils.ON_ERROR.
            this.imService.getGroupAvatar(this.groupItem).subscribe((info) -> {
                FrescoImages.bindImage(this.avatarIv, (ImageModel)JsonUtils.parse(info.getAvatar(), ImageModel.class), 150, 150);
            }, ChatErrorUtils.ON_ERROR);
            OverflowListener textOverflowListener = () -> {
                String toast = TimeFormatUtils.format(this.getResources().getString(R.string.iwn), new Object[]{String.valueOf(10)});
                IESUIUtils.displayToast(this.getContext(), toast);
            };
            // The limit 10 given to the filter is the same number formatted into the overflow
            // toast. Changing one without the other makes the toast disagree with the real limit.
            this.inputEt.setFilters(new InputFilter[]{new MaxLengthInputFilter(10, textOverflowListener)});
        }

    }

    /**
     * Replaces any listener picked up in onAttach. If the host implements OnSendChatListener, call
     * this after attaching, because onAttach would otherwise overwrite it.
     */
    public void setListener(OnSendChatListener l) {
        this.listener = l;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSendChatListener) {
            this.listener = (OnSendChatListener)context;
        }

    }

    private void trackClick(String action_type) {
        // Each click is logged as one event, group_share_popup_click, with action_type ("send" or
        // "cancel") passed through putModule.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "group_share_popup").putModule(action_type).submit("group_share_popup_click");
    }

    public static ChatGroupShareDialog newInstance(AtUserModel atUserModel, Bundle args) {
        ChatGroupShareDialog shareDialog = new ChatGroupShareDialog();
        // A null bundle is replaced with a new one. Otherwise the caller's own bundle receives
        // at_user_model and becomes the dialog's arguments.
        if (args == null) {
            args = new Bundle();
        }

        args.putParcelable("at_user_model", atUserModel);
        shareDialog.setArguments(args);
        // Only newInstance assigns imService, which both bindData and send use.
        shareDialog.imService = GraphProvider.combinationGraph().provideIM();
        return shareDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the inflater from ChatGroupInflaterProvider instead of the one passed in.
        View boomInflate = ChatGroupInflaterProvider.createInflater(this.getContext()).inflate(R.layout.bp3, container, false);
        ButterKnife.bind(this, boomInflate);
        Dialog dialog = this.getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
            window.setSoftInputMode(34);
        }

        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(false);
        // bindData runs last because it fills the views that ButterKnife.bind has just assigned,
        // and it may dismiss the dialog.
        this.bindData();
        return boomInflate;
    }

    @BindView(R.layout.hfb)
    HSImageView avatarIv;
    @BindView(R.layout.bur)
    TextView countInfoTv;
    @BindView(R.layout.hnz)
    EditText inputEt;
    @BindView(2131495974)
    TextView nameTv;
    @BindView(R.layout.bt3)
    TextView nicknameTv;
    @BindView(R.layout.hnv)
    VHeadView shareAvatar;
    IM imService;
    private IChatGroupItem groupItem;
    private String sessionShortId;
    private AtUserModel atUserModel;
    private int memberCount;
    private OnSendChatListener listener;
}
