/*
 * Turns feed paging states into UserStat quality events and finds the last visible item of a
 * RecyclerView. Each onRefreshStatChange and onLoadMoreStatChange overload accepts either a
 * NetworkStat or a BaseFeedRepository.ApiDataStatus. It maps a loading or START state to an event
 * start, success to an event end, and failure to an end with error. The load-more overloads act
 * only when isLoadMore is true, and the overloads taking a LifecycleOwner and a tag go through
 * UserStatHelper instead of calling UserStat directly.
 */
package com.ss.android.ugc.live.detail.stat;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.main.utils.MinMaxFinder;
import com.tt.android.qualitystat.UserStat;
import com.tt.android.qualitystat.constants.IUserScene;

public class FeedStatReporter {

    /**
     * Returns false when there is no last visible holder, since instanceof on null is false, or
     * when the last holder is an ordinary item.
     */
    public static boolean isLoadMoreFooterVisible(RecyclerView recyclerView) {
        return getLastVisibleHolder(recyclerView) instanceof PagingAdapter3.FooterViewHolder;
    }

    /**
     * Returns null for a null view, for a layout manager of any other kind, or when an exception
     * occurs while looking up positions.
     */
    public static RecyclerView.ViewHolder getLastVisibleHolder(RecyclerView recyclerView){
        if(recyclerView == null) {
            return null;
        }
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array has one slot per span, and the largest of the per-span last positions
                // is the last item on screen; for example, spans reporting [7, 8] give 8.
                int[] last = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(last);
                int lastItemPosition = MinMaxFinder.INSTANCE.findMaxOne(last);
                return recyclerView.findViewHolderForAdapterPosition(lastItemPosition);
            } else if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                return recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
            }
        }catch (Exception e) {
        }
        return null;
    }

    public static void onRefreshStatChange(NetworkStat stat, IUserScene scene) {
        if (stat == null) {
            return;
        }
        // The checks run in order, so only the first matching state is reported; a stat that
        // matches none of the three sends nothing.
        if (stat.isLoading()) {
            UserStat.onEventStart(scene);
        } else if (stat.isSuccess()) {
            UserStat.onEventEnd(scene);
        } else if (stat.isFailed()) {
            String errorDesc = "";
            // The description stays empty unless the failure carries a non-empty message.
            if (stat.throwable != null && !TextUtils.isEmpty(stat.throwable.getMessage())) {
                errorDesc = stat.throwable.getMessage();
            }
            // The network-error flag comes from the failure's throwable, not from current
            // connectivity.
            UserStat.onEventEndWithError(scene, "Reaction", QualityStatReporter.isNetWorkError(stat.throwable), errorDesc);
        }
    }

    /**
     * Any status other than START, SUCCESS and FAIL, including null, reports nothing.
     */
    public static void onRefreshStatChange(BaseFeedRepository.ApiDataStatus status, IUserScene scene) {
        if (status == BaseFeedRepository.ApiDataStatus.START) {
            UserStat.onEventStart(scene);
        } else if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
            UserStat.onEventEnd(scene);
        } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
            // This failure has no throwable, so the network flag reflects connectivity at report
            // time and the description is empty.
            UserStat.onEventEndWithError(scene, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "", null);
        }
    }

    public static void onLoadMoreStatChange(NetworkStat stat, IUserScene scene, boolean isLoadMore) {
        // A refresh NetworkStat is ignored here; this overload times only load-more requests.
        if (stat == null || !isLoadMore) {
            return;
        }
        if (stat.isLoading()) {
            UserStat.onEventStart(scene);
        } else if (stat.isSuccess()) {
            UserStat.onEventEnd(scene);
        } else if (stat.isFailed()) {
            String errorDesc = "";
            if (stat.throwable != null && !TextUtils.isEmpty(stat.throwable.getMessage())) {
                errorDesc = stat.throwable.getMessage();
            }
            UserStat.onEventEndWithError(scene, "Reaction", QualityStatReporter.isNetWorkError(stat.throwable), errorDesc);
        }

    }


    /**
     * Uses the same mapping as the ApiDataStatus refresh overload, gated on isLoadMore; a null
     * status reports nothing.
     */
    public static void onLoadMoreStatChange(BaseFeedRepository.ApiDataStatus status, IUserScene scene, boolean isLoadMore) {
        if (isLoadMore) {
            if (status == BaseFeedRepository.ApiDataStatus.START) {
                UserStat.onEventStart(scene);
            } else if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                UserStat.onEventEnd(scene);
            } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
                UserStat.onEventEndWithError(scene, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "", null);
            }
        }
    }

    /**
     * Routes through UserStatHelper with a tag. The owner is passed only with the start event,
     * while the end and error calls carry just the scene and the tag.
     */
    public static void onRefreshStatChange(LifecycleOwner owner, BaseFeedRepository.ApiDataStatus status, IUserScene scene,String tag) {
        if (status == BaseFeedRepository.ApiDataStatus.START) {
            UserStatHelper.INSTANCE.onEventStart(owner, scene,tag);
        } else if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
            UserStatHelper.INSTANCE.onEventEnd(scene,tag);
        } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "",tag);
        }
    }

    /**
     * This is the NetworkStat counterpart of the tagged overload above; as in the untagged
     * version, the failure description and the network flag come from the throwable.
     */
    public static void onRefreshStatChange(LifecycleOwner owner, NetworkStat stat, IUserScene scene,String tag) {
        if (stat == null) {
            return;
        }
        if (stat.isLoading()) {
            UserStatHelper.INSTANCE.onEventStart(owner, scene,tag);
        } else if (stat.isSuccess()) {
            UserStatHelper.INSTANCE.onEventEnd(scene,tag);
        } else if (stat.isFailed()) {
            String errorDesc = "";
            if (stat.throwable != null && !TextUtils.isEmpty(stat.throwable.getMessage())) {
                errorDesc = stat.throwable.getMessage();
            }
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", QualityStatReporter.isNetWorkError(stat.throwable), errorDesc,tag);
        }
    }

    /**
     * Tagged load-more variant: nothing is sent unless isLoadMore is true, and on FAIL the
     * connectivity at report time decides the network flag.
     */
    public static void onLoadMoreStatChange(LifecycleOwner owner, BaseFeedRepository.ApiDataStatus status, IUserScene scene, boolean isLoadMore,String tag) {
        if (isLoadMore) {
            if (status == BaseFeedRepository.ApiDataStatus.START) {
                UserStatHelper.INSTANCE.onEventStart(owner, scene,tag);
            } else if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                UserStatHelper.INSTANCE.onEventEnd(scene,tag);
            } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
                UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "",tag);
            }
        }
    }

    /**
     * Tagged NetworkStat load-more variant; a null stat or a call that is not a load-more returns
     * before any event is sent.
     */
    public static void onLoadMoreStatChange(LifecycleOwner owner, NetworkStat stat, IUserScene scene, boolean isLoadMore,String tag) {
        if (stat == null || !isLoadMore) {
            return;
        }
        if (stat.isLoading()) {
            UserStatHelper.INSTANCE.onEventStart(owner, scene,tag);
        } else if (stat.isSuccess()) {
            UserStatHelper.INSTANCE.onEventEnd(scene,tag);
        } else if (stat.isFailed()) {
            String errorDesc = "";
            if (stat.throwable != null && !TextUtils.isEmpty(stat.throwable.getMessage())) {
                errorDesc = stat.throwable.getMessage();
            }
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", QualityStatReporter.isNetWorkError(stat.throwable), errorDesc,tag);
        }

    }


}
