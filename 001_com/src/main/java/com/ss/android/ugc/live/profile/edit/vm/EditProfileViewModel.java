/*
 * Keeps an editable copy of the signed-in user's profile and sends only the fields that differ
 * from the live user. The constructor snapshots the current user into a UserProfileEditInfo, and
 * the screen writes its edits into that object through getLocalProfile. isProfileModified and
 * uploadEditProfile both compare that copy field by field against userCenter.currentUser(), which
 * is read again on each call. Avatar picking and the matching activity results are passed to the
 * same AvatarChooser, so both calls reach one chooser.
 */
package com.ss.android.ugc.live.profile.edit.vm;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.avatar.AvatarChooser;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.profile.edit.model.UserProfileEditInfo;

public class EditProfileViewModel extends RxViewModel {
    private IUserCenter userCenter;
    private IUserManager userManager;
    /**
     * The edited copy; it is only assigned in the constructor, so later changes to the current
     * user are not copied into it and show up only as differences.
     */
    private UserProfileEditInfo localProfile;
    private AvatarChooser avatarChooser;

    /**
     * Holds the flag passed to the three-argument uploadEditProfile; observers read it through
     * getHasChangeHotsoonIdResult.
     */
    private MutableLiveData<Boolean> hotsoonIdResult = new MutableLiveData<>();

    public EditProfileViewModel(IUserCenter userCenter, IUserManager userManager, AvatarChooser avatarChooser) {
        this.userCenter = userCenter;
        this.userManager = userManager;
        IUser user = userCenter.currentUser();
        // Copies the user's current values so that an untouched form compares equal to the user;
        // the second argument starts as null, and only the fields that stay null, or equal the
        // user, count as unchanged.
        localProfile = new UserProfileEditInfo(user.getGender(), null,
                user.getNickName(), user.getBirthday(), user.getSignature(),
                user.getShortId(),user.getAtUsers());
        this.avatarChooser = avatarChooser;
    }

    public LiveData<Boolean> getHasChangeHotsoonIdResult() {
        return hotsoonIdResult;
    }

    public UserProfileEditInfo getLocalProfile() {
        return localProfile;
    }

    /**
     * Read from the user center on each call, not cached, so it reflects any update applied since
     * the view model was built.
     */
    public IUser getUser() {
        return userCenter.currentUser();
    }

    /**
     * Returns true as soon as one field differs. Uri and input URLs count as changed whenever they
     * are non-null. City and the short id count only when set and different, so a null city or id
     * means "not edited". At-users are not checked here.
     */
    public boolean isProfileModified() {
        IUser user = userCenter.currentUser();

        return (!TextUtils.equals(localProfile.getNickname(), user.getNickName()))
                || localProfile.getGender() != user.getGender()
                || localProfile.getBirthday() != user.getBirthday()
                || (!TextUtils.equals(localProfile.getSignature(), user.getSignature()))
                || localProfile.getUri() != null
                || localProfile.getInputUrls() != null
                || (localProfile.getUserSetCity() != null && !TextUtils.equals(localProfile.getUserSetCity(), user.getCity()))
                || localProfile.getHotsoonId() != null && !TextUtils.equals(localProfile.getHotsoonId(),user.getShortId());
    }

    /**
     * Builds one updater holding only the changed fields, using the same rules as
     * isProfileModified, then either shows a toast when nothing changed or shows a dialog and
     * starts the update, which reports to the given callback.
     */
    public void uploadEditProfile(Activity activity, UserManagerTaskCallback userManagerTaskCallback) {
        IUserManager.Updater updater = userManager.update();
        IUser user = userCenter.currentUser();
        if (!TextUtils.equals(localProfile.getNickname(), user.getNickName())) {
            updater.setNickName(localProfile.getNickname());
        }
        if (localProfile.getGender() != user.getGender()) {
            updater.setGender(localProfile.getGender());
        }
        if (localProfile.getBirthday() != user.getBirthday()) {
            updater.setBirthday(localProfile.getBirthday());
        }
        if (!TextUtils.equals(localProfile.getSignature(), user.getSignature())) {
            updater.setSignature(localProfile.getSignature());
        }
        // Sent whenever non-null, with no comparison against the user's current at-users.
        if (localProfile.getAtUsers() != null) {
            updater.setAtUsers(localProfile.getAtUsers());
        }
        if (localProfile.getUri() != null) {
            updater.setAvatarUrl(localProfile.getUri());
        }
        if (localProfile.getInputUrls() != null) {
            updater.setInputUrl(localProfile.getInputUrls());
        }
        if (localProfile.getUserSetCity() != null && !TextUtils.equals(localProfile.getUserSetCity(), user.getCity())) {
            updater.setUserSetCity(localProfile.getUserSetCity());
        }
        if (localProfile.getHotsoonId() != null && !TextUtils.equals(localProfile.getHotsoonId(), user.getShortId())) {
            updater.setHotsoonId(localProfile.getHotsoonId());
        }

        // The updater decides whether anything was queued, so an edit that matches the user again
        // ends here with a toast and no request.
        if (!updater.hasAnyUpdate()) {
            IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.k2k));
        } else {
            DialogManager.show(activity);
            updater.applyUpdate(userManagerTaskCallback);
        }

    }

    public boolean hookActivityResult(final int requestCode, final int resultCode, final Intent data) {
        return avatarChooser.hookActivityResult(requestCode, resultCode, data);
    }

    public void startChooseAvatar(Activity activity, AvatarChooser.AvatarCallback avatarCallback, String actionSource) {
        avatarChooser.startChooseAvatar(activity, avatarCallback, actionSource);
    }

    /**
     * Publishes the flag before the upload starts, so observers see it even when the upload stops
     * early with the no-change toast; setValue must run on the main thread.
     */
    public void uploadEditProfile(Activity activity, boolean flag, UserManagerTaskCallback userManagerTaskCallback) {
        hotsoonIdResult.setValue(flag);
        uploadEditProfile(activity, userManagerTaskCallback);
    }
}
