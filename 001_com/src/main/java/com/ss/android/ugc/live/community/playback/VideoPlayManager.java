/*
 * Plays registered video items without any scroll geometry. Whenever an item is added, or resume
 * finds nothing playing, it tries the first item the hash set's iterator yields, so the item
 * chosen is not tied to the order of adding. It keeps at most one current item, stopping the
 * previous one before starting another, and asks the play policy before each start.
 */
package com.ss.android.ugc.live.community.playback;

import com.ss.android.ugc.live.community.playback.core.VideoPlayItem;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;

import java.util.HashSet;
import java.util.Set;

public class VideoPlayManager implements VideoScrollPlayManager {
    private final Set<VideoPlayItem> observers = new HashSet<>();
    private final VideoPlayStrategy playPolicy;
    private VideoPlayItem currentItem;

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
            playFirstObserver();
        }
    }

    @Override
    public void stop() {
        if (currentItem != null) {
            currentItem.stop();
            currentItem = null;
        }
    }

    private void playFirstObserver() {
        if (observers.size() > 0) {
            startItem(observers.iterator().next(), false);
        }
    }

    @Override
    public void play(VideoPlayItem item) {
        startItem(item, true);
    }

    @Override
    public void addVideoObserver(VideoPlayItem item) {
        if (item != null) {
            observers.add(item);
            // Runs after every add. When the iterator yields the current item, startItem ignores
            // it; when it yields a different item, the current one is stopped and the other is
            // started.
            playFirstObserver();
        }
    }

    @Override
    public void removeVideoObserver(VideoPlayItem item) {
        observers.remove(item);
    }

    public VideoPlayManager(VideoPlayStrategy playPolicy) {
        super();

        this.playPolicy = playPolicy;
    }

    private void startItem(final VideoPlayItem item, boolean userInitiated) {
        if (item != currentItem) {
            if (currentItem != null) {
                currentItem.stop();
                currentItem = null;
            }
            if (item != null && playPolicy.shouldPlay(userInitiated)) {
                item.start(userInitiated);
                currentItem = item;
            }
        }
    }

}
