/*
 * Shows the teen-mode management screen. The screen reads the current user's minor-control info
 * and the injected status manager to decide which rows are visible and how the open/close row
 * looks. It sends clicks on to the password, verify and open-confirmation flows. onCreate binds
 * the views, creates the view model, draws the row once and subscribes to status changes, so
 * refreshStatus redraws the row whenever the manager reports one. onResume re-reads the user each
 * time the screen returns and switches between the notice text and the open and change-password
 * rows. A "to_close" extra of 1 makes onCreate go straight into the close-password flow.
 */
package com.ss.android.ugc.live.minor;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.user.MinorControlInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.minor.dialog.MinorOpenAlertDialog;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;
import com.ss.android.ugc.live.setting.SettingKeys;

import dagger.Lazy;

import javax.inject.Inject;

public class MinorControlActivity extends InjectableActivity {

    @BindView(R.layout.heo)
    View arrowView;
    @BindView(R.layout.c5_)
    TextView hitModelTextView;
    @BindView(R.id.fx9)
    View openTeenModeLayout;
    @BindView(R.id.fx8)
    TextView openTeenModeTv;
    @BindView(R.id.gnh)
    TextView timeLockTips;
    @BindView(R.id.title)
    TextView titleView;

    @OnClick(R.id.e6v)
    public void onClickBack() {
        finish();
    }

    @BindView(R.layout.hn4)
    View changePwdLayout;
    /**
     * When set, onActivityResult replays a click on this view after a RESULT_OK result and then
     * clears it, so the click runs once.
     */
    private View pendingClickView;

    /**
     * Supplies the open/closed teen-mode state and the status-change stream this screen subscribes
     * to.
     */
    @Inject
    MinorStatusManager injectedService;

    @Inject
    Lazy<NavCellService> lazyFactory;
    @Inject
    IUserCenter userCenter;

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Reads the open state on each call rather than caching it, which lets it serve as the
     * subscriber callback in onCreate.
     */
    private void refreshStatus() {
        updateTeenModeViews(injectedService.currentStatusOpen());
    }

