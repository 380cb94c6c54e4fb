/*
 * Stores a play time per media id in a cache created with a size limit of 5, and returns 0 for any
 * id it does not hold.
 */
package com.ss.android.ugc.live.community.playback;

import com.ss.android.ugc.core.cache.SizeLimitedCache;

public class PlayTimeCache implements DifferentPageVideoPlay {
    private SizeLimitedCache<Long, Integer> playTimes = new SizeLimitedCache<>(5);

    @Override
    public void deleteMediaTime(long mediaId) {
        playTimes.delete(mediaId);
    }

    @Override
    public int getMediaPlayTime(long id) {
        return playTimes.get(Long.valueOf(id)) != null ? playTimes.get(Long.valueOf(id)) : 0;
    }

    @Override
    public void saveMediaPlayTime(long id, int playTime) {
        playTimes.put(id, playTime);
    }
}
