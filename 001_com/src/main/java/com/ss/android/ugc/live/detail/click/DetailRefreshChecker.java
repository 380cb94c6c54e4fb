/*
 * Decides whether media shown in the detail view should be fetched again from the server. It first
 * rejects ads, a disabled refresh setting, flagged items and low ids. It then compares the media's
 * author with the cached user of the same id. Finally it treats missing play URLs or an old fetch
 * time as a reason to refresh.
 */
package com.ss.android.ugc.live.detail.click;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.setting.DetailSettings;

public class DetailRefreshChecker {
    public static boolean needQueryDetail(Media item) {

        // Null media and native ads never trigger a query.
        if (item == null || item.isNativeAd()) {
            return false;
        }
        if(!DetailSettings.ENABLE_DETAIL_REFRESH()){
            return false;
        }

        // Media flagged as not needing a query, or with an id of 2 or below, is skipped.
        if (item.isNoNeedQuery() || item.getId() <= 2) {
            return false;
        }

        IUser author = item.getAuthor();
        // A missing author always triggers a query.
        if (author == null) {
            return true;
        }
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        IUser cacheUser = userCenter.getCacheUser(author.getId());
        // The follow status can be compared only when the author is in the user cache; a mismatch
        // between the media's author and the cached user forces a refresh.
        if(cacheUser != null) {
            if(CommentUtils.needReQueryMedia( cacheUser, item )) return true;

            if(author.getFollowStatus() != cacheUser.getFollowStatus()){
                return true;
            }
        }


        // The age limit is 3 * 60 * 1000 ms, which is three minutes. An api time 200000 ms old
        // exceeds 180000 and returns true, and a non-positive api time also returns true.
        return item.getVideoModel() == null
                || item.getVideoModel().getUrlList() == null
                || item.getVideoModel().getUrlList().isEmpty()
                || item.getApiTime() <= 0
                || System.currentTimeMillis() - item.getApiTime() > 3 * 60 * 1000;
    }
}
