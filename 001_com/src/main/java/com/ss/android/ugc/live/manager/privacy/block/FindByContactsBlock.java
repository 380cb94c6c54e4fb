/*
 * Shows a switch for whether other users may find the current user through contacts, and sends
 * changes through PrivacyManager. The meaning of the switch depends on AppConfig2.IS_I18N: when it
 * is true, the switch forbids, so checked means not allowed; otherwise the switch allows, and
 * bindUser also sets its text and shows the description. isFindByContactsAllowed converts the
 * switch state back into the setting. Both the local user save and the request go through it, so
 * they always agree with each other.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.privacy.PrivacyEventReporter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FindByContactsBlock extends InjectableBlock2 {

    @BindView(R.layout.hdj) CheckedTextView switchView;
    @BindView(R.layout.hdk) TextView findByContactsDesc;
    @Inject IUserCenter userCenter;
    @Inject PrivacyManager privacySettingManager;

    /**
     * Copies the allow value derived from the switch into the current user and pushes it to the
     * user center. It runs before the request, after success and after an error.
     */
    private void saveAllowFindByContacts() {
        IUser user = userCenter.currentUser();
        user.setAllowFindByContacts(isFindByContactsAllowed());
        userCenter.update(user);
    }

    private boolean isFindByContactsAllowed() {
        // Example: with IS_I18N true, a checked switch gives false; with IS_I18N false, a checked
        // switch gives true.
        return AppConfig2.IS_I18N ? !switchView.isChecked() : switchView.isChecked();
    }

    private void onSwitchClick() {
        // A CheckedTextView does not flip itself on click. The flip happens first so that the save
        // and the request both read the new state.
        toggleView(switchView);
        saveAllowFindByContacts();
        // Example with IS_I18N true: a user who allows contact search has an unchecked switch, and
        // one click checks it and sends false.
        privacySettingManager.setPrivacy("allow_find_by_contacts", isFindByContactsAllowed())
                .ignoreElements()
                .doOnSubscribe(disposable -> register(disposable))
                .subscribe(
                        () -> saveAllowFindByContacts(),
                        throwable -> onPrivacyError(throwable));
        // Logs the raw checked state. In the IS_I18N case this is the opposite of the allow value
        // sent above.
        PrivacyEventReporter.mobPrivacyChanged("setting_forbid_address_friends", switchView.isChecked());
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

    private void onPrivacyError(Throwable throwable) {
        // Flips back first and then saves, so the local user again holds the value from before the
        // click.
        toggleView(switchView);
        saveAllowFindByContacts();
        IESUIUtils.displayToast(getContext(), R.string.kpy);
    }

    private void bindUser(IUser user) {
        // The text and description visibility are set only in the non-IS_I18N branch. When IS_I18N
        // is true, the layout's own values stay in place.
        if (AppConfig2.IS_I18N) {
            this.switchView.setChecked(!user.isAllowFindByContacts());
        } else {
            this.switchView.setText(ResourceUtils.getString(R.string.c8c));
            this.findByContactsDesc.setVisibility(View.VISIBLE);
            this.switchView.setChecked(user.isAllowFindByContacts());
        }
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i23, container, false);
    }
}
