/*
 * Fans tracker calls out to two MocVideoTracker delegates. Each onRefreshSuccess after the first
 * blocks show and play and turns off the helper's draw mode. While a stream is blocked, its calls
 * are wrapped in runnables and pushed into a PublishSubject. throttleLast passes on the latest one
 * at each 1-second tick, runs it on the main thread and unblocks that stream, so later calls run
 * at once. Click-through, next-item, check, close and pause calls are never delayed.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 此类作用是在刷新feed之后短期内，节流mocevent（每秒只执行最后一个）
 * primary：非广告事件，以及secondary为空时的广告事件，发给primary，
 * secondary：secondary不为空时，广告事件发给secondary
 */
public class ThrottledMocDispatcher implements MocVideoTracker {

    /**
     * Either delegate may be null; each call checks before use.
     */
    MocVideoTracker primary;
    MocVideoTracker secondary;
    DetailMocServiceHelper serviceHelper;
    private PublishSubject<Runnable> showSubject = PublishSubject.create();
    private PublishSubject<Runnable> playSubject = PublishSubject.create();
    /**
     * Set by onRefreshSuccess and cleared only after a throttled show runnable has run on the main
     * thread.
     */
    private boolean showBlocked;
    private boolean playBlocked;
    /**
     * The first refresh only clears this flag and blocks nothing.
     */
    private boolean firstRefresh = true;


    @Override
    public void onRefreshSuccess() {
        if (firstRefresh) {
            firstRefresh = false;
            return;
        }
        showBlocked = true;
        playBlocked = true;
        // MocVideoTracker2.reportPlay turns draw mode back on after the next reported play.
        serviceHelper.setIsDraw(false);
    }

    /**
     * The throttle timer starts at subscription, so a blocked call waits up to one second. For
     * example, shows pushed at 0.1s, 0.4s and 0.9s into a window lead to only the 0.9s runnable
     * running; the other two are never reported.
     */
    private void subscribeThrottled() {
        showSubject.throttleLast(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(runnable -> {
                    runnable.run();
                    // Unblocking happens only after an emission, so nothing is unblocked if no
                    // call arrives after a refresh.
                    showBlocked = false;
                }, NoOpErrorConsumer.INSTANCE);

        playSubject.throttleLast(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(runnable -> {
                    runnable.run();
                    playBlocked = false;
                }, NoOpErrorConsumerAlt.INSTANCE);
    }

    @Override
    public void enableShowWithoutDraw(boolean value) {
        if (primary != null) {
            primary.enableShowWithoutDraw(value);
        }
    }

    @Override
    public void beforeVideoPrepare(Media media, LightBlock block) {
        // Prepare routing uses isNativeAd, while the other calls use AdHelper.isAD.
        if (media.isNativeAd() && secondary != null) {
            secondary.beforeVideoPrepare(media, block);
        } else if (primary != null) {
            primary.beforeVideoPrepare(media, block);
        }
    }

    @Override
    public void onLeftRightClick(long feed, DetailMocServiceHelper.ActionType message) {
        if (primary != null) {
            primary.onLeftRightClick(feed, message);
        }

        if (secondary != null) {
            secondary.onLeftRightClick(feed, message);
        }
    }

    @Override
    public void setAsNext(long feed, int type) {
        if (primary != null) {
            primary.setAsNext(feed, type);
        }

        if (secondary != null) {
            secondary.setAsNext(feed, type);
        }
    }

    public ThrottledMocDispatcher(DetailMocServiceHelper helper, MocVideoTracker tracker, MocVideoTracker tracker2) {
        this.primary = tracker;
        this.secondary = tracker2;
        this.serviceHelper = helper;
        // Subscribing here is required because a PublishSubject drops items pushed before anyone
        // subscribes.
        subscribeThrottled();
    }

    @Override
    public void mocVideoPlay(Context context, FeedItem item, LightBlock block) {
        // The runnable captures the arguments, and the routing check runs only when the runnable
        // does.
        Runnable r = () -> {
            if (AdHelper.isAD(item) && secondary != null) {
                secondary.mocVideoPlay(context, item, block);
            } else if (primary != null) {
                primary.mocVideoPlay(context, item, block);
            }
        };
        // While blocked, only the latest runnable in each window survives; earlier ones are
        // discarded.
        if (playBlocked) {
            playSubject.onNext(r);// postpone this
        } else {
            r.run();
        }
    }

    @Override
    public void mocVideoShow(Context context, FeedItem item, LightBlock block) {
        Runnable r = () -> {
            if (AdHelper.isAD(item) && secondary != null) {
                secondary.mocVideoShow(context, item, block);
            } else if (primary != null) {
                primary.mocVideoShow(context, item, block);
            }
        };
        if (showBlocked) {
            showSubject.onNext(r);// postpone this
        } else {
            r.run();
        }
    }

    @Override
    public void mocVideoCheck(Context context, FeedItem item, LightBlock block, int status) {
        // Checks, closes and pause events bypass the throttle and are routed immediately.
        if (AdHelper.isAD(item) && secondary != null) {
            secondary.mocVideoCheck(context, item, block, status);
        } else if (primary != null) {
            primary.mocVideoCheck(context, item, block, status);
        }
    }

    @Override
    public void mocVideoClose(FeedItem item, LightBlock block, String view, boolean isStaggered) {
        if (AdHelper.isAD(item) && secondary != null) {
            secondary.mocVideoClose(item, block, view, isStaggered);
        } else if (primary != null) {
            primary.mocVideoClose(item, block, view, isStaggered);
        }

    }

    @Override
    public void mocVideoPlay(Context context, FeedItem item, LightBlock block, V3EventHandler eventHandler) {
        Runnable r = () -> {
            if (AdHelper.isAD(item) && secondary != null) {
                secondary.mocVideoPlay(context, item, block, eventHandler);
            } else if (primary != null) {
                primary.mocVideoPlay(context, item, block, eventHandler);
            }
        };
        if (playBlocked) {
            playSubject.onNext(r);// postpone this
        } else {
            r.run();
        }
    }

    @Override
    public void mocVideoShow(Context context, FeedItem item, LightBlock block, V3EventHandler eventHandler) {
        Runnable r = () -> {
            if (AdHelper.isAD(item) && secondary != null) {
                secondary.mocVideoShow(context, item, block, eventHandler);
            } else if (primary != null) {
                primary.mocVideoShow(context, item, block, eventHandler);
            }
        };
        if (showBlocked) {
            showSubject.onNext(r);// postpone this
        } else {
            r.run();
        }
    }

    @Override
    public void mocMediaVideoPlayOrPause(Context context, FeedItem item, LightBlock block, boolean isPause, boolean isDraw) {
        if (AdHelper.isAD(item) && secondary != null) {
            secondary.mocMediaVideoPlayOrPause(context, item, block, isPause, isDraw);
        } else if (primary != null) {
            primary.mocMediaVideoPlayOrPause(context, item, block, isPause, isDraw);
        }
    }
}
