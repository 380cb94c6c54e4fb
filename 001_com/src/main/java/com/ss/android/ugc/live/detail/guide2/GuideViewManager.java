/*
 * Decides whether a guide view may be shown, using a fixed table from name to priority in which a
 * smaller number wins. addGuideView accepts a name only if its priority is equal to or stronger
 * than the strongest one already showing, then raises the count for that priority value.
 * removeGuideView lowers the count, and once the strongest priority has no views left it
 * recomputes the strongest from the remaining ones. Both methods rebuild the table on every call,
 * so clear only resets state until the next add or remove.
 */
package com.ss.android.ugc.live.detail.guide2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public class GuideViewManager implements GuideViewTracker {
    /**
     * Counts views per priority value, not per name, so names that share a value share one count.
     */
    private HashMap<Integer, Integer> guideCounts;
    private HashMap<String, Integer> guidePriorities;
    /**
     * Smallest priority value among the counted views; Integer.MAX_VALUE means none are counted,
     * so any name in the table is accepted.
     */
    private int minPriority = Integer.MAX_VALUE;

    private void initialize() {
        initPriorities();
        if (this.guideCounts == null) {
            this.guideCounts = new HashMap<>();
        }
    }

    public void clear() {
        if (this.guidePriorities != null) {
            this.guidePriorities.clear();
        }
        if (this.guideCounts != null) {
            this.guideCounts.clear();
        }
        this.minPriority = Integer.MAX_VALUE;
    }

    /**
     * Picks the smallest key left in guideCounts, or Integer.MAX_VALUE when it is empty; for keys
     * {9, 100} the result is 9.
     */
    private void refreshMinPriority() {
        if (this.guideCounts != null) {
            Set<Integer> keySet = this.guideCounts.keySet();
            int lowest = Integer.MAX_VALUE;
            for (Integer priority : keySet) {
                lowest = isHigherPriority(priority.intValue(), lowest) ? priority.intValue() : lowest;
            }
            this.minPriority = lowest;
        }
    }

    /**
     * Putting every entry again on each call changes nothing, since the values are fixed, and it
     * restores the table after clear.
     */
    private void initPriorities() {
        if (this.guidePriorities == null) {
            this.guidePriorities = new HashMap<>();
        }
        this.guidePriorities.put("COMMENT_VIEW", 1);
        this.guidePriorities.put("COMMENT_EDIT", 1);
        this.guidePriorities.put("OP_DIALOG", 1);
        this.guidePriorities.put("SEND_FLAME_CALLBACK", 1);
        this.guidePriorities.put("POP_SHARE", 100);
        this.guidePriorities.put("GET_FLAME", 1);
        this.guidePriorities.put("FOLLOW_GUIDE", 9);
        this.guidePriorities.put("SHARE_FIRE_GUIDE", 9);
        this.guidePriorities.put("PROFILE_GUIDE", 9);
        this.guidePriorities.put("NAME_PERSONAL_MESSAGE_GO_GUIDE", 10);
        this.guidePriorities.put("FLAME_ALERT", 1);
        this.guidePriorities.put("SLIDE_CHANGE_GUIDE", 8);
        this.guidePriorities.put("SEND_FLAME_GUIDE", 9);
        this.guidePriorities.put("RED_PACKET", 1);
        this.guidePriorities.put("FLAME_GIFT_DIALOG", 1);
        this.guidePriorities.put("UP_SLIDE_GUIDE", 9);
        this.guidePriorities.put("SHARE_DIALOG", 1);
        this.guidePriorities.put("NATIVE_AD_OVER_GUIDE", 99);
        this.guidePriorities.put("NAME_SEND_FLASH_VIG_CITY_GUIDE", 9);
        this.guidePriorities.put("NAME_MORE_ACTION_GUIDE", 9);
    }

    @Override
    public boolean addGuideView(String name) {
        int count;
        initialize();
        // Example: with FOLLOW_GUIDE (9) showing, minPriority is 9, so POP_SHARE (100) is refused,
        // while COMMENT_VIEW (1) is accepted and makes 1 the new minimum.
        if (!TextUtils.isEmpty(name) && isHigherPriority(this.guidePriorities.get(name).intValue(), this.minPriority)) {
            this.minPriority = this.guidePriorities.get(name).intValue();
            int priority = this.guidePriorities.get(name).intValue();
            if (this.guideCounts.containsKey(Integer.valueOf(priority))) {
                count = this.guideCounts.get(Integer.valueOf(priority)).intValue() + 1;
            } else {
                count = 1;
            }
            this.guideCounts.put(Integer.valueOf(priority), Integer.valueOf(count));
            return true;
        }
        return false;
    }

    @Override
    public void removeGuideView(String name) {
        initialize();
        if (!TextUtils.isEmpty(name) && this.guidePriorities.containsKey(name)) {
            int intValue = this.guidePriorities.get(name).intValue();
            if (this.guideCounts.containsKey(Integer.valueOf(intValue))) {
                this.guideCounts.put(Integer.valueOf(intValue), Integer.valueOf(this.guideCounts.get(Integer.valueOf(intValue)).intValue() - 1));
                if (this.guideCounts.get(Integer.valueOf(intValue)).intValue() == 0) {
                    this.guideCounts.remove(Integer.valueOf(intValue));
                    // Only losing the current minimum can change it; removing a weaker priority
                    // leaves minPriority as it is.
                    if (intValue == this.minPriority) {
                        refreshMinPriority();
                    }
                }
            }
        }
    }

    // A lower value means a higher priority
    private boolean isHigherPriority(int priority, int current) {
        return priority <= current;
    }
}
