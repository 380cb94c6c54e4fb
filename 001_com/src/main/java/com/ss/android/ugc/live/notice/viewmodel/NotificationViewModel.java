/*
 * Pages notification items and keeps them in step with user and org state. The constructor starts
 * three subscriptions: follow changes from the user center, top banner changes from the notice
 * repository and current-user update events, each handled on the main thread. Fetch methods hand
 * repository requests to register, showFold expands a folded group in place, and joinOrg reports
 * its outcome through LiveData.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.core.model.user.OrgEntBindInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;
import com.ss.android.ugc.live.notice.util.NoticeValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class NotificationViewModel extends PagingViewModel<NotificationItem> {
    /**
     * Carries the bingo id passed to joinOrg once the join succeeds.
     */
    private final MutableLiveData<String> joinOrgSuccess = new MutableLiveData<>();
    /**
     * Receives the Throwable when joinOrg fails, through LiveDataErrorConsumer.
     */
    private final MutableLiveData<Throwable> lastException = new MutableLiveData<>();
    private final MutableLiveData<NotificationItem> topBannerChange = new MutableLiveData<>();

    @Inject
    INoticeRepository noticeRepository;
    @Inject
    IUserCenter userCenter;
    private OrgUserService orgUserService;

    public MutableLiveData<String> getJoinOrg() {
        return joinOrgSuccess;
    }

    public MutableLiveData<Throwable> getLastException() {
        return lastException;
    }

    public MutableLiveData<NotificationItem> getTopBannerChange() {
        return topBannerChange;
    }

    public INoticeRepository noticeRepository() {
        return noticeRepository;
    }

    /**
     * Looks for a valid item whose content user has the emitted user's id, copies the new follow
     * status into that item's user and refreshes its row; items without a user never match.
     */
    private void removeListingObservers() {
        this.register(this.userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            NotificationItem notificationItem = find(it -> NoticeValidator.isValid(it) && it.getContent().getUser() != null && it.getContent().getUser().getId() == user.getId());
                            if (null != notificationItem) {
                                User u = notificationItem.getContent().getUser();
                                if (null != u) {
                                    u.setFollowStatus(user.getFollowStatus());
                                    updateAdapterItem(indexOf(notificationItem));
                                }
                            }
                        }, NoOpUserErrorConsumer.INSTANCE));
    }

    /**
     * Errors from the banner stream are ignored by the empty lambda.
     */
    private void observeTopBanner() {
        register(this.noticeRepository.topBannerChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationItem -> topBannerChange.setValue(notificationItem), e -> {
                }));
    }

    /**
     * Only Update events pass the filter; for a user bound to an org, the item showing the raw
     * user id has its row redrawn without any field being changed.
     */
    private void observeUserStateChange() {
        register(this.userCenter.currentUserStateChange()
                .filter(userEvent ->
                        userEvent.getStatus() == IUserCenter.Status.Update)
                .map(IUserCenter.UserEvent::getUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            OrgEntBindInfo orgEntBindInfo = user.getOrgEntBindInfo();
                            if (orgEntBindInfo != null) {
                                long rawUserId = orgEntBindInfo.getRawUserId();
                                NotificationItem notificationItem = find(it -> NoticeValidator.isValid(it) && it.getContent().getUser() != null && it.getContent().getUser().getId() == rawUserId);
                                if (null != notificationItem) {
                                    User u = notificationItem.getContent().getUser();
                                    if (null != u) {
                                        updateAdapterItem(indexOf(notificationItem));
                                    }
                                }
                            }

                        }, NoOpStateErrorConsumer.INSTANCE));
    }


    public void fetch(int itemId) {
        register(this.noticeRepository.fetchNotice(itemId));
    }

    /**
     * Replaces a folded item with its children at the same index. Inserting from the last child
     * backwards at idx keeps their order, e.g. children A, B, C at idx 4 end up at 4, 5, 6. The
     * folded list is then cleared, and update runs even when nothing was unfolded.
     */
    public void showFold(NotificationItem item) {
        int idx = indexOf(item);
        // type 62 is a folded group of notifications
        if (idx >= 0 && item.getType() == 62) {
            List<NotificationItem> notificationList = item.getContent().getFoldedNotificationList();
            remove(idx);
            for (int i = notificationList.size() - 1; i >= 0; i--) {
                add(idx, notificationList.get(i));
            }
            notificationList.clear();
        }
        update();
    }

    /**
     * Pages back from maxTime with minTime 0; fetchGroupNew instead asks for items newer than
     * minTime, with maxTime 0 and the final flag true.
     */
    public void fetchGroup(long groupId, long maxTime) {
        register(this.noticeRepository.fetchGroupNotice(groupId, maxTime, 0, false));
    }
    public void fetchGroupNew(long groupId, long minTime) {
        register(this.noticeRepository.fetchGroupNotice(groupId, 0, minTime, true));
    }
    /**
     * On success joinOrgSuccess gets bingoId rather than the call's result; on failure
     * lastException gets the error.
     */
    public void joinOrg(String orgId, String bingoId) {
        this.register(this.orgUserService.joinOrg(orgId)
                .subscribe(o -> joinOrgSuccess.setValue(bingoId), LiveDataErrorConsumer.forLiveData(lastException))
        );
    }

    /**
     * Dependencies are assigned before the three subscriptions start, since each one reads a field
     * set here.
     */
    public NotificationViewModel(INoticeRepository noticeRepository, IUserCenter userCenter, OrgUserService orgUserService) {
        this.noticeRepository = noticeRepository;
        this.userCenter = userCenter;
        this.orgUserService = orgUserService;
        removeListingObservers();
        observeTopBanner();
        observeUserStateChange();
    }
}
