/*
 * Builds a paged list of one user's common followers, followed by recommended users under a title
 * row. commonFollowList stores the user id in a shared field and wraps a CommonFollowPageLoader in
 * a cached paging controller. The loader reads that field when each request is made, calls the API
 * and flattens the response into WrapItems. It also caches every user in the user center. Call
 * commonFollowList before any page loads, because the loader holds no id of its own.
 */
package com.ss.android.ugc.live.contacts.commonfollow.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;
import com.ss.android.ugc.live.contacts.commonfollow.model.CommonFollowData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommonFollowRepository implements LifecycleObserver {

  private CommonFollowApi commonFollowApi;
  private IUserCenter userCenter;
  /**
   * Written by commonFollowList and read by the inner loader at request time, so a later call with
   * another id changes what an already built listing fetches next.
   */
  public long userId;

  public PagingListing<WrapItem> commonFollowList(long userId) {
    this.userId = userId;
    // Pages of 20 with a prefetch distance of 20 and no placeholders; the request itself takes
    // only the user id.
    return new CachedPagingController<WrapItem>().loadMoreCallback(
        new CommonFollowPageLoader(commonFollowApi, userCenter)).pageConfig(
        new PagedList.Config.Builder().setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .build())
        .build();
  }

  public CommonFollowRepository(CommonFollowApi commonFollowApi, IUserCenter userCenter) {
    this.commonFollowApi = commonFollowApi;
    this.userCenter = userCenter;
  }

  private class CommonFollowPageLoader implements ObservableLoader<WrapItem> {

    private CommonFollowApi commonFollowApi;
    private IUserCenter userCenter;

    CommonFollowPageLoader(CommonFollowApi commonFollowApi, IUserCenter userCenter) {
      this.commonFollowApi = commonFollowApi;
      this.userCenter = userCenter;
    }

    @Override
    public Observable<Pair<List<WrapItem>, Extra>> createObservable(boolean refresh, Long range,
        final int requestCount) {
      return commonFollowApi.getCommonFollowList(userId).map(it -> {
        List<WrapItem> userElements = new ArrayList<>();
        CommonFollowData data = it.data;

        // type 0: user item, type 1: section title
        List<User> commonFollowers = data.getCommonFollowersList();
        // Followers come first as type 0 rows with no title row above them, and each one is also
        // handed to the user center's cache.
        if (!Lists.isEmpty(commonFollowers)) {
          for (User u : commonFollowers) {
            userElements.add(new WrapItem(0, u));
            userCenter.cache(u);
          }
        }

        List<User> recommendUsers = data.getRecommendUsersList();
        if (!Lists.isEmpty(recommendUsers)) {
          // The type 1 title row is added only when recommendations exist. For example, 2
          // followers and 3 recommendations give 6 items: 2 user rows, the title, then 3 user
          // rows.
          userElements.add(
              new WrapItem(1, ResourceUtils.getString(R.string.kai)));
          for (User u : recommendUsers) {
            userElements.add(new WrapItem(0, u));
            userCenter.cache(u);
          }
        }

        // The response's extra is passed through unchanged to the paging controller.
        return Pair.create(userElements, it.extra);
      });
    }
  }
}
