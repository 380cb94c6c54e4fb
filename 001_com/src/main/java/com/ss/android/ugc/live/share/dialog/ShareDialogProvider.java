/*
 * Creates the live, group and H5 share dialogs, each through that dialog class's own newInstance.
 * For the group and H5 dialogs, the listener set on the dialog forwards to the caller's
 * GroupShareCallback.sendMessage, and with a null callback that listener does nothing.
 */
package com.ss.android.ugc.live.share.dialog;

import android.os.Bundle;

import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.share.params.GroupShareCallback;
import com.ss.android.ugc.core.share.params.ShareParams;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.live.at.ChatGroupShareDialog;
import com.ss.android.ugc.live.at.ChatLiveShareDialog;
import com.ss.android.ugc.live.at.ChatShareH5Dialog;
import com.ss.android.ugc.live.at.model.AtUserModel;

public class ShareDialogProvider implements ShareDialogFactory {

    @Override
    public SafeDialogFragment getLiveShareDialog(ShareParams param) {
        // The live dialog gets the share params and an empty string, and no listener is attached
        // to it.
        return ChatLiveShareDialog.newInstance(param, "");
    }

    @Override
    public SafeDialogFragment getGroupShareDialog(AtUserModel atUserModel, Bundle bundle, GroupShareCallback callback) {
        ChatGroupShareDialog dialog = ChatGroupShareDialog.newInstance(atUserModel, bundle);
        dialog.setListener(() -> {
            if (callback != null) {
                callback.sendMessage();
            }
        });
        return dialog;
    }

    @Override
    public SafeDialogFragment getH5ShareDialog(AtUserModel atUserModel, Bundle bundle, GroupShareCallback callback) {
        // ChatShareH5Dialog is built through its Kotlin companion object, with the same arguments
        // as the group dialog.
        ChatShareH5Dialog h5Dialog = ChatShareH5Dialog.Companion.newInstance(atUserModel, bundle);
        h5Dialog.setListener(() -> {
            if (callback != null) {
                callback.sendMessage();
            }
        });
        return h5Dialog;
    }
}
