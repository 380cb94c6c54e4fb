/*
 * Drives autoplay in a RecyclerView feed. As a scroll listener it records the list's on-screen
 * rectangle on every scroll event, and the scroll state on state changes, then asks the item
 * finder which registered item should play. Only one item is current at a time: startItem stops
 * the previous item before starting the new one. It starts an item only when the hosting fragment,
 * if one is set, is visible and resumed, and the play policy agrees. Nothing is chosen until a
 * first scroll event has set visibleRect.
 */
package com.ss.android.ugc.live.community.playback;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.live.community.playback.core.VideoPlayItem;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import java.util.HashSet;
import java.util.Set;

public class ScrollPlayController extends RecyclerView.OnScrollListener implements VideoScrollPlayManager {
    private BaseFragment fragment;
    private final Set<VideoPlayItem> observers = new HashSet<>();
    private final VideoViewStrategy itemFinder;
    private final VideoPlayStrategy playPolicy;
    private VideoPlayItem currentItem;
    /**
     * Passed to the item finder on each check; starts idle and changes only in
     * onScrollStateChanged.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private Rect visibleRect;

    @Override
    public void pause() {
        if (currentItem != null) {
            currentItem.pause();
        }
    }

    @Override
    public void resume() {
        if (currentItem != null) {
            currentItem.resume();
        } else {
            // With nothing playing, resuming re-runs the selection so a visible item can start.
            check();
        }
    }

    @Override
    public void stop() {
        if (currentItem != null) {
            currentItem.stop();
            currentItem = null;
        }
    }

    public void check() {
        if (visibleRect != null) {
            VideoPlayItem item = itemFinder.getPlayItem(scrollState, visibleRect, observers);
            startItem(item, false);
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A direct play reaches the play policy with userInitiated set to true.
     */
    @Override
    public void play(VideoPlayItem item) {
        startItem(item, true);
    }

    @Override
    public void addVideoObserver(VideoPlayItem item) {
        if (item != null) {
            observers.add(item);
        }
    }

    @Override
    public void removeVideoObserver(VideoPlayItem item) {
        observers.remove(item);
        // The removed item is stopped here, and the check below lets another visible item take
        // over.
        if (currentItem == item) {
            currentItem.stop();
            currentItem = null;
        }
        check();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.visibleRect = ViewUtils.getViewVisibleRectOnScreen(recyclerView);
        check();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.visibleRect = ViewUtils.getViewVisibleRectOnScreen(recyclerView);
        this.scrollState = newState;
        check();
    }

    public ScrollPlayController(final VideoPlayStrategy playPolicy, final VideoViewStrategy itemFinder) {
        super();

        this.playPolicy = playPolicy;
        this.itemFinder = itemFinder;
    }

    private void startItem(final VideoPlayItem item, boolean userInitiated) {
        // Selecting the item that is already current does nothing, so repeated scroll callbacks do
        // not restart it.
        if (currentItem != item) {
            if (currentItem != null) {
                currentItem.stop();
                currentItem = null;
            }
            // only start while the hosting fragment is visible and resumed
            if (item != null && (fragment == null || (fragment.getUserVisibleHint() && fragment.isResumed())) &&
                    playPolicy.shouldPlay(userInitiated)) {
                item.start(userInitiated);
                currentItem = item;
            }
        }
    }

}
