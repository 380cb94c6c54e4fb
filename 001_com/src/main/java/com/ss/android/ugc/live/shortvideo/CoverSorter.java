package com.ss.android.ugc.live.shortvideo;

import java.util.Comparator;

/**
 * Orders draft covers newest first by their creation time (ms since the epoch, as text). A cover
 * whose time is missing or not a number sorts last.
 */
public class CoverSorter implements Comparator<DraftCoverEntity> {

    private static long timeOf(DraftCoverEntity cover) {
        if (cover == null || cover.getCreateTime() == null) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(cover.getCreateTime().trim());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    @Override
    public int compare(DraftCoverEntity a, DraftCoverEntity b) {
        return Long.compare(timeOf(b), timeOf(a));
    }
}
