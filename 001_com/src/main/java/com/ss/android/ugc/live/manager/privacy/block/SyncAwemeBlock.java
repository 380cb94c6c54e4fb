/*
 * Shows whether the account syncs to the linked Aweme account, building on AwemeSyncBlock. While
 * sync is allowed, the switch is unchecked and the bound user name is shown; otherwise the switch
 * is checked and the name is empty. Clicks open the stop-sync dialog when sync is on, or call
 * startSync, which here only shows a toast.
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
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class SyncAwemeBlock extends AwemeSyncBlock {

    @BindView(R.layout.bop)
    TextView awemeNameView;
    @BindView(R.id.fvo)
    CheckedTextView switchView;

    @Override
    public String getEventPage() {
        return "privacy";
    }

    /**
     * Shows a toast only; no sync request is made here.
     */
    @Override
    protected void startSync() {
        IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(R.string.cqg));
    }

    /**
     * After the base class's unbinding, resets the row to the not-syncing look: checked switch,
     * empty name.
     */
    @Override
    protected void unbindAccount() {
        super.unbindAccount();
        switchView.setChecked(true);
        awemeNameView.setText("");
    }

    /**
     * The choice follows isSyncAllowed on the current user's bind info, not the switch state.
     */
    public void onSyncToAwemeClick() {
        final IUser currentUser = userCenter.currentUser();
        final boolean isAlreadySyncToAweme = isSyncAllowed(currentUser.getAwemeBindInfo());

        if (isAlreadySyncToAweme) {
            showStopSyncDialog();
        } else {
            startSync();
        }
    }

    /**
     * Views are bound and the click stream set up before super.onViewCreated(), so both fields are
     * non-null when the base class's setup runs.
     */
    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, getView());
        RxView.clicks(this.switchView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSyncToAwemeClick());
        super.onViewCreated();
    }

    @Override
    protected void onUserUpdated(IUser user) {
        if (isSyncAllowed(user.getAwemeBindInfo())) {
            switchView.setChecked(false);
            awemeNameView.setText(user.getAwemeBindInfo().getBindUserName());
        } else {
            switchView.setChecked(true);
            awemeNameView.setText("");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2a, container, false);
    }
}
