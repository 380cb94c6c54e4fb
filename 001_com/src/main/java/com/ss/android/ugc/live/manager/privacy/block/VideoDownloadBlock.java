/*
 * Shows a switch that, when checked, forbids others from downloading the user's videos, and
 * appears only when the USER_PRIVACY setting enables it. A click flips the switch at once and
 * writes the new value into the locally held user. It then sends the value to the server through
 * PrivacyManager. A failure flips the switch back, stores the reverted value and shows a toast.
 * The switch is also redrawn from each user state change.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.config.VideoShareConfig;
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoDownloadBlock extends InjectableBlock2 {
    @Inject
    PrivacyManager         privacyManager;
    @Inject
    IUserCenter            userCenter;
    @BindView(R.id.e3a)
    CheckedTextView switchView;
    VideoShareConfig privacySetting;

    private void saveDownloadPermission() {
        IUser currentUser = userCenter.currentUser();
        currentUser.setAllowDownloadVideo(!switchView.isChecked());
        userCenter.update(currentUser);
    }

    @Override
    public boolean onCreate() {
        privacySetting = SettingKeys2.USER_PRIVACY.getValue();
        // Returns false without calling super.onCreate when the setting is missing or its button
        // flag is off. onViewCreated reads privacySetting with no null check and relies on this.
        return privacySetting != null && privacySetting.isShowDisableOthersDownloadVideoBtn() ? super.onCreate() : false;
    }

    private void onDownloadSwitchClicked() {
        toggleChecked(switchView);
        saveDownloadPermission();
        // Sends the negation of the already toggled switch. For example, an unchecked switch
        // becomes checked and sends false, so others may no longer download. doOnSubscribe hands
        // the subscription to register.
        privacyManager.setPrivacy("allow_others_download_video", !switchView.isChecked())
                .ignoreElements()
                .doOnSubscribe(VideoDownloadBlock.this::register)
                .subscribe(() -> {
                    saveDownloadPermission();
                }, throwable -> {
                    onPrivacyError(throwable);
                });
        // Reported with the state after the toggle, before the server has answered.
        PrivacyEventReporter.mobPrivacyChanged("setting_forbid_save", switchView.isChecked());
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, getView());
        switchView.setText(privacySetting.getDisableOthersDownloadVideoBtnText());
        register(userCenter
                .currentUserStateChange()
                .map(s -> s.getUser())
                .subscribe(s -> {
                    refreshSwitch(s);
                }));

        register(RxView.clicks(switchView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    onDownloadSwitchClicked();
                }));
        // Sets the starting state from the current user.
        refreshSwitch(userCenter.currentUser());
    }

    private void toggleChecked(CheckedTextView switchView) {
        if (switchView != null)
            switchView.setChecked(!switchView.isChecked());

    }

    private void refreshSwitch(IUser user) {
        // Checked means others may not download, which is why the value is negated.
        switchView.setChecked(!user.isAllowDownloadVideo());
    }

    private void onPrivacyError(Throwable e) {
        toggleChecked(switchView);
        saveDownloadPermission();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i29, container, false);
    }
}
