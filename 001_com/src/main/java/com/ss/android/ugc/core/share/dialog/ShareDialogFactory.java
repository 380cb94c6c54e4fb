/*
 * Creates share dialogs as SafeDialogFragment. The group and H5 variants take a target
 * AtUserModel, a Bundle and a GroupShareCallback, while the live variant takes all its data in one
 * ShareParams.
 */
package com.ss.android.ugc.core.share.dialog;

import android.os.Bundle;

import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.share.params.GroupShareCallback;
import com.ss.android.ugc.core.share.params.ShareParams;
import com.ss.android.ugc.live.at.model.AtUserModel;

public interface ShareDialogFactory {
    SafeDialogFragment getGroupShareDialog(AtUserModel atUserModel, Bundle bundle, GroupShareCallback groupShareCallback);

    SafeDialogFragment getH5ShareDialog(AtUserModel atUserModel, Bundle bundle, GroupShareCallback groupShareCallback);

    SafeDialogFragment getLiveShareDialog(ShareParams shareParams);
}
