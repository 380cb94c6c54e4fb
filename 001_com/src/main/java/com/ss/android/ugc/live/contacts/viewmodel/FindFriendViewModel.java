/*
 * Backs a find-friends screen. It loads recommended users into the paging base and fetches the
 * user's contact, Weibo and Facebook authorization state. It opens the contacts-friend page
 * through the router. queryFriendAuthInfo caches the three friend counts that the getters return,
 * publishes the state through friendAuthInfo, and may open the page straight away. The constructor
 * keeps the follow status of loaded rows in step with changes reported by the user center.
 * Contact-permission results go out through onReadContactsChanged, and failures of the auth query
 * go out through networkThrowable.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProvider;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.model.ContactAccessState;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class FindFriendViewModel extends PagingViewModel<RecommendEntry> {

    @Inject
    IFindFriendRepository repository;
    @Inject
    IUserCenter userCenter;
    @Inject
    ViewModelProvider.Factory factory;
    @Inject
    ContactsUploadManager friendManager;
    /**
     * Lazy, so the monitor is resolved only when a navigation or bind method first needs an
     * activity.
     */
    @Inject
    Lazy<ActivityMonitor> activityMonitor;

    private MutableLiveData<Throwable> throwableLiveData = new MutableLiveData<>();
    private MutableLiveData<ContactAccessState> friendAuthInfoLiveData = new MutableLiveData<>();
    /**
     * A PublishSubject does not replay, so subscribers see only permission results emitted after
     * they subscribe.
     */
    private PublishSubject<Boolean> readContactsSubject = PublishSubject.create();
    /**
     * These three counts stay zero until queryFriendAuthInfo succeeds, and they are overwritten on
     * each success.
     */
    private int contactsFriendCount;
    private int weiboFriendCount;
    private int facebookFriendCount;

    public IFindFriendRepository findFriendRepository() {
        return repository;
    }

    public LiveData<ContactAccessState> friendAuthInfo() {
        return friendAuthInfoLiveData;
    }

    public int getContactsFriendCount() {
        return contactsFriendCount;
    }

    public int getFacebookFriendCount() {
        return facebookFriendCount;
    }

    public int getWeiboFriendCount() {
        return weiboFriendCount;
    }

    public LiveData<Throwable> networkThrowable() {
        return throwableLiveData;
    }

    public Observable<Boolean> onReadContactsChanged() {
        return readContactsSubject;
    }

    public void start() {
        register(repository.recommendUserList());
    }

    /**
     * Writes true under the per-user "contact_upload" key in the "contacts_setting" preferences.
     * It is called only when the server reports a nonzero contact-friend count.
     */
    private void removeListingObservers() {
        SharedPrefHelper.from(ResourceUtils.getContext(), "contacts_setting")
                .putEnd(buildSharedPrefKey("contact_upload"), true);
    }

    public void setNeedNewRecommend(boolean newRecommend){
        repository.setWithRecommend(newRecommend);
    }

    public void onReadContactsGet(boolean hasContactInfo) {
        readContactsSubject.onNext(hasContactInfo);
    }

    public void queryFriendAuthInfo(int friendType) {
        // Success and failure are both posted with postValue, so the callbacks can run off the
        // main thread; a failure only reaches networkThrowable.
        register(repository.queryFriendAuthInfo().subscribe(friendAuthInfo -> {
            repository.updateAuthInfo(friendAuthInfo);
            friendAuthInfoLiveData.postValue(friendAuthInfo);
            // Types 2 and 3 open the page only when the response says that account is authorized;
            // type 1 never navigates from here.
            if (friendType == 2 && friendAuthInfo.isWeiboAccessAuth()) {
                goContactsFriendActivity(2, getWeiboFriendCount(), "find_friend");
            }
            if (friendType == 3 && friendAuthInfo.isFacebookAccessAuth()) {
                goContactsFriendActivity(3, getFacebookFriendCount(), "find_friend");
            }
            contactsFriendCount = friendAuthInfo.getContactUserCount();
            weiboFriendCount = friendAuthInfo.getWeiboUserCount();
            facebookFriendCount = friendAuthInfo.getFacebookUserCount();
            // For example, a contact user count of 4 writes the flag, and 0 leaves it untouched.
            if (contactsFriendCount != 0) {
                removeListingObservers();
            }
        }, throwable -> throwableLiveData.postValue(throwable)));
    }

    public FindFriendViewModel(MembersInjector<FindFriendViewModel> memberInjector) {
        // Injection must come first, because userCenter on the next line is an injected field and
        // is null until injectMembers sets it.
        memberInjector.injectMembers(this);
        // The filter skips user events while nothing is loaded. Errors go to NoopConsumer and are
        // dropped.
        register(userCenter.observerUser()
                .filter(user -> listing() != null && listing().size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // entry types 3 and 5 carry a user whose follow status is mirrored
                    RecommendEntry item = find(obj -> (obj.getType() == 3
                            || obj.getType() == 5)
                            && (obj.getUser().getId() == user.getId()));
                    // The row is changed only when the status differs. Then only the matching
                    // row's adapter position is refreshed, not the whole list.
                    if (item != null && item.getUser() != null && user.getFollowStatus() != item.getUser().getFollowStatus()) {
                        item.getUser().setFollowStatus(user.getFollowStatus());
                        int index = indexOf(item);
                        listing().updateAdapterItem(index);
                    }
                }, NoopConsumer.INSTANCE));
    }

    /**
     * For example, an I18N build with type 3 gets one string resource and type 1 gets another.
     * Type 2, or any non-I18N build, gets empty text.
     */
    private String getInviteButtonText(int type) {
        String inviteText = "";
        if (AppConfig2.IS_I18N) {
            switch (type) {
                case 3:
                    inviteText = ResourceUtils.getString(R.string.jky);
                    break;
                case 1:
                    inviteText = ResourceUtils.getString(R.string.jkw);
                    break;
            }
        }
        return inviteText;
    }

    /**
     * For example, "contact_upload" with a logged-in user whose short id is 42 becomes
     * "contact_upload42". With no current user the key is unchanged, and a null input returns
     * null.
     */
    private String buildSharedPrefKey(String s) {
        if (s == null) {
            return null;
        }

        IUser user = userCenter.currentUser();

        if (user != null) {
            return s + user.getShortId();
        }

        return s;
    }

    /**
     * Does nothing when the monitor reports no current activity.
     */
    public void callBind(String fromWhere, int phoneNum) {
        Activity context = this.activityMonitor.get().currentActivity();
        if (context != null) {
            GraphProvider.combinationGraph().provideILogin().callBind(context, fromWhere,phoneNum);
        }
    }

    /**
     * Any type other than 1, 2 or 3 is ignored. For all three accepted types the same
     * READ_CONTACTS permission is requested.
     */
    public void goContactsFriendActivityWithAuth(int friendType, int friendCount, String inviteButtonText) {
        // friend types: 1 contacts, 2 weibo, 3 facebook
        if (friendType == 1 || friendType == 2 || friendType == 3) {
            Activity context = this.activityMonitor.get().currentActivity();
            if (context != null) {
                PermissionRequest.with(context)
                        .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                            @Override
                            public void onExecute() {
                                EventLogger.onEvent(ResourceUtils.getContext(), "contacts_auth_close", "click_yes");
                            }

                            @Override
                            public void onShow() {
                                EventLogger.onEvent(ResourceUtils.getContext(), "contacts_auth_close", "show");
                            }

                            @Override
                            public void onCancel() {
                                EventLogger.onEvent(ResourceUtils.getContext(), "contacts_auth_close", "click_no");
                                // Declining the never-ask dialog reports false through
                                // onReadContactsChanged.
                                onReadContactsGet(false);
                            }
                        }).request(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String... permissions) {
                    }

                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        onReadContactsGet(true);
                        // The third argument is sent to the router as the "source" parameter.
                        goContactsFriendActivity(friendType, friendCount, inviteButtonText);
                    }
                }, "android.permission.READ_CONTACTS");
            }
        }
    }

    public void goContactsFriendActivity(int friendType, int friendCount, String context) {
        // Uses topActivity here, while the other methods use currentActivity.
        Activity activity = this.activityMonitor.get().topActivity();
        if (activity != null) {
            // enter_from is fixed. The invite button text is recomputed from friendType, not taken
            // from the caller.
            activity.startActivity(
                    SmartRouter.buildRoute(activity, "//findfriend/contasts")
                            .withParam("friend_type", friendType)
                            .withParam("enter_from", "friends_page")
                            .withParam("source", context)
                            .withParam("friend_count", friendCount)
                            .withParam("invite_button_text", getInviteButtonText(friendType))
                            .buildIntent()
            );
        }
    }
}
