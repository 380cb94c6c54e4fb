/*
 * Supplies NotificationViewModel to the lifecycle ViewModelProvider, built from the repository,
 * user center and org service given to this factory.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;

public class NotificationViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Cached after the first create call, so every later request from this factory returns the
     * same view model; null until then.
     */
    NotificationViewModel notificationViewModel;
    private OrgUserService orgUserService;
    INoticeRepository noticeRepository;
    private IUserCenter userCenter;

/**
 * Returns null if create has not run yet.
 */
public NotificationViewModel getNotificationViewModel() {
    return notificationViewModel;
}

    public  NotificationViewModelFactory(INoticeRepository noticeRepository,IUserCenter userCenter,OrgUserService orgUserService) {
    this.noticeRepository = noticeRepository;
    this.userCenter = userCenter;
    this.orgUserService = orgUserService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts NotificationViewModel or any supertype such as ViewModel; any
        // other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationViewModel.class)) {
            if (notificationViewModel == null) {
                notificationViewModel = new NotificationViewModel(noticeRepository,userCenter,orgUserService);
            }
            return (T) notificationViewModel;
        }
        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }
}
