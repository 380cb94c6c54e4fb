/*
 * Controls the allow_others_download_when_sharing_video privacy flag with the same optimistic
 * steps as VideoDownloadBlock. It uses the same layout and switch id and is shown only when
 * USER_PRIVACY enables its button. Turning the restriction on, from an unchecked switch, first
 * asks for confirmation, and only the confirm button reaches applySharePermissionAndReport.
 * Turning it off applies at once. The dialog's display, confirm and cancel are each logged as
 * forbid_save_share_popup events.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.config.VideoShareConfig;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoDownloadShareBlock extends InjectableBlock2 {
    @Inject
    PrivacyManager         privacyManager;
    @Inject
    IUserCenter            userCenter;
    @BindView(R.id.e3a)
    CheckedTextView switchView;
    VideoShareConfig privacySetting;

    private void saveSharePermission() {
        IUser currentUser = userCenter.currentUser();
        currentUser.setAllowOthersDownloadWhenSharingVideo(!switchView.isChecked());
        userCenter.update(currentUser);
    }

    @Override
    public boolean onCreate() {
        privacySetting = SettingKeys2.USER_PRIVACY.getValue();
        // Returns false without super.onCreate when the setting is missing or the flag is off,
        // which keeps privacySetting non-null for later reads.
        return privacySetting != null && privacySetting.isShowDisableOthersDownloadWhenSharingVideoBtn() ? super.onCreate() : false;
    }

    private void onShareSwitchClicked() {
        // An unchecked switch means downloads while sharing are still allowed, so this click would
        // forbid them and needs confirmation.
        if (!switchView.isChecked()) {

            String message = privacySetting.getDisableOthersShareVideoPopupText();
            // Falls back to a built-in string when the setting's popup text is null or empty.
            if (TextUtils.isEmpty(message)) {
                message = ResourceUtils.getString(R.string.j6n);
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(ResourceUtils.getString(R.string.j6o))
                    .setMessage(message)
                    .setPositiveButton(ResourceUtils.getString(R.string.is6), (dialog, which) -> {
                        applySharePermissionAndReport();
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
                                .putModule("popup")
                                .putActionType("confirm")
                                .submit("forbid_save_share_popup");
                    })
                    .setNegativeButton(ResourceUtils.getString(R.string.is2), (dialog, which) -> {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
                                        .putModule("popup")
                                        .putActionType("cancel")
                                        .submit("forbid_save_share_popup");
                            }
                    )
                    .create()
                    .show();
            // The show event is logged as soon as show() returns, not from a dialog callback.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
                    .putModule("popup")
                    .submit("forbid_save_share_popup");
        } else {
            applySharePermissionAndReport();
        }
    }

    private void applySharePermissionAndReport() {
        // The action is read before toggleChecked: clicking a checked switch logs "close", and
        // clicking an unchecked one logs "open".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
                .putModule("option")
                .putActionType(switchView.isChecked() ? "close" : "open")
                .submit("setting_forbid_save_share");
        toggleChecked(switchView);
        saveSharePermission();
        // Sends the negation of the toggled switch, so unchecked to checked sends false. Success
        // saves the same value again. Failure goes to onPrivacyError, which flips the switch back
        // and saves the reverted value.
        privacyManager.setPrivacy("allow_others_download_when_sharing_video", !switchView.isChecked())
                .ignoreElements()
                .doOnSubscribe(VideoDownloadShareBlock.this::register)
                .subscribe(() -> saveSharePermission(),
                        throwable -> onPrivacyError(throwable));
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, getView());
        // privacySetting is non-null here only because onCreate returned through super.
        switchView.setText(privacySetting.getDisableOthersShareVideoBtnText());
        register(userCenter
                .currentUserStateChange()
                .map(s -> s.getUser())
                .subscribe(s -> {
                    refreshSwitch(s);
                }));

        register(RxView.clicks(switchView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    onShareSwitchClicked();
                }));
        refreshSwitch(userCenter.currentUser());
    }

    private void toggleChecked(CheckedTextView switchView) {
        if (switchView != null)
            switchView.setChecked(!switchView.isChecked());

    }

    private void refreshSwitch(IUser user) {
        // Checked means others may not download when sharing, which is why the value is negated.
        switchView.setChecked(!user.isAllowOthersDownloadWhenSharingVideo());
    }

    private void onPrivacyError(Throwable e) {
        toggleChecked(switchView);
        saveSharePermission();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i29, container, false);
    }
}
