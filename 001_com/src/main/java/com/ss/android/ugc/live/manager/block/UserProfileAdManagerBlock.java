/*
 * Settings switch for the current user's ad preference, where checked means ads are not allowed. A
 * click flips the switch at once and sends the new value as the "allow_show_ads" privacy setting.
 * On success the local user record is updated to match. On failure the switch is flipped back, the
 * user record is rewritten from it, and the error goes to ApiErrorHelper.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import javax.inject.Inject;

public class UserProfileAdManagerBlock extends InjectableBlock2 {
    @Inject IUserCenter userCenter;
    @Inject PrivacyManager privacyManager;

    @BindView(2131498136) CheckedTextView userProfileAdManagerSwitcher;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // The starting state comes from the current user: isAllowShowAds true gives an unchecked
        // switch.
        userProfileAdManagerSwitcher.setChecked(!userCenter.currentUser().isAllowShowAds());
        userProfileAdManagerSwitcher
                .setText(AdSettingKeys.USER_PROFILE_AD_MANAGER_SHOW_TIPS.getValue());
    }

    @OnClick(R.id.bka)
    public void onAdManagerSwitcherClick() {
        userProfileAdManagerSwitcher.setChecked(!userProfileAdManagerSwitcher.isChecked());
        // If privacyManager is null, the switch still flips, but nothing is sent or stored.
        if (privacyManager != null) {
            privacyManager.setPrivacy("allow_show_ads",
                    !userProfileAdManagerSwitcher.isChecked()).ignoreElements()
                    .doOnSubscribe(disposable -> {
                        register(disposable);
                    })
                    .subscribe(() -> {
                        updateSwitcherState();
                    }, e -> {
                        handleSwitchError(e);
                    });
        }
    }

    private void handleSwitchError(Throwable e) {
        // Example: a click moves the switch from unchecked to checked and sends allow false. If
        // that fails, the switch returns to unchecked and the user is saved with allow true.
        userProfileAdManagerSwitcher.setChecked(!userProfileAdManagerSwitcher.isChecked());
        updateSwitcherState();
        ApiErrorHelper.handleException(getActivity(), e);
    }

    private void updateSwitcherState() {
        IUser user = userCenter.currentUser();
        // The stored value is always the inverse of the switch, matching how onViewCreated reads
        // it.
        user.setAllowShowAds(!userProfileAdManagerSwitcher.isChecked());
        userCenter.update(user);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.c2e, container, false);
    }
}
