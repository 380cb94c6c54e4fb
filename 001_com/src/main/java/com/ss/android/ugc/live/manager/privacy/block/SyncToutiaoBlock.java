/*
 * Shows one switch that controls whether the account syncs to the platform named TOUTIAO; a
 * checked switch means syncing is off. A throttled click runs toggleSync. If sync is on, it turns
 * sync off through PermissionViewModel. If sync is off, it first checks that the TOUTIAO app is
 * installed and supports the API. It then either enables sync at once, when
 * PlatformItemConstants.TOUTIAO is already logged in, or opens a bind screen whose result comes
 * back through onActivityResult. Every permission change shows a loading dialog, which the result
 * or error observer set up in onViewCreated dismisses.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.sdk.api.AppApi;
import com.ss.android.sdk.api.TTApiFactory;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.event.EventParams;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.setting.OtherPlatform;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.account.ui.AccountActivity;
import com.ss.android.ugc.live.account.vm.AccountViewModel;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel;
import com.ss.android.ugc.live.schema.handler.AppDownloader2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 同步到头条账号的设置
 */
public class SyncToutiaoBlock extends InjectableBlock2 implements EventParams {
    @Inject
    PrivacyManager         privacyManager;
    @Inject
    SyncRepository         bindManager;
    @Inject
    IUserCenter            userCenter;
    @Inject
    ILogin                 login;
    @BindView(R.id.fvq)
    CheckedTextView switchView;

    /**
     * Both view models are fetched in onViewCreated, which is also where the click handler that
     * uses them is subscribed.
     */
    PermissionViewModel permissionViewModel;
    AccountViewModel accountViewModel;

    /**
     * These EventParams getters return fixed strings. getAccountType's value is also the key
     * passed to isAppInstalled and isAppSupportAPI and the type logged by enableSync and
     * disableSync.
     */
    @Override
    public String getEnterFrom() {
        return "privacy";
    }

    @Override
    public String getEventPage() {
        return "privacy";
    }

    @Override
    public String getSource() {
        return "submit";
    }

    @Override
    public String getAccountType() {
        return "news_article";
    }

    /**
     * Branches on the sync state stored in the current user, not on the switch: if sync is
     * allowed, this click turns it off; otherwise it tries to turn it on.
     */
    private void toggleSync() {
        IUser user = userCenter.currentUser();
        if (isToutiaoSyncAllowed(user)) {
            disableSync();

        } else {
            bindToutiao();
        }
    }

    private void bindToutiao() {
        boolean isBinded = PlatformItemConstants.TOUTIAO.mLogin;
        // When the app check fails, nothing more happens here, because isToutiaoAppReady has
        // already shown a download dialog or had no context.
        if (isToutiaoAppReady()) {
            PlatformItem platformItem = PlatformItemConstants.TOUTIAO;
            if (platformItem.mLogin) {
                enableSync(isBinded);
            } else {
                // Request code 10005 must match the one tested in onActivityResult, which
                // completes the bind and enables sync.
                accountViewModel.startBindActivity(getActivity(), platformItem.mName, 10005);
            }
        }
    }

    private void disableSync() {
        // The switch is not flipped here; the dialog stays up until the observers in onViewCreated
        // dismiss it, and the switch is then redrawn from the returned user.
        DialogManager.show(getActivity());
        permissionViewModel.updatePermission("allow_sync_to_other_platform", false);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", "privacy")
                .putModule("option")
                .put("reddot_status", getInt("reddot_status"))
                .putType(getAccountType())
                .put("status", "off")
                .submit("sync_button");
    }

