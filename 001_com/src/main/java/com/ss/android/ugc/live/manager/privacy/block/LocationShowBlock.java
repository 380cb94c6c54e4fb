/*
 * Drives the row that hides the user's location. The switch is checked while location display is
 * off, and the stored allowShowLocation flag is its inverse. Throttled clicks go to onSwitchClick,
 * which asks for fine-location permission only when the user is turning display on, then calls
 * resetStatus. resetStatus flips the switch, updates the local user and sends the flag through
 * PrivacyManager; a failed request flips it back and shows a toast. User-state changes redraw the
 * switch, and one setting can append extra text to the row's description.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LocationShowBlock extends InjectableBlock2 {

    @BindView(R.layout.hdn)
    CheckedTextView switchView;
    @Inject
    PrivacyManager privacyManager;
    @Inject
    IUserCenter userCenter;

    /**
     * Stores the inverse of the checked state as allowShowLocation. It always reads the switch, so
     * it must run after the switch has been flipped.
     */
    private void updateUserSetting() {
        IUser user = userCenter.currentUser();
        user.setAllowShowLocation(!switchView.isChecked());
        userCenter.update(user);
    }


    /**
     * Checked means location is hidden now, so this click would make it public. That path changes
     * nothing until ACCESS_FINE_LOCATION is granted, and a denial leaves the switch and the
     * settings as they were. Going from public to hidden needs no permission.
     */
    private void onSwitchClick() {
        if (switchView.isChecked()) {
            PermissionRequest.with(getActivity()).request(new PermissionCallback() {
                @Override
                public void onPermissionDenied(String... permissions) {
                    //user refuse to grant this permission
                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    //弹窗之后 允许了 应该继续执行后面的逻辑
                    resetStatus();
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            //本身是公开的，直接提交
            resetStatus();
        }
    }

    /**
     * Example: location is hidden (checked) and permission has been granted. The switch becomes
     * unchecked, allowShowLocation becomes true locally, and true is sent under
     * "allow_be_located". On error the flip is undone.
     */
    public void resetStatus() {
        toggleCheckedState(switchView);
        updateUserSetting();
        privacyManager.setPrivacy("allow_be_located",
                !switchView.isChecked()).ignoreElements().doOnSubscribe(this::register)
                .subscribe(
                        this::updateUserSetting,
                        this::revertOnError
                );

        // Logs the new checked state right away, not after the server answers.
        PrivacyEventReporter.mobPrivacyChanged("setting_hide_location", switchView.isChecked());

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, getView());
        // With the empty error consumers, a stream error ends the subscription quietly instead of
        // reaching RxJava's global error handler.
        register(
            userCenter.currentUserStateChange()
                    .map(event -> event.getUser())
                    .subscribe(this::refreshSwitch, throwable -> { })
        );
        RxView.clicks(this.switchView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSwitchClick(), throwable -> { });
        refreshSwitch(userCenter.currentUser());

        // The extra string is appended only when the setting equals 1. Empty text starts from "",
        // so the result is then just the appended string.
        if (SettingKeys2.FLAME_LOCATION_PRIVA_APPEND.getValue() == 1) {
            final TextView contentView = (TextView) mView.findViewById(R.id.eoq);
            if (contentView != null) {
                String content = (!TextUtils.isEmpty(contentView.getText())) ? contentView.getText().toString() : "";
                contentView.setText(content + ResourceUtils.getString(R.string.cek));
            }
        }
    }

    private void toggleCheckedState(CheckedTextView view) {
        if (view == null) {
            return;
        }
        view.setChecked(!view.isChecked());
    }

    /**
     * Checked is the inverse of allowShowLocation; for example, a user who allows location sees an
     * unchecked switch.
     */
    private void refreshSwitch(IUser user) {
        switchView.setChecked(!user.isAllowShowLocation());
    }

    private void revertOnError(Throwable throwable) {
        toggleCheckedState(switchView);
        updateUserSetting();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i26, container, false);
    }
}
