/*
 * Shows one checkable row that lets the current user hide from gossip. A checked switch means
 * hiding, so the stored allowShowInGossip flag is the inverse of the checked state. On creation
 * the block binds the view, redraws the switch on each user-state change and sends throttled
 * clicks to togglePrivacy. A toggle flips the switch first, writes the new flag to the local user,
 * then sends it through PrivacyManager. On failure, revertOnError flips the switch back, rewrites
 * the user and shows a toast.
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
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GossipShowBlock extends InjectableBlock2 {
    @BindView(R.layout.hdm)
    CheckedTextView switchView;
    @Inject
    IUserCenter userCenter;
    @Inject
    PrivacyManager privacyManager;

    /**
     * Writes the inverse of the switch's checked state into the current user and hands that user
     * to the user center. It runs after the first flip, again on server success, and after a
     * revert, so it must always follow any change to the switch.
     */
    private void updateUserSetting() {
        IUser user = userCenter.currentUser();
        user.setAllowShowInGossip(!switchView.isChecked());
        userCenter.update(user);
    }

    /**
     * Example: gossip is allowed, so the switch is unchecked. A click checks it, stores
     * allowShowInGossip = false locally and sends false under "allow_show_in_gossip".
     */
    private void togglePrivacy() {
        toggleCheckedState(switchView);
        updateUserSetting();
        // The Completable's subscription is handed to register when it starts. Completion rewrites
        // the user from the switch, and an error undoes the flip.
        privacyManager.setPrivacy("allow_show_in_gossip",
                !switchView.isChecked()).ignoreElements().doOnSubscribe(this::register)
                .subscribe(
                        this::updateUserSetting,
                        this::revertOnError
                );

        // Logs the checked state, that is whether hiding is now on, without waiting for the
        // request to finish.
        PrivacyEventReporter.mobPrivacyChanged("setting_hide_gossip", switchView.isChecked());

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, getView());

        register(
                userCenter.currentUserStateChange()
                        .map(event -> event.getUser())
                        .subscribe(this::refreshSwitch)
        );

        // throttleFirst keeps the first click and drops any others in the next 500 ms, so a fast
        // double tap cannot flip the switch twice.
        RxView.clicks(this.switchView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> togglePrivacy());

        // Draws the switch from the current user right away instead of waiting for a state-change
        // event.
        refreshSwitch(userCenter.currentUser());

        // Only when AppConfig2.IS_I18N is false is the label replaced with the gossip button text
        // from the USER_PRIVACY setting.
        if (!AppConfig2.IS_I18N) {
            switchView.setText(SettingKeys2.USER_PRIVACY.getValue().getGossipBtnText());
        }
    }

    /**
     * Does nothing when given null; otherwise inverts the checked state.
     */
    private void toggleCheckedState(CheckedTextView view) {
        if (view == null) {
            return;
        }
        view.setChecked(!view.isChecked());
    }

    private void refreshSwitch(IUser user) {
        switchView.setChecked(!user.isAllowShowInGossip());
    }

    private void revertOnError(Throwable throwable) {
        toggleCheckedState(switchView);
        updateUserSetting();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i25, container, false);
    }
}
