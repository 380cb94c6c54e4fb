/*
 * Shows a checkable row that mirrors the current user's fold-stranger-chat flag and lets the user
 * flip it. onViewCreated binds the view, rebinds it through bindUser on every user change event,
 * and routes throttled clicks to onSwitchClick. onSwitchClick flips the switch at once, sends the
 * setting through PrivacyManager and logs the change. A failed request goes to onPrivacyError,
 * which flips the switch back and shows a toast.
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
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChatFoldStrangerBlock extends InjectableBlock2 {
    @Inject IUserCenter userCenter;
    @Inject PrivacyManager privacySettingManager;
    /**
     * Filled by ButterKnife.bind in onViewCreated and null before that, so nothing may touch it
     * earlier.
     */
    @BindView(R.layout.hnl) CheckedTextView switchView;

    /**
     * Reads the current user and passes it back to the user center unchanged; it is called on
     * click, on success and on error.
     */
    private void refreshUser() {
        IUser user = userCenter.currentUser();
        userCenter.update(user);
    }

    private void onSwitchClick() {
        // A CheckedTextView does not flip itself on click, so the new state is set here first, and
        // the request below reads it.
        toggleView(switchView);
        refreshUser();
        // ignoreElements leaves only completion or error. The value sent is the negation of the
        // switch's new checked state.
        privacySettingManager.setPrivacy("fold_stranger_chat", !switchView.isChecked())
            .ignoreElements()
            .doOnSubscribe(disposable -> register(disposable))
            .subscribe(() -> refreshUser(), throwable -> onPrivacyError(throwable));
        // Logs the checked state after the flip, not the value sent to setPrivacy.
        PrivacyEventReporter.mobPrivacyChanged("setting_fold_stranger_letter", switchView.isChecked());
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must run before the Rx setup below, which dereferences switchView.
        ButterKnife.bind(this, getView());
        register(userCenter.currentUserStateChange()
            .map(userEvent -> userEvent.getUser())
            .subscribe(user -> bindUser(user)));
        // Drops clicks that arrive within 500 microseconds of the last accepted one.
        RxView.clicks(switchView)
            .throttleFirst(500, TimeUnit.MICROSECONDS)
            .subscribe(o -> onSwitchClick());
        // Sets the initial state without waiting for a user change event.
        bindUser(userCenter.currentUser());
    }

    private void toggleView(CheckedTextView switchView) {
        if (switchView != null) {
            switchView.setChecked(!switchView.isChecked());
        }
    }

    private void bindUser(IUser user) {
        this.switchView.setChecked(user.isFoldStrangerChat());
    }


    private void onPrivacyError(Throwable throwable) {
        // Undoes the flip made in onSwitchClick, so the switch again shows its state from before
        // the click.
        toggleView(switchView);
        refreshUser();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i20, container, false);
    }
}
