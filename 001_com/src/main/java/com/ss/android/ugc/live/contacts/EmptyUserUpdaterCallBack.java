/*
 * Shared user-update callback that passes a successful update on to
 * ContactsUploadManager.onUserUpdated, which does nothing. uploadContacts uses it after switching
 * on contact access.
 */
package com.ss.android.ugc.live.contacts;

import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.api.IUser;

final class EmptyUserUpdaterCallBack implements IUserUpdater.IUserUpdaterCallBack {

    static final IUserUpdater.IUserUpdaterCallBack INSTANCE = new EmptyUserUpdaterCallBack();

    private EmptyUserUpdaterCallBack() {

    }

    @Override
    public void onSuccess(IUser currentUser) {
        ContactsUploadManager.onUserUpdated(currentUser);
    }
}
