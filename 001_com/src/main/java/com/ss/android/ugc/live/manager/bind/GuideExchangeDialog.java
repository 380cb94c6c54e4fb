/*
 * Shows a non-cancelable prompt inviting the user to turn on syncing of published content to a
 * linked account. showDialog is the entry point. It checks the build, a feature setting and the
 * user's bind info, and caps how often each user sees the prompt with a per-user counter in shared
 * preferences. The dialog's content is one SyncAwemeDialogBlock hosted in a GestureBlock. That
 * block shows the user, starts the sync on confirm, shows a loading indicator when a response
 * arrives, and dismisses the dialog when syncing completes.
 */
package com.ss.android.ugc.live.manager.bind;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.manager.privacy.block.AwemeSyncBlock;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.sdk.communication.msg.base.CommunicationResponse;

public class GuideExchangeDialog extends InjectableDialog {
    /**
     * Holds the single sync block; assigned on every onCreateView.
     */
    GestureBlock blockContainer;

    private static String getEventPage2() {
        return "moment";
    }

    /**
     * Called from onCreateView, once the dialog object exists. The dialog is full width, sized to
     * its content, and cannot be dismissed by touching outside it or by back.
     */
    private void configureWindow() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        setStyle(STYLE_NORMAL, R.style.m6r);
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.awy);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * The back key is consumed on both key down and key up, so the dialog never closes by itself.
     * onBackPressed runs only on key up, once per press.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (KeyEvent.KEYCODE_BACK == keyCode
                                && KeyEvent.ACTION_UP == event.getAction()) {
                            onBackPressed();
                        }

                        return KeyEvent.KEYCODE_BACK == keyCode ? true : false;
                    }
                });
    }

    /**
     * The prompt is shown only for non-international builds with the new sync process enabled and
     * a bound user whose sync is still off. The counter key is per user, for example id 42 gives
     * "42_EXCHANGE_DIALOG_SHOW_TIMES". With a tips count of 3, stored values 0, 1 and 2 each show
     * the dialog once, and at 3 it stops. The counter is saved before the dialog is shown.
     */
    public static void showDialog(FragmentManager manager, IUser user) {

        if (!AppInfo.I18N && SettingKeys2.ENABLE_NEW_SYNC_RROCESS.getValue() && user != null
                && user.getAwemeBindInfo() != null) {
            PlatformBindInfo bindInfo = user.getAwemeBindInfo();
            if (!bindInfo.isAllowSync()) {
                SharedPrefHelper helper =
                        SharedPrefHelper.from(GlobalContext.getContext(), "live-app-core");
                int showTimes =
                        helper.getInt(
                                String.format("%s_EXCHANGE_DIALOG_SHOW_TIMES",
                                        user.getId()), 0);
                if (showTimes < bindInfo.getPublishSyncTipsCnt()) {
                    helper.put(String.format("%s_EXCHANGE_DIALOG_SHOW_TIMES", user.getId()), showTimes + 1).end();
                    // 显示弹框
                    new GuideExchangeDialog().show(manager, "GuideExchangeDialog");
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, GuideExchangeDialog.getEventPage2()).putModule("popup").putType("aweme").submit("sync_publish_popup");
                }
            }
        }
    }

    /**
     * The returned view is the one built by the gesture container rather than one inflated
     * directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configureWindow();
        blockContainer = new GestureBlock(this);
        blockContainer.addBlock(new SyncAwemeDialogBlock());
        return blockContainer.build(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The shared sync base class drives the sync flow and calls back into these overrides. This
     * class adds the dialog-specific layout, event logging and dismissal.
     */
    public static class SyncAwemeDialogBlock extends AwemeSyncBlock {

        @BindView(R.id.aby)
        ImageView avatar;

        @BindView(R.id.h34)
        TextView userName;

        @Override
        protected String getEventPage() {
            return "moment";
        }

        /**
         * Assumes the hosting fragment is a DialogFragment, which holds when the block lives
         * inside GuideExchangeDialog.
         */
        public void dismiss() {
            ((DialogFragment) getFragment()).dismiss();
        }

        /**
         * Hides the loading indicator shown in onResp, then closes the prompt.
         */
        @Override
        protected void onSyncCompleted() {
            DialogManager.dismiss(getActivity());
            dismiss();
        }

        /**
         * Binding happens before the base class's onViewCreated, so the avatar and name views are
         * ready if that call reports the user.
         */
        @Override
        protected void onViewCreated() {
            ButterKnife.bind(this, getView());
            super.onViewCreated();
        }

        @OnClick(R.id.f7b)
        public void close() {
            dismiss();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, getEventPage())
                    .putModule("popup")
                    .putType("aweme")
                    .putActionType("cancel")
                    .submit("sync_publish_popup");
        }

        /**
         * Starts the sync flow in the base class and logs a confirm click. The dialog stays open
         * until onSyncCompleted.
         */
        @OnClick(R.id.gj9)
        public void submit() {
            startSync();

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, getEventPage())
                    .putModule("popup")
                    .putType("aweme")
                    .putActionType("confirm")
                    .submit("sync_publish_popup");
        }

        /**
         * The loading indicator appears before the base class handles the response, and
         * onSyncCompleted later hides it.
         */
        @Override
        public void onResp(CommunicationResponse resp) {
            DialogManager.show(getActivity());
            super.onResp(resp);
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.hkd, container, false);
        }

        /**
         * A null user leaves the current name and avatar unchanged.
         */
        @Override
        protected void onUserUpdated(IUser user) {
            if (user != null) {
                userName.setText(user.getNickName());
                ImageLoadUtils.loadImage(avatar, user.getAvatarMedium());
            }
        }
    }

}
