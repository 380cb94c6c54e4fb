/*
 * Exposes the common-follow listing to the UI and keeps its rows in step with follow-status
 * changes published by the user center. start registers the listing and a main-thread
 * subscription. On each changed user, the subscription finds the matching row by id, copies the
 * new follow status into that row's User and refreshes that adapter position.
 */
package com.ss.android.ugc.live.contacts.commonfollow.vm;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommonFollowViewModel extends PagingViewModel<WrapItem> {

  private CommonFollowRepository commonFollowRepository;
  private IUserCenter userCenter;

  public CommonFollowRepository repository() {
    return commonFollowRepository;
  }

  public void start(long userId) {
    register(commonFollowRepository.commonFollowList(userId));
    // Only rows holding a User are matched, and only a differing follow status triggers
    // updateAdapterItem; errors go to NO_OP and are dropped.
    register(userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).subscribe(_user -> {
      WrapItem item = find(i -> i.getObject() instanceof User
          && ((User) i.getObject()).getId() == _user.getId());

      User current = null;
      if (item != null) current = (User) item.getObject();

      if (current != null) {
        if (_user.getFollowStatus() != current.getFollowStatus()) {
          current.setFollowStatus(_user.getFollowStatus());
          updateAdapterItem(indexOf(item));
        }
      }
    }, NoOpConsumer.NO_OP));
  }

  public CommonFollowViewModel(CommonFollowRepository commonFollowRepository,
      IUserCenter userCenter) {
    this.commonFollowRepository = commonFollowRepository;
    this.userCenter = userCenter;
  }
}
