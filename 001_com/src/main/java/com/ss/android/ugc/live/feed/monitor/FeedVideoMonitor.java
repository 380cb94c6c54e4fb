/*
 * Declares the events a feed video monitor receives. These are feed refresh and load-more requests
 * and their responses, a cover from being shown until it ends or is released, playback stalls, and
 * player actions such as preparing, clicking and playing or leaving. The interface holds no state,
 * so any pairing of start and end calls, such as block start and end, is left to the
 * implementation via the shared request id and playable. screenOn() is the only query; every other
 * method returns nothing.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;

public interface FeedVideoMonitor {

    //============== feed request ===============

    void onFeedLoadmoreRequest(String feedType);

    void onFeedLoadmoreResponse(String feedType, int count, String topic, long apiTime, long dbTime);

    void onFeedRefreshRequest(String feedType, boolean isPullingType);

    /**
     * Unlike the load-more response, this also reports whether it is the first refresh and carries
     * a pre string.
     */
    void onFeedRefreshResponse(
            String feedType,
            int count,
            String topic,
            long apiTime,
            boolean isFirst,
            long dbTime,
            String pre);

    //============== feed request ===============


    //============== cover曝光 ===============

    /**
     * 封面显示时
     */
    void onFeedCoverStart(String enterFrom, String type);

    /**
     * 封面曝光结束时
     *
     * @param position  索引
     * @param itemId    id
     * @param itemType  类型
     * @param loadTime  加载耗时
     * @param coverTime 曝光时间
     */
    void onFeedCoverEnd(
            String enterFrom,
            String type,
            int position,
            String itemId,
            String itemType,
            int loadTime,
            long coverTime);

    /**
     * 封面被释放时
     */
    void onFeedCoverRelease(String enterFrom, String type);

    //============== cover曝光 ===============


    //============== block ===============

    void onVideoBlockStart(String requestId, IPlayable playable, String feedType);

    void onVideoBlockEnd(String requestId, IPlayable playable,
                         long blockTime, String enterFrom, String feedType);

    /**
     * Same as the three-argument form, but with an explicit start time.
     */
    void onVideoBlockStart(String requestId, IPlayable playable, String feedType, long startTime);

    //============== block ===============


    //============== log for player ===============

    void beforeVideoPrepare(Media media, String source);

    void onVideoClick(String enterFrom, String requestId, String feedType, String authorType,
                      Media media, String groupSource, String ac, String logPba);

    /**
     * Takes the same arguments as onVideoClick, plus the clicked area.
     */
    void onVideoClickForCommercial(String enterFrom, String requestId, String feedType, String authorType,
                                   Media media, String groupSource, String ac, String logPba, int clickArea);

    void onVideoPlayOrLeave(String eventType, IPlayable playable,
                            int percentage, String feedType, long stayTime, String enterFrom);

    //============== log for player ===============

    boolean screenOn();
}