    private boolean isToutiaoAppReady() {
        // A null context returns false without showing any dialog.
        if (getContext() == null) {
            return false;
        }
        OtherPlatform toutiaoPlatform = SettingKeys2.TOUTIAO_PLATFORM.getValue();
        // If the TOUTIAO_PLATFORM setting is null, the install checks are skipped and the app
        // counts as ready.
        if (toutiaoPlatform != null) {
            String download_url = toutiaoPlatform.getDownloadUrl();
            String name = ResourceUtils.getString(R.string.kvf);
            AppApi api = TTApiFactory.createTTAPI(getContext());
            // A missing app and an app lacking API support each show the download dialog with
            // their own message and return false.
            if (!api.isAppInstalled(getAccountType())) {
                showDownloadDialog(download_url, name, ResourceUtils.getString(R.string.j7u, name));
                return false;
            } else if (!api.isAppSupportAPI(getAccountType())) {
                showDownloadDialog(download_url, name, ResourceUtils.getString(R.string.lsj, name));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, getView());
        permissionViewModel = getViewModel(PermissionViewModel.class);
        // The toast appears only when the returned user allows sync while the switch still shows
        // it off, that is, right after sync was turned on; updateSwitchState then unchecks the
        // switch.
        permissionViewModel.getCheckPermissionResult().observe(getLifeCyclerOwner(), user -> {
            if (user != null) {
                DialogManager.dismiss(getActivity());
                if (isToutiaoSyncAllowed(user) && switchView.isChecked()) {
                    IESUIUtils.displayToast(getContext(), R.string.iom);
                }
                updateSwitchState(user);

            }
        });
        // On error only the dialog and a toast change, so the switch keeps the state it had before
        // the click.
        register(permissionViewModel.error().subscribe(throwable -> {
            DialogManager.dismiss(getActivity());
            IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(R.string.kpt));
        }));
        // throttleFirst drops further clicks for 500 ms after one is handled, so a double tap
        // sends a single request.
        RxView.clicks(switchView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            toggleSync();
        });

        // Sets the starting state from the current user before any permission result arrives.
        updateSwitchState(userCenter.currentUser());
        accountViewModel = getViewModel(AccountViewModel.class);
    }

    private boolean isToutiaoSyncAllowed(IUser user) {
        PlatformBindInfo toutiaoInfo = user.getToutiaoBindInfo();
        // A user with no TOUTIAO bind info counts as not syncing, so their switch shows checked.
        return toutiaoInfo == null ? false : toutiaoInfo.isAllowSync();
    }

    private void updateSwitchState(IUser user) {
        // 开关选中表示不同步，故取反
        boolean allowSync = isToutiaoSyncAllowed(user);
        switchView.setChecked(!allowSync);
    }

    private void enableSync(boolean isBinded) {
        // Mirrors disableSync with true and status "on"; the switch waits for the permission
        // result in the same way.
        DialogManager.show(getActivity());
        permissionViewModel.updatePermission("allow_sync_to_other_platform", true);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", "privacy")
                .putModule("option")
                .put("reddot_status", getInt("reddot_status"))
                .putType(getAccountType())
                .put("status", "on")
                .submit("sync_button");

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2b, container, false);
    }

    private void showDownloadDialog(String download_url, String name, String msg) {
        // The negative button has no listener and only closes the dialog; the positive one
        // downloads using the url and name taken from the setting.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.jqw)
                .setMessage(msg)
                .setNegativeButton(R.string.iv3, null)
                .setPositiveButton(R.string.j7v, (dialog, which) -> AppDownloader2.downloadTT(getContext(), download_url, name)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the bind screen started by bindToutiao. Result codes 0 and -1 are
        // Activity.RESULT_CANCELED and RESULT_OK, and a null data intent ends handling for both.
        if (requestCode == 10005) {
            if (resultCode == 0 || resultCode == -1) {
                if (data != null) {
                    // If the repeat_bind_error flag is set, the bind-failure dialog is shown even
                    // on RESULT_OK and sync is not enabled. Without the flag, only RESULT_OK
                    // enables sync, so a cancelled bind leaves everything as it was.
                    boolean repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                    if (repeatBindError) {
                        AccountActivity.showFailBindAccountDlg(getActivity(), login, true, true, null, this);
                    } else if (resultCode == -1) {
                        enableSync(false);
                    }
                }

            }
        }
    }
}
