/*
 * Shows the honor red point when the current user has refused the sync platform dialog. That is
 * checked once per instance, and a click clears it for the rest of this instance's life.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import com.ss.android.ugc.core.depend.user.IUserCenter;

public class ProfileHonorRedPointRepository extends BaseRedPointRepository {
    private IUserCenter userCenter;

    private boolean refuseSyncPlatformDialog;
    private boolean refuseSyncChecked;

    public ProfileHonorRedPointRepository(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public String getName() {
        return "ProfileHonorRepository";
    }

    @Override
    public void onClickRedPoint() {
        super.onClickRedPoint();
        // Only the in-memory flag is cleared; a new instance shows the point again if the user
        // still has the refusal.
        refuseSyncPlatformDialog = false;
    }

    @Override
    public boolean shouldShowRedPoint() {
        // The user is read only on the first call; later changes to the user are not seen.
        if (!refuseSyncChecked) {
            refuseSyncChecked = true;
            if (userCenter.currentUser().isRefuseSyncPlatformDialog()) {
                refuseSyncPlatformDialog = true;
            }
        }

        return refuseSyncPlatformDialog;
    }
}
