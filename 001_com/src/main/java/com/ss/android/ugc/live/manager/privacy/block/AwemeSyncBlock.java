/*
 * Runs the flow that links the signed-in user to the platform named by the "AWEME" string and
 * syncs data to it. Subclasses supply the screen through getEventPage, onUserUpdated and
 * onSyncCompleted. onViewCreated must run first: it creates the communication client and feeds the
 * current user, then each user change, to onUserUpdated. startSync checks the account and the
 * installed app, asks for confirmation, and then either goes straight to handleBindInfo or fetches
 * a bind key and sends an auth request. The reply arrives in onResp, which refetches the user and
 * passes its bind info to handleBindInfo to offer full or incremental sync.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.app.AlertDialog;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.manager.bind.AuthDialogHelper;
import com.ss.android.ugc.live.manager.bind.model.SyncKeyInfo;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.model.SyncAwemeControlInfo;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;
import com.ss.android.ugc.sdk.communication.CommunicationApi;
import com.ss.android.ugc.sdk.communication.CommunicationApiFactory;
import com.ss.android.ugc.sdk.communication.PlatformPackageHelper;
import com.ss.android.ugc.sdk.communication.msg.auth.AuthRequest;
import com.ss.android.ugc.sdk.communication.msg.base.CommunicationResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public abstract class AwemeSyncBlock extends InjectableBlock2 implements CommunicationApi.ResponseListener {

    @Inject
    IUserCenter userCenter;
    @Inject
    SyncRepository bindRepository;
    /**
     * Null until onViewCreated creates it, so startSync and sendAuthRequest may only run after the
     * view exists.
     */
    protected CommunicationApi client;
    /**
     * Platform key used by every repository call, client call and package-name lookup in this
     * block, and sent inside the AuthRequest.
     */
    String platform = "AWEME";

    protected abstract String getEventPage();

    protected abstract void onUserUpdated(IUser user);

    /**
     * Empty hook that subclasses override to learn that a check, sync, unbind or error branch has
     * finished.
     */
    protected void onSyncCompleted() {
    }

    /**
     * Passes false where syncFullData passes true, and calls onSyncCompleted right after
     * subscribing rather than in a completion callback, so it does not wait for the repository
     * result.
     */
    protected void syncIncremental() {
        bindRepository.syncAll(this.platform, false).subscribe();
        onSyncCompleted();
    }

    /**
     * 显示StopSyncDialog
     */
    protected void showStopSyncDialog() {
        // Needs a signed-in user with non-null bind info; the stop-sync dialog's confirm callback
        // runs unbindAccount.
        IUser user = userCenter.currentUser();
        String bindName = user.getAwemeBindInfo().getBindUserName();
        AuthDialogHelper.showStopSync(getActivity(), bindName, this::unbindAccount);
    }

    protected void syncFullData() {
        // This callback runs only when the full sync completes; it marks the user center out of
        // date before showing the success dialog and ending the flow.
        bindRepository.syncAll(platform, true).subscribe(() -> {
            userCenter.markOutOfDate(true);
            AuthDialogHelper.showSyncAllSuccess(getActivity(), getEventPage());
            onSyncCompleted();
        });
    }

    protected boolean isAppVersionSupported() {
        // Example: an installed version code of 900 against a required 850 passes; 800 fails, and
        // startSync then shows the not-supported dialog.
        SyncAwemeControlInfo controlInfo = DetailSettings.SYNC_AWEME_CONTROL_INFO();
        return AdsAppLauncher.getVersionCode(getContext(), PlatformPackageHelper.getPlatformPackageName(platform)) >= controlInfo.getVersion();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        client = CommunicationApiFactory.create(getContext());
        register(userCenter.currentUserStateChange()
                .map(event -> event.getUser())
                .subscribe(this::onUserUpdated));
        // Pushes the current user once straight away, so subclasses render without waiting for a
        // state-change event.
        onUserUpdated(userCenter.currentUser());
    }

    protected String getAvatarUrl() {
        ImageModel modle = userCenter.currentUser().getAvatarThumb();
        // A null thumbnail, or a null or empty URL list, yields "" instead of throwing.
        if (modle == null) {
            return "";
        }
        return modle.getUrls() != null && modle.getUrls().size() > 0 ?
                modle.getUrls().get(0) : "";
    }

    protected void unbindAccount() {
        // Unbinds, then refetches the current user by id and encrypted id; both ids are read when
        // this method runs, not when the unbind finishes. Work runs on the io scheduler and
        // results land on the main thread, ending in onUserSearched or onError.
        register(bindRepository.unbind(platform)
                .andThen(userCenter.search(userCenter.currentUser().getId(), userCenter.currentUser().getEncryptedId()))
                .map(result -> result.getUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserSearched, this::onError));
        // The "off" click event is submitted as soon as the unbind starts, whatever its later
        // outcome.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", getEventPage())
                .putModule("option")
                .put("reddot_status", getInt("reddot_status"))
                .putType("aweme")
                .put("status", "off")
                .submit("sync_button");
    }

    protected void startSync() {
        IUser user = userCenter.currentUser();
        if (user == null) return;
        // Checks run in this order and the first match wins: minor control status 1, private
        // account 1, platform app not installed, app version too old. Each match shows its own
        // notice and ends the flow.
        if (user.getMinorControlInfo() != null && user.getMinorControlInfo().getMinorControlStatus() == 1) {
            AuthDialogHelper.showMinorNoticeDialog(getActivity());
            onSyncCompleted();
        } else if (user.getPrivateAccount() == 1) {
            AuthDialogHelper.showPrivateNoticeDialog(getActivity());
            onSyncCompleted();
        } else if (!client.isAppInstalled(this.platform)) {
            AuthDialogHelper.showAppNotInstall(getActivity(), getEventPage());
            onSyncCompleted();
        } else if (!isAppVersionSupported()) {
            AuthDialogHelper.showAppNotSupport(getActivity(), getEventPage());
            onSyncCompleted();
        } else {
            // The confirmation dialog appears only when every check passes; its text comes from
            // the same settings object the version check uses.
            SyncAwemeControlInfo syncAwemeControlInfo = DetailSettings.SYNC_AWEME_CONTROL_INFO();
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.ku6)
                    .setMessage(syncAwemeControlInfo.getConfirmContent())
                    .setPositiveButton(R.string.ckf, (d, i) -> {
                        // Bind info is read again at tap time, so it reflects the user as of the
                        // tap rather than when the dialog opened.
                        PlatformBindInfo bindInfo = userCenter.currentUser().getAwemeBindInfo();
                        // An already-allowed bind skips authorization and goes straight to the
                        // full-or-incremental choice. Otherwise a bind key is fetched behind a
                        // DialogManager dialog, which sendAuthRequest or onError dismisses.
                        if (isSyncAllowed(bindInfo)) {
                            handleBindInfo(bindInfo);
                        } else {
                            DialogManager.show(getActivity());
                            register(bindRepository.getBindKey(this.platform)
                                    .subscribe(this::sendAuthRequest, this::onError));
                        }
                    })
                    .setNegativeButton(R.string.iux, null)
                    .create()
                    .show();
        }
    }

    protected void onUserSearched(IUser iUser) {
        onSyncCompleted();
    }

    protected boolean isSyncAllowed(PlatformBindInfo bindInfo) {
        // Missing bind info counts as not allowed, which sends startSync down the authorization
        // path.
        if (bindInfo == null) {
            return false;
        } else {
            return bindInfo.isAllowSync();
        }
    }

    @Override
    public void onResp(CommunicationResponse response) {
        // The result is reported on the calling thread before any refetch, so success or failure
        // UI appears at once.
        onAuthResult(response.getErrorCode(), response.getErrorMsg());
        // Only error code 0 passes the first filter. Refetched results whose source is not Net are
        // dropped, so handleBindInfo sees only bind info from the network. Example: code -1 makes
        // onAuthResult return silently, and this chain emits nothing.
        Observable.fromCallable(response::getErrorCode)
                .filter(i -> i == 0)
                .flatMap(code -> userCenter.search(userCenter.currentUserId(), userCenter.currentEncryptedId()))
                .filter(result -> result.getSource() == IUserCenter.DataSource.Net)
                .map(d -> d.getUser().getAwemeBindInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBindInfo, this::onError);


    }

    protected void handleBindInfo(PlatformBindInfo bindInfo) {
        // Null bind info, or bind info whose isTiggerFullSync is false, ends the flow; otherwise
        // the dialog receives syncFullData and syncIncremental as its two actions.
        if (null != bindInfo && bindInfo.isTiggerFullSync()) {
            AuthDialogHelper.showSyncAll(getActivity(), platform, getEventPage(), this::syncFullData, this::syncIncremental);
        } else {
            onSyncCompleted();
        }
    }

    protected void sendAuthRequest(SyncKeyInfo key) {
        DialogManager.dismiss(getActivity());

        String name = userCenter.currentUser().getNickName();
        String avatar = getAvatarUrl();
        // The request carries the platform, the bind key, the nickname and the avatar URL, with
        // this block as listener so the reply arrives in onResp. A false return is reported as
        // code -2, which onAuthResult ignores.
        if (!client.sendMsg(new AuthRequest(this.platform, key.getKey(), name, avatar), this)) {
            onAuthResult(-2, null);
        }
    }

    protected void onError(Throwable throwable) {
        // In order: shows the error, redraws from the current user, dismisses any DialogManager
        // dialog, then ends the flow.
        ApiErrorHelper.handleException(getContext(), throwable);
        onUserUpdated(userCenter.currentUser());
        DialogManager.dismiss(getActivity());
        onSyncCompleted();
    }

    protected void onAuthResult(int errorCode, String message) {
        switch (errorCode) {
            // Codes -2 and -1 show nothing and do not end the flow.
            case -2:
            case -1:
                break;
            // Success shows the auth dialog and logs an "on" click, but does not call
            // onSyncCompleted; the flow goes on through onResp's refetch into handleBindInfo.
            case 0:
                AuthDialogHelper.showAwemeAuthSuccess(getContext(), getEventPage());
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", getEventPage())
                        .putModule("option")
                        .put("reddot_status", getInt("reddot_status"))
                        .putType("aweme")
                        .put("status", "on")
                        .submit("sync_button");
                break;
            // Any other code, for example 3, shows the failure dialog and ends the flow.
            default:
                AuthDialogHelper.showAuthFailed(getActivity(), getEventPage(), false);
                onSyncCompleted();
                break;
        }
    }

}
