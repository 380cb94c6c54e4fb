/*
 * View model behind the "sync to other platforms" prompt. autoRefreshNum decides when to emit on
 * dialogSubject so the view can show the dialog. onAccept and onReject store the choice through
 * PrivacyManager and log a click event. onReject also marks the user as having refused and, if
 * logged in, broadcasts through the shared SyncContentRepository.
 */
package com.ss.android.ugc.live.feed.synccontent;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SyncContentViewModel extends RxViewModel {
    private PublishSubject<Object> dialogSubject = PublishSubject.create();
    private IUserCenter userCenter;
    private IUserManager userManager;
    private SyncContentRepository syncNotice;
    private PrivacyManager privacyManager;
    /**
     * Static, so it is shared by every instance and lasts for the process; the dialog is requested
     * at most once per process.
     */
    private static boolean refreshDone = false;

    public Observable<Object> callSyncContentDialog() {
        return dialogSubject;
    }

    public void autoRefreshNum(int refreshNum) {
        if (!refreshDone && userCenter.isLogin()) {
            IUser user = userCenter.currentUser();
            // The dialog fires only when the user's count is positive and no greater than
            // refreshNum. With a count of 3, refreshNum 2 does nothing and refreshNum 3 emits. A
            // count of 0 never emits.
            if (user != null && user.getSyncToOtherPlatformRefreshCount() > 0 && user.getSyncToOtherPlatformRefreshCount() <= refreshNum) {
                dialogSubject.onNext(RxUtils.__);
                refreshDone = true;
            }
        }
    }

    public void onAccept(String eventPage) {
        // The result and any error are discarded. register keeps the subscription so it is
        // disposed with the view model.
        register(privacyManager.setPrivacy("allow_sync_to_other_platform", true).subscribe(o -> {
        }, error -> {
        }));
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", eventPage).putModule("popup").put("status", "agree").submit("sync_popup");
    }

    public void onReject(String eventPage) {
        register(privacyManager.setPrivacy("allow_sync_to_other_platform", false).subscribe(o -> {
        }, error -> {
        }));
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", eventPage).putModule("popup").put("status", "reject").submit("sync_popup");
        IUser user = userCenter.currentUser();
        // The user flag is written only when it is not already set, which avoids a redundant
        // update.
        if (user != null && !user.isRefuseSyncPlatformDialog()) {
            userManager.update().setRefuseSyncPlatformDialog(true).applyUpdate(null);
        }
        // Login is checked separately from the null user check above, so a logged-out user updates
        // no listeners.
        if (userCenter.isLogin()) {
            syncNotice.sendRefuseSyncEvent();
        }
    }

    public SyncContentViewModel(IUserCenter userCenter, IUserManager userManager, SyncContentRepository syncNotice, PrivacyManager privacyManager) {
        this.userCenter = userCenter;
        this.userManager = userManager;
        this.syncNotice = syncNotice;
        this.privacyManager = privacyManager;
    }
}