    /**
     * The click is logged before the check, so it is recorded even when the mode is off; the
     * password flow only starts while teen mode is open, otherwise only a toast is shown.
     */
    @OnClick(R.id.edx)//修改密码
    public void onChangePassword() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, "minor_management_tools")
                .putModule("password_modify").submit("minor_password_modify");
        if (injectedService.currentStatusOpen()) {
            MinorControlPasswordActivity.changePassword(this, false);
        } else {
            IESUIUtils.displayToast(this, R.string.k2f);
        }
    }

    /**
     * Starts verification only for a user whose info marks them a minor with verify status 0; any
     * other status does nothing, and a user with no minor-control info returns early.
     */
    @OnClick(R.id.f66) // 纠错
    public void requestVerify() {
        IUser user = userCenter.currentUser();
        if (user.getMinorControlInfo() == null) {
            return;
        }
        if (userCenter.currentUser().getMinorControlInfo().isMinor() && userCenter.currentUser().getMinorControlInfo().getVerifyStatus() == 0) {
            V3Utils.newEvent().submit("youngster_page_complain_click");
            viewModel.startMinorVerify(this);
        }
    }

    /**
     * Static, so it lasts for the whole process: once the alert has been shown, later instances of
     * this screen skip it until the process restarts.
     */
    private static boolean passwordDialogShown = false;

    /**
     * Obtained through ViewModelProviders in onCreate, so the same instance outlives configuration
     * changes of this activity.
     */
    MinorControlViewModel viewModel;

    /**
     * Runs on every return to the front, so changes to the user's info made while the screen was
     * away are reflected.
     */
    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlActivity", "onResume", true);
        super.onResume();
        IUser user = userCenter.currentUser();
        if (user != null && user.getMinorControlInfo() != null) {
            MinorControlInfo minorControlInfo = user.getMinorControlInfo();
            // A minor with control status 1 gets the notice text in place of the open and
            // change-password rows, so those actions can't be reached in that state; any other
            // combination hides the notice and shows both rows again.
            if (minorControlInfo.isMinor() && minorControlInfo.getMinorControlStatus() == 1) {
                hitModelTextView.setVisibility(View.VISIBLE);
                openTeenModeLayout.setVisibility(View.GONE);
                changePwdLayout.setVisibility(View.GONE);

                // Verify status 0, 1 and 3 each pick their own string; any other value leaves
                // whatever text the view already held.
                if (minorControlInfo.getVerifyStatus() == 0) {
                    hitModelTextView.setText(R.string.jxj);
                } else if (minorControlInfo.getVerifyStatus() == 1) {
                    hitModelTextView.setText(R.string.jxi);
                } else if (minorControlInfo.getVerifyStatus() == 3) {
                    hitModelTextView.setText(R.string.jxh);
                }
            } else {
                hitModelTextView.setVisibility(View.GONE);
                openTeenModeLayout.setVisibility(View.VISIBLE);
                changePwdLayout.setVisibility(View.VISIBLE);
            }
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlActivity", "onResume", false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MinorControlActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets to_close to 1, which onCreate reads to start the close-password flow at once, leaving
     * this screen underneath.
     */
    public static void closeMinor(Context contex) {
        Intent intent = new Intent(contex, MinorControlActivity.class).putExtra("to_close", 1);
        contex.startActivity(intent);

    }

    /**
     * The same row toggles. While teen mode is open it logs a close action and asks for the
     * password. While it is closed it logs an open action and shows the confirmation dialog
     * instead of opening directly.
     */
    @OnClick(R.id.fx9)
    public void onClickOpenTeenMode(View view) {
        if (injectedService.currentStatusOpen()) {
            V3Utils.newEvent()
                    .putActionType("close")
                    .submit("youngster_page_click");
            MinorControlPasswordActivity.closeMinor(this);
        } else {
            V3Utils.newEvent()
                    .putActionType("open")
                    .submit("youngster_page_click");
            MinorOpenAlertDialog dialog = new MinorOpenAlertDialog();
            dialog.show(getSupportFragmentManager(), "MinorControlConfrimDialog");
        }
    }

    /**
     * Each branch sets all four properties: arrow visibility, gravity, colour and text. Leaving
     * one out would keep a stale value from the other state.
     */
    private void updateTeenModeViews(boolean openStatus) {
        if (openStatus) {
            arrowView.setVisibility(View.GONE);
            openTeenModeTv.setGravity(Gravity.CENTER);
            openTeenModeTv.setTextColor(ResourceUtils.getColor(R.color.aje));
            openTeenModeTv.setText(R.string.iyn);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            openTeenModeTv.setGravity(Gravity.LEFT);
            openTeenModeTv.setTextColor(ResourceUtils.getColor(R.color.ai3));
            openTeenModeTv.setText(R.string.k4k);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd);
        // Must follow setContentView and come before any bound field is touched below, or those
        // fields are still null.
        ButterKnife.bind(this);
        titleView.setText(R.string.jx2);
        // The limit setting is divided by 60 using integer division, so a value of 150 is shown as
        // 2.
        timeLockTips.setText(ResourceUtils.getString(R.string.ku5, SettingKeys.MINOR_CONTROL_TIME_LOCK_LIMIT.getValue() / 60));

        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(MinorControlViewModel.class);

        // Draws the open/close row once, before any status event arrives.
        refreshStatus();

        IUser user = userCenter.currentUser();
        if (user != null &&
                user.getMinorControlInfo() != null) {
            // The alert needs three things: a nonzero password status, info saying the password is
            // not set, and no earlier showing in this process. The static flag is set right after,
            // so it appears once.
            if (user.getMinorControlInfo().getPasswordStatus() != 0
                    && !user.getMinorControlInfo().isSet() && !passwordDialogShown) {
                android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this).setTitle(R.string.ku6)
                        .setMessage(R.string.jxg).setPositiveButton(R.string.krs, null).create();
                alert.show();
                passwordDialogShown = true;
            }
        }
        V3Utils.newEvent().submit("youngster_page_show");
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.SYSTEM, "minor_management_tools").submit("minor_management_tools_show");
        // The emitted value is ignored; each event only triggers refreshStatus, which reads the
        // state again.
        register(injectedService.minorStatusChanged()
                .subscribe(integer -> refreshStatus()));
        // Defaults to 0, so only an explicit 1, as closeMinor sends, starts the close flow; it is
        // read on every onCreate, including re-creation with the same intent.
        int close = getIntent().getIntExtra("to_close", 0);
        if (close == 1) {
            MinorControlPasswordActivity.closeMinor(this);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a pending view replays the click; clearing the field stops
        // a later result from replaying it again.
        if (resultCode == RESULT_OK && pendingClickView != null) {
            pendingClickView.performClick();
            pendingClickView = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
