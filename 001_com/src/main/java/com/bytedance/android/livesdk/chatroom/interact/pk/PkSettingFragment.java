/*
 * PK settings dialog that binds its switches to shared preference keys and forwards changes that
 * need the server to a PkSettingPresenter. newInstance wires up the presenter and the host.
 * onCreateView loads the stored values into the switches and attaches the invitation listeners
 * only afterwards. The auto-match toggles write their preferences at once. The invitation and
 * followed-only toggles go through the presenter: on success its callbacks store a 0, 1 or 2 state
 * in LINK_MIC_STATS, and on failure they reset the switch with its listener detached. The left
 * button saves the theme and pops the fragment, and the time row opens PkTimeFragment.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.uikit.rtl.AutoRTLImageView;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.interact.dialog.pksetting.BaseDialogFragment2;
import com.bytedance.android.livesdk.chatroom.interact.dialog.host.InteractFragmentHost;
import com.bytedance.android.livesdk.chatroom.interact.presenter.PkSettingPresenter;
import com.bytedance.android.livesdk.sharedpref.SharedPrefKeys;
import com.bytedance.android.livesdk.utils.ExceptionUtils;
import com.bytedance.android.livesdk.utils.FormatUtils;
import com.bytedance.android.livesdkapi.IPropertyCache;
import com.ss.android.ugc.boom.R;

public class PkSettingFragment extends BaseDialogFragment2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView timeView;
    private IPropertyCache propertyCache;
    private ViewGroup invitationsContainer;
    private Switch pkInvitationsSwitch;
    private Switch followedOnlySwitch;

    public PkSettingFragment() {
    }

    /**
     * Use this instead of the bare constructor: it creates the presenter bound to this fragment
     * and sets host, and handleClick, onCreateView and saveThemeAndClose all dereference both.
     */
    public static PkSettingFragment newInstance(InteractFragmentHost interactFragmentHost) {
        PkSettingFragment fragment = new PkSettingFragment();
        PkSettingPresenter presenter = new PkSettingPresenter(fragment);
        fragment.setPresenter(presenter);
        fragment.host = interactFragmentHost;
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.ttlive_live_interact_pk_settings_title);
    }

    @Override
    public float getHeight() {
        return 432.0F;
    }

    @Override
    public View getLeftButtonView() {
        // A 32dp square image whose click goes through PkSettingListener to saveThemeAndClose, so
        // leaving by this button stores the theme.
        AutoRTLImageView iv = new AutoRTLImageView(this.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResUtil.dp2Px(32.0F), ResUtil.dp2Px(32.0F));
        iv.setLayoutParams(layoutParams);
        iv.setImageDrawable(ResUtil.getDrawable(R.drawable.dk5));
        iv.setOnClickListener(new PkSettingListener(this));
        return iv;
    }

    @Override
    public void onClick(View v) {
        PkSettingClickLancet.onClickView(this, v);
    }

    public void handleClick(View view) {
        // Only the time row (id gzf, the same view as timeView) is handled here. It opens
        // PkTimeFragment, passing this fragment and the presenter's current time index.
        if (view.getId() == R.id.gzf) {
            host.goToFragment(PkTimeFragment.newInstance(host, this, mPresenter.getTimeIndex()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i6u, container, false);
        this.timeView = view.findViewById(R.id.gzf);
        Switch autoMatchSwitch = view.findViewById(R.id.gk2);
        Switch autoStartMatchSwitch = view.findViewById(R.id.gk1);
        this.invitationsContainer = view.findViewById(R.id.ewn);
        this.pkInvitationsSwitch = view.findViewById(R.id.gjz);
        this.followedOnlySwitch = view.findViewById(R.id.gk0);
        // These two listeners are attached before the stored values are applied further down. If
        // setChecked changes a state, onCheckedChanged fires and writes the value it just read
        // back to the same preference.
        autoMatchSwitch.setOnCheckedChangeListener(this);
        autoStartMatchSwitch.setOnCheckedChangeListener(this);
        // LINK_MIC_STATS maps to the switches as follows: 0 means invitations off and the
        // container hidden, 1 means invitations on, and 2 means invitations and followed-only both
        // on. Any other value leaves the layout defaults.
        int status = SharedPrefKeys.LINK_MIC_STATS.getValue();
        if (status == 0) {
            this.pkInvitationsSwitch.setChecked(false);
            this.invitationsContainer.setVisibility(View.GONE);
        } else if (status == 1) {
            this.pkInvitationsSwitch.setChecked(true);
        } else if (status == 2) {
            this.pkInvitationsSwitch.setChecked(true);
            this.followedOnlySwitch.setChecked(true);
        }
        // Attached only after the stored state is applied, so restoring that state sends no
        // request through the presenter.
        this.pkInvitationsSwitch.setOnCheckedChangeListener(this);
        this.followedOnlySwitch.setOnCheckedChangeListener(this);
        this.propertyCache = TTLiveSDKContext.getHostService().config().pref();
        autoMatchSwitch.setChecked(SharedPrefKeys.LIVE_INTERACT_PK_AUTO_MATCH.getValue());
        autoStartMatchSwitch.setChecked(SharedPrefKeys.LIVE_INTERACT_PK_AUTO_START_MATCH.getValue());
        this.timeView.setOnClickListener(this);
        // Fills ttlive_interact_time with the presenter's current time; setTimeView updates the
        // label later.
        this.timeView.setText(FormatUtils.format(getContext().getString(R.string.ttlive_interact_time), mPresenter.getTime()));
        // The stored theme is handed to the presenter, which holds the working value while the
        // dialog is open; saveThemeAndClose persists it.
        String theme = SharedPrefKeys.LIVE_INTERACT_PK_THEME.getValue();
        this.mPresenter.setTheme(theme);
        return view;
    }

    void saveThemeAndClose(View view) {
        // Persists whatever theme the presenter holds, then pops this fragment off the host.
        SharedPrefKeys.LIVE_INTERACT_PK_THEME.setValue(mPresenter.getTheme());
        host.popTopFragment();
    }

    @Override
    public void setTime(int maxTime, int defaultTime) {
        this.mPresenter.setTime(maxTime, defaultTime);
    }

    @Override
    public void setTimeView(int time) {
        // Updates the label only while mStatusViewValid is set, so a late presenter call does not
        // touch timeView.
        if (mStatusViewValid) {
            this.timeView.setText(FormatUtils.format(getContext().getString(R.string.ttlive_interact_time), time));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.gk2) {
            // The auto-match flags are local preferences, written immediately with no server call.
            SharedPrefKeys.LIVE_INTERACT_PK_AUTO_MATCH.setValue(isChecked);
        } else if (id == R.id.gk1) {
            SharedPrefKeys.LIVE_INTERACT_PK_AUTO_START_MATCH.setValue(isChecked);
        } else if (id == R.id.gjz) {
            // Turning invitations off hides the container and clears followed-only. That switch's
            // listener is removed meanwhile, so the reset sends no onApplyOnlyFollowedChanged
            // request of its own.
            this.invitationsContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (!isChecked) {
                this.followedOnlySwitch.setOnCheckedChangeListener(null);
                this.followedOnlySwitch.setChecked(false);
                this.followedOnlySwitch.setOnCheckedChangeListener(this);
            }
            // LINK_MIC_STATS is not touched here; it changes only in the presenter's success
            // callback.
            this.mPresenter.onApplyPkInvitationsChanged(isChecked);
        } else if (id == R.id.gk0) {
            this.mPresenter.onApplyOnlyFollowedChanged(isChecked);
        } else if (id == R.id.bc1) {
            this.mPresenter.switchStealTower(isChecked);
        } else if (id == R.id.bc4) {
            SharedPrefKeys.LIVE_INROOM_BAN_PK_ANIMATION.setValue(isChecked);
        }
    }

    @Override
    public void onStealTowerSwitchSucceed(boolean isChecked) {
    }

    @Override
    public void onStealTowerSwitchFailed(boolean isChecked, Throwable error) {
        // Only failure is surfaced, through ExceptionUtils; the success callback is empty.
        ExceptionUtils.handleException(this.getContext(), error);
    }

    @Override
    public void onApplyPkInvitationsChangeSucceed() {
        if (mStatusViewValid) {
            // Recomputes the state from both switches rather than from the request. For example,
            // invitations on with followed-only off stores 1. Nothing is stored while
            // mStatusViewValid is false.
            if (!this.pkInvitationsSwitch.isChecked()) {
                SharedPrefKeys.LINK_MIC_STATS.setValue(0);
            } else if (!this.followedOnlySwitch.isChecked()) {
                SharedPrefKeys.LINK_MIC_STATS.setValue(1);
            } else {
                SharedPrefKeys.LINK_MIC_STATS.setValue(2);
            }
        }
    }

    @Override
    public void onApplyPkInvitationsChangeFailed(Throwable error) {
        if (this.mStatusViewValid) {
            ExceptionUtils.handleException(this.getContext(), error);
            // The listener is detached around setChecked so this state change does not re-enter
            // onCheckedChanged and start another presenter request.
            this.pkInvitationsSwitch.setOnCheckedChangeListener(null);
            this.pkInvitationsSwitch.setChecked(!this.pkInvitationsSwitch.isClickable());
            this.pkInvitationsSwitch.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onApplyOnlyFollowedChangeSucceed() {
        if (mStatusViewValid) {
            // Stores 2 when followed-only is checked and 1 otherwise; unlike
            // onApplyPkInvitationsChangeSucceed, it does not look at the invitations switch.
            SharedPrefKeys.LINK_MIC_STATS.setValue(followedOnlySwitch.isChecked() ? 2 : 1);
        }
    }

    @Override
    public void onApplyOnlyFollowedChangeFailed(Throwable error) {
        if (mStatusViewValid) {
            ExceptionUtils.handleException(getContext(), error);
            // Same detach-and-restore around setChecked as for the invitations switch, so no new
            // request is fired.
            this.followedOnlySwitch.setOnCheckedChangeListener(null);
            this.followedOnlySwitch.setChecked(!followedOnlySwitch.isClickable());
            this.followedOnlySwitch.setOnCheckedChangeListener(this);
        }
    }
}
