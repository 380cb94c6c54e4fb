/*
 * Shows a switch that limits comments to followers; the user stores the opposite flag,
 * allow-unfollower-comment. bindUser sets the switch from the user on creation and on every user
 * change event. A throttled click flips the switch, saves the flag locally, sends it through
 * PrivacyManager and logs the checked state. If the request fails, onPrivacyError flips the switch
 * back, saves again and shows a toast.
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

public class FollowerCommentBlock extends InjectableBlock2 {

    @BindView(R.layout.hdl) CheckedTextView switchView;

    @Inject IUserCenter userCenter;
    @Inject PrivacyManager privacySettingManager;

    /**
     * Checked means restricted, so the stored allow flag is the negation: a checked switch stores
     * false.
     */
    private void saveAllowUnFollowerComment() {
        IUser user = userCenter.currentUser();
        user.setAllowUnFollowerComment(!switchView.isChecked());
        userCenter.update(user);
    }

    private void onSwitchClick() {
        // A CheckedTextView does not flip itself on click. The flip happens first so that the save
        // and the request both read the new state.
        toggleView(switchView);
        saveAllowUnFollowerComment();
        // Example: a user who allows comments from non-followers has an unchecked switch. The
        // click checks it, saves false and sends false, and success saves false again.
        privacySettingManager.setPrivacy("allow_unfollower_comment", !switchView.isChecked())
                .ignoreElements()
                .doOnSubscribe(disposable -> register(disposable))
                .subscribe(
                        () -> saveAllowUnFollowerComment(),
                        throwable -> onPrivacyError(throwable));
        PrivacyEventReporter.mobPrivacyChanged("comment_restrict_to_fans", switchView.isChecked());
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must run before the subscriptions below, which dereference switchView.
        ButterKnife.bind(this, getView());
        register(userCenter.currentUserStateChange()
                .map(userEvent -> userEvent.getUser())
                .subscribe(user -> bindUser(user)));
        // Drops clicks that arrive within 500 microseconds of the last accepted one.
        RxView.clicks(switchView)
                .throttleFirst(500, TimeUnit.MICROSECONDS)
                .subscribe(o -> onSwitchClick());
        bindUser(userCenter.currentUser());
    }

    private void toggleView(CheckedTextView switchView) {
        if (switchView != null) {
            switchView.setChecked(!switchView.isChecked());
        }
    }

    private void bindUser(IUser user) {
        // The switch is the negation of the stored flag, so a user who allows comments from
        // non-followers sees it unchecked.
        this.switchView.setChecked(!user.isAllowUnFollowerComment());
    }


    private void onPrivacyError(Throwable throwable) {
        // Flips back first and then saves, so the local user again holds the value from before the
        // click.
        toggleView(switchView);
        saveAllowUnFollowerComment();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i24, container, false);
    }
}
