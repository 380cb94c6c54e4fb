/*
 * Keeps a per-user record of whether the phone's contacts were uploaded and when, and uploads them
 * at most once every 24 hours. onFeedEnd drives the flow: it logs the permission state, calls
 * uploadContacts when the interval and the user's privacy flag allow it, and then refreshes the
 * new-friend count. uploadContacts checks the permission, switches the privacy setting on if
 * needed, reads the contacts on the io scheduler and sends them through the repository; each
 * outcome is pushed to uploadContactResult observers. State is stored in the "contacts_setting"
 * preferences under keys that carry the user's encrypted id, and it is reloaded on login and reset
 * on logout.
 */
package com.ss.android.ugc.live.contacts;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.contacts.model.ContactInfo;
import com.ss.android.ugc.live.contacts.exception.ContactsEmptyException;
import com.ss.android.ugc.live.contacts.exception.NoReadContactsPermissionException;
import com.ss.android.ugc.live.contacts.model.NewFriendCount;
import com.ss.android.ugc.live.contacts.repository.FriendContactsRepository;
import com.ss.android.ugc.live.contacts.util.ContactsHelper;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ContactsUploadManager {
    private IUserCenter userCenter;
    /**
     * Set to true only by onUploadSuccess and read through hasUploadContacts.
     */
    private boolean contactsUploaded;
    /**
     * Wall-clock millis of the last successful upload. It is 0 after logout and -1 when nothing is
     * stored, and both values pass the 24-hour check.
     */
    private long lastUploadTime;
    /**
     * Because it is a BehaviorSubject, a late subscriber still receives the most recent count.
     */
    private BehaviorSubject<NewFriendCount> newFriendCountSubject = BehaviorSubject.create();
    /**
     * Because it is a PublishSubject, only observers that are already subscribed when an upload
     * ends see its result.
     */
    private PublishSubject<Boolean> uploadResultSubject = PublishSubject.create();
    private FriendContactsRepository contactsRepository;
    private Context context;
    private PrivacyManager privacyManager;
    /**
     * Records whether this user has had the first permission check. It gates the one-time popup
     * events and is persisted once set.
     */
    private boolean firstPermissionCheckDone;

    public ContactsUploadManager(IUserCenter userCenter, Context context, PrivacyManager privacyManager, FriendContactsRepository repository) {
        this.contactsRepository = repository;
        this.userCenter = userCenter;
        this.context = context;
        this.privacyManager = privacyManager;
        // Loading here covers a user who is already logged in before any login event arrives.
        loadState();
        // Only Login and Logout are acted on. The subscription lasts as long as this manager.
        this.userCenter.currentUserStateChange()
                .map(IUserCenter.UserEvent::getStatus)
                .filter(status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout)
                .subscribe(status -> {
                    if (status == IUserCenter.Status.Login) {
                        loadState();
                    } else {
                        // Clears memory only. The preferences keep their values, so the same
                        // user's state comes back on the next login.
                        resetState();
                    }
                });
    }

    public boolean hasUploadContacts() {
        return this.contactsUploaded;
    }

    public Observable<NewFriendCount> newFriendCount() {
        return this.newFriendCountSubject;
    }

    public Observable<Boolean> uploadContactResult() {
        return this.uploadResultSubject;
    }

    private void onUploadFailed() {
        this.uploadResultSubject.onNext(false);
    }

    private void resetState() {
        this.contactsUploaded = false;
        this.lastUploadTime = 0;
        this.firstPermissionCheckDone = false;
    }

    public void clearNewFriendCount() {
        // Pushing an empty count clears the value for current observers and for any later
        // subscriber.
        this.newFriendCountSubject.onNext(new NewFriendCount());
    }

    public void onFeedEnd() {
        // Logged-out users trigger neither the upload nor the count refresh.
        if (!userCenter.isLogin()) return;
        tryUploadContacts();
        subscribeNewFriendCount();
    }

    private void subscribeNewFriendCount() {
        // The filter drops counts that arrive after logout. Errors are ignored, so the subject
        // keeps its last count.
        contactsRepository.getNewFriendCount()
                .filter(g -> userCenter.isLogin())
                .subscribe(BehaviorSubjectConsumer.create(newFriendCountSubject), e -> {

                });
    }

    /**
     * The interval is 24*60*60*1000 = 86,400,000 ms. For example, with lastUploadTime 1,000 and a
     * current time of 86,400,999, the delta is 86,399,999 and the upload is refused; one
     * millisecond later it is allowed.
     */
    public boolean allowUploadContact() {
        long curTime = System.currentTimeMillis();
        long delta = curTime - lastUploadTime;
        return delta >= 24*60*60*1000;
    }

    private void onUploadSuccess() {
        // Memory and preferences are updated before true is emitted, so an observer that reads
        // hasUploadContacts then sees true.
        this.contactsUploaded = true;
        this.lastUploadTime = System.currentTimeMillis();
        SharedPrefHelper.from(context, "contacts_setting")
                .put(getUserScopedKey("contact_upload"), true)
                .putEnd(getUserScopedKey("last_upload_contacts_time"), this.lastUploadTime);
        this.uploadResultSubject.onNext(true);
    }

    private void loadState() {
        // When no one is logged in, the values already in memory are left unchanged.
        if (!userCenter.isLogin()) return;
        SharedPrefHelper helper = SharedPrefHelper.from(context, "contacts_setting");
        this.contactsUploaded = helper.getBoolean(getUserScopedKey("contact_upload"), false);
        this.lastUploadTime = helper.getLong(getUserScopedKey("last_upload_contacts_time"), -1);
        this.firstPermissionCheckDone = helper.getBoolean(getUserScopedKey("key_first_check_read_contacts_permission"), false);
    }

    public void uploadContacts() {
        ALog.d("ContactCheck", "uploadContacts");
        Observable.fromCallable(() -> {
            // Passing false skips the privacy-flag test in checkReadContactsPermission, so a user
            // whose flag is off can still reach the privacy update below. Any exception thrown in
            // this callable goes to the error handler and becomes onUploadFailed.
            if (!checkReadContactsPermission(false)) {
                throw new NoReadContactsPermissionException();
            }
            if (!userCenter.currentUser().allowAccessContacts()) {
                ALog.d("ContactCheck", "setPrivacy : true");
                // This request runs without being awaited, in parallel with reading the contacts.
                // On success it sets the flag on the local user as well; its errors are swallowed
                // by NoOpConsumer.
                privacyManager.setPrivacy("allow_access_contacts", true)
                        .subscribe(r -> userCenter.getUserUpdater(userCenter.currentUserId()).update("allow_access_contacts", true).applyUpdate(EmptyUserUpdaterCallBack.INSTANCE), NoOpConsumer.INSTANCE);
            }
            List<ContactInfo> infos = ContactsHelper.getContactsList(context, false);
            // A null or empty list fails the upload, and observers receive false.
            if (infos == null || infos.isEmpty()) {
                throw new ContactsEmptyException();
            }
            return infos;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // This second stage does the network upload. Success and failure each emit
                    // exactly one result.
                    contactsRepository.uploadContacts(infos)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(success -> onUploadSuccess(), e -> onUploadFailed());
                }, err -> onUploadFailed());
    }

    private void tryUploadContacts() {
        // When AppConfig2.IS_I18N is true, nothing is logged or uploaded.
        if (AppConfig2.IS_I18N) {
            return;
        }
        // Before the first check, only "unset" is logged and checkReadContactsPermission is not
        // called, so the first-popup events are not sent from here.
        if (!firstPermissionCheckDone) {
            ALog.d("ContactCheck", "contacts_auth_now: unset");
            EventLogger.onEvent(context, "contacts_auth_now", "unset");
        } else {
            // Passing true makes a granted permission count only when the user's
            // allowAccessContacts flag is also set.
            boolean hasPermission = checkReadContactsPermission(true);
            //statics
            ALog.d("ContactCheck", "contacts_auth_now: "+(hasPermission ? "open" : "close"));
            EventLogger.onEvent(context, "contacts_auth_now", hasPermission ? "open" : "close");
        }
        // Both the 24-hour interval and the user's flag must allow the upload. uploadContacts then
        // checks the system permission again.
        if (allowUploadContact() && userCenter.currentUser().allowAccessContacts()) {
            uploadContacts();
        }
    }

    /**
     * Called through EmptyUserUpdaterCallBack after the privacy update succeeds. The body is
     * empty.
     */
    static final void onUserUpdated(IUser user) {}

    /**
     * Appends the current user's encrypted id, so "contact_upload" becomes "contact_upload"
     * followed by the id. With no current user, the bare key is used and is shared by everyone.
     */
    private String getUserScopedKey(String key) {
        return userCenter.currentUser() != null ? key + userCenter.currentUser().getEncryptedId() : key;
    }

    /**
     * With justAfterChecked true and the user's flag off, this returns false with no events sent.
     * On the first call for a user, it sends the popup-show events, reads the permission, persists
     * the first-check flag and then sends click_yes or click_no. On later calls it only reads the
     * permission.
     */
    private boolean checkReadContactsPermission(boolean justAfterChecked) {
        if (justAfterChecked && !userCenter.currentUser().allowAccessContacts()) return false;
        ALog.d("ContactCheck", "checkReadContactsPermission");
        if (!firstPermissionCheckDone) {
            EventLogger.onEvent(context, "contacts_auth_first_popup", "show");
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "friends_page").putModule("toast").submit("contacts_auth_popup");
        }
        boolean res = ContactsHelper.hasReadContactsPermission(context);
        if (!firstPermissionCheckDone) {
            firstPermissionCheckDone = true;
            SharedPrefHelper.from(context, "contacts_setting")
                    .putEnd(getUserScopedKey("key_first_check_read_contacts_permission"), true);
            EventLogger.onEvent(context, "contacts_auth_first_popup", res ? "click_yes" : "click_no");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "friends_page").putModule("toast").submit(res ? "contacts_auth_confirm" : "contacts_auth_close");
        }
        ALog.d("ContactCheck", "checkReadContactsPermission:  "+res);
        return res;
    }
}
