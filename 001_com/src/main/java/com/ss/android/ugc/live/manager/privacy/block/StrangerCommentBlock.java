/*
 * Lets the user limit comments from strangers. A checked switch means strangers may not comment,
 * so allowStrangeComment is stored as the inverse of the checked state. Clicks, throttled to one
 * per 500 ms, flip the switch, write the flag to the local user and send it through
 * PrivacyManager. Success rewrites the user from the switch; failure flips it back, rewrites the
 * user and shows a toast. Both user-state events and the current user at creation redraw the
 * switch.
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

public class StrangerCommentBlock extends InjectableBlock2 {
    @BindView(R.layout.bn2)
    CheckedTextView switchView;
    @Inject
    IUserCenter userCenter;
    @Inject
    PrivacyManager privacyManager;

    /**
     * Shared by the click, success and error paths. It always reads the switch, so it must run
     * after any flip.
     */
    private void updateUserSetting() {
        IUser user = userCenter.currentUser();
        user.setAllowStrangeComment(!switchView.isChecked());
        userCenter.update(user);
    }

    /**
     * Example: strangers are allowed, so the switch is unchecked. A click checks it, stores false
     * locally and sends false under "allow_strange_comment", then logs true under
     * "comment_restrict_to_follow".
     */
    private void togglePrivacy() {
        toggleCheckedState(switchView);
        updateUserSetting();
        // Subscribing starts the request and hands its subscription to register. Completion
        // rewrites the user, and an error calls revertOnError.
        privacyManager.setPrivacy("allow_strange_comment",
                !switchView.isChecked()).ignoreElements().doOnSubscribe(this::register)
                .subscribe(
                        this::updateUserSetting,
                        this::revertOnError
                );

        PrivacyEventReporter.mobPrivacyChanged("comment_restrict_to_follow", switchView.isChecked());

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

        RxView.clicks(this.switchView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> togglePrivacy());

        refreshSwitch(userCenter.currentUser());
    }

    private void toggleCheckedState(CheckedTextView view) {
        if (view == null) {
            return;
        }
        view.setChecked(!view.isChecked());
    }

    private void refreshSwitch(IUser user) {
        switchView.setChecked(!user.isAllowStrangeComment());
    }

    /**
     * Undoes the flip from togglePrivacy and saves the restored value before showing the failure
     * toast.
     */
    private void revertOnError(Throwable throwable) {
        toggleCheckedState(switchView);
        updateUserSetting();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i28, container, false);
    }
}
