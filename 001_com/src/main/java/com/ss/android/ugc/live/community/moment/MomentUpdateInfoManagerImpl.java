/*
 * Decides when a circle's update tip appears, using three per-circle LocalProperties caches: shows
 * without a click, a suppression deadline, and the last page show time. isShowUpdateInfo requires
 * the server tip time to be later than the last page show and any suppression to have expired.
 * onMomentUpdateInfoShow counts shows, and once the count reaches the circle's update count it
 * suppresses the tip for seven days. A click clears both the count and the deadline.
 */
package com.ss.android.ugc.live.community.moment;

import com.ss.android.ugc.core.cache.KeyValueCache;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.live.property.LocalProperties;

public class MomentUpdateInfoManagerImpl implements MomentUpdateInfoManager {

    @Override
    public void onClickMomentUpdateInfo(Circle circle) {
        KeyValueCache<Long, Integer> config = LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.getValue();
        // A click resets the unclicked-show count and removes the deadline, so the tip can
        // reappear at once.
        config.put(circle.getId(), 0);
        LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.setValue(config);
        KeyValueCache<Long, Long> longConfig = LocalProperties.MOMENT_UPDATE_INFO_NOT_SHOW_TIME.getValue();
        longConfig.delete(circle.getId());
        LocalProperties.MOMENT_UPDATE_INFO_NOT_SHOW_TIME.setValue(longConfig);
    }

    @Override
    public void updateCommuPageShowTime(long circleId, long showTime) {
        saveLastShowTime(circleId, showTime);
    }

    private void saveLastShowTime(long circleId, long showTime) {
        KeyValueCache<Long, Long> longConfig = LocalProperties.LAST_SHOW_MOMENT_UPDATE_INFO_TIME.getValue();
        if (longConfig == null) {
            longConfig = new KeyValueCache<>();
        }
        longConfig.put(circleId, showTime);
        LocalProperties.LAST_SHOW_MOMENT_UPDATE_INFO_TIME.setValue(longConfig);
    }

    @Override
    public boolean isShowUpdateInfo(Circle circle, long currTime) {
        return isTipsTimeDue(circle.getId(), circle.getTipsTime()) && canShowUpdateInfo(circle, currTime);
    }

    private boolean isTipsTimeDue(long circleId, long tipsTime) {
        KeyValueCache<Long, Long> longLongConfig = LocalProperties.LAST_SHOW_MOMENT_UPDATE_INFO_TIME.getValue();
        // tipsTime is scaled by 1000 before comparing, so it is treated as seconds against a
        // millisecond store. For example, tipsTime 1600 gives 1,600,000, which beats a stored
        // 1,500,000. A missing entry counts as 0.
        return (1000L * tipsTime) > (longLongConfig.get(circleId) != null ? longLongConfig.get(circleId) : 0L);
    }

    private boolean canShowUpdateInfo(Circle circle, long currTime) {
        boolean notShowTimeIsTrue;
        // An update count of 0 skips the deadline check entirely.
        if (circle.getUpdateCount() == 0) {
            notShowTimeIsTrue = true;
        } else {
            KeyValueCache<Long, Long> longLongConfig = LocalProperties.MOMENT_UPDATE_INFO_NOT_SHOW_TIME.getValue();
            Long notShowTime = longLongConfig.get(circle.getId());
            // The tip is allowed only once currTime has passed the stored deadline; a missing
            // deadline counts as 0. On expiry the count is reset so a new cycle can start.
            notShowTimeIsTrue = currTime > (notShowTime != null ? notShowTime : 0L);
            if (notShowTimeIsTrue) {
                resetClickCount(circle);
            }
        }
        return notShowTimeIsTrue;
    }

    private void resetClickCount(Circle circle) {
        KeyValueCache<Long, Integer> config = LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.getValue();
        Integer counts = config.get(circle.getId());
        int count = counts != null ? counts : 0;
        // The count is cleared only after the limit was reached. Lower counts keep accumulating.
        if (count >= circle.getUpdateCount()) {
            config.put(circle.getId(), 0);
            LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.setValue(config);
        }
    }

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in an int before widening.
     */
    private final static long DELATE_TIME = 7 * 24 * 60 * 60 * 1000;

    @Override
    public void onMomentUpdateInfoShow(Circle circle, long showTime) {
        KeyValueCache<Long, Integer> config = LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.getValue();
        Integer counts = config.get(circle.getId());
        int count = counts != null ? counts : 0;
        count += 1;
        // With updateCount 3 and a stored count of 2, count becomes 3. That sets the deadline to
        // showTime + 604,800,000, and 3 is saved.
        if (circle.getUpdateCount() != 0 && count >= circle.getUpdateCount()) {
            KeyValueCache<Long, Long> longConfig = LocalProperties.MOMENT_UPDATE_INFO_NOT_SHOW_TIME.getValue();
            longConfig.put(circle.getId(), showTime + DELATE_TIME);
            LocalProperties.MOMENT_UPDATE_INFO_NOT_SHOW_TIME.setValue(longConfig);
        }
        // Counts above updateCount are not saved, so the stored value stops at the limit. With
        // updateCount 0, nothing is stored.
        if (count <= circle.getUpdateCount()) {
            config.put(circle.getId(), count);
            LocalProperties.MOMENT_UPDATE_INFO_NOT_CLICK_TIMES.setValue(config);
        }
    }
}
